// Stand-in for Modular Golems' modifier: the hooks a golem's modifiers are called through.
package dev.xkmc.modulargolems.content.modifier.base;

import dev.xkmc.l2damagetracker.contents.attack.DamageData;
import dev.xkmc.modulargolems.content.core.StatFilterType;
import dev.xkmc.modulargolems.content.entity.common.AbstractGolemEntity;
import dev.xkmc.modulargolems.init.registrate.GolemModifiers;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;

public abstract class GolemModifier {
    /**
     * Type and maxLevel are ignored here; Modular Golems stores them to filter stats and cap the
     * level.
     */
    public GolemModifier(StatFilterType type, int maxLevel) {
    }

    public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
    }

    public void postHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.DefenceMax event, int level) {
    }

    public boolean onAttacked(AbstractGolemEntity<?, ?> golem, DamageData.Attack event, int level) {
        return false;
    }

    public void onDamaged(AbstractGolemEntity<?, ?> golem, DamageData.Defence event, int level) {
    }

    public void postDamaged(AbstractGolemEntity<?, ?> golem, DamageData.DefenceMax event, int level) {
    }

    public void onAiStep(AbstractGolemEntity<?, ?> golem, int level) {
    }

    public abstract List<MutableComponent> getDetail(int level);

    public String getDescriptionId() {
        var id = GolemModifiers.MODIFIERS.getKey(this);
        return "golem_modifier." + id.getNamespace() + "." + id.getPath();
    }
}

// Stand-in for Ars Nouveau's Harm effect: magic damage to the entity it resolves on.
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EffectHarm extends AbstractSpellPart {
    public static final EffectHarm INSTANCE = new EffectHarm();

    private EffectHarm() {
        super(15);
    }

    @Override
    public void onResolveEntity(Entity target, SpellContext context) {
        // Always 5 here; Ars scales Harm by augments.
        if (target instanceof LivingEntity living) living.hurt(context.caster().damageSources().magic(), 5);
    }
}

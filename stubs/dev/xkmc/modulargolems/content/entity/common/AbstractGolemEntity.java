// Stand-in for Modular Golems' golem: an owned mob carrying its modifiers and their levels.
package dev.xkmc.modulargolems.content.entity.common;

import dev.xkmc.modulargolems.content.modifier.base.GolemModifier;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractGolemEntity<T, P> extends Mob {
    /**
     * Filled directly here; Modular Golems derives modifiers from the golem's materials and
     * upgrades.
     */
    public final Map<GolemModifier, Integer> modifiers = new LinkedHashMap<>();
    public UUID ownerUUID;
    public boolean sitting;

    public AbstractGolemEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public Player getOwner() {
        return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID);
    }

    public boolean isInSittingPose() {
        return sitting;
    }
}

// Stand-in for Minecraft's tamable animal: its owner is the player with its owner id, while in the level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class TamableAnimal extends Mob {
    public UUID ownerUUID;

    public TamableAnimal(EntityType<TamableAnimal> type, Level level) {
        super(type, level);
    }

    public LivingEntity getOwner() {
        return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID);
    }
}

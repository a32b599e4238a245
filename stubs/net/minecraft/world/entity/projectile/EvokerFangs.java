// Stand-in for Minecraft's evoker fangs, placed where they rise.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    public EvokerFangs(Level level, double x, double y, double z, float yaw, int warmupDelay, LivingEntity owner) {
        super(EntityType.EVOKER_FANGS, level);
        // Yaw, delay and owner dropped; these never bite.
        moveTo(x, y, z);
    }
}

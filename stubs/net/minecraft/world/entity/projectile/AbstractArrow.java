// Stand-in for Minecraft's arrow, leaving from its shooter.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Entity {
    public enum Pickup { DISALLOWED, ALLOWED }

    public Pickup pickup = Pickup.ALLOWED;
    public double baseDamage = 2;

    public AbstractArrow(EntityType<?> type, Level level, LivingEntity shooter) {
        super(type, level);
        // No owner is kept here, unlike Minecraft, which records the shooter.
        moveTo(shooter.getX(), shooter.getY() + shooter.getBbHeight() * 0.85, shooter.getZ());
    }

    public void setBaseDamage(double damage) {
        baseDamage = damage;
    }
}

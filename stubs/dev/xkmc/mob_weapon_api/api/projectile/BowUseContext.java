// Stand-in for mob_weapon_api's bow use: aims straight at the mob's target, without drop or spread.
package dev.xkmc.mob_weapon_api.api.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class BowUseContext extends ProjectileWeaponUser {
    public BowUseContext(Mob user) {
        super(user);
    }

    public float getInitialVelocityFactor() {
        return 3;
    }

    public float getInitialInaccuracy() {
        return 0;
    }

    /**
     * mob_weapon_api uses gravity and inaccuracy when aiming; here both are ignored, e.g. offset
     * (3, 4, 0) at velocity 3 gives (1.8, 2.4, 0).
     */
    public Shot aim(Vec3 from, float velocity, float gravity, float inaccuracy) {
        var target = ((Mob) user()).getTarget();
        double dx = target.getX() - from.x(), dy = target.getY() + target.getBbHeight() / 2 - from.y(),
                dz = target.getZ() - from.z();
        double scale = velocity / Math.sqrt(dx * dx + dy * dy + dz * dz);
        return new Shot(dx * scale, dy * scale, dz * scale);
    }

    public record Shot(double dx, double dy, double dz) {
        public void shoot(Entity projectile, float angle) {
            projectile.push(dx, dy, dz);
        }
    }
}

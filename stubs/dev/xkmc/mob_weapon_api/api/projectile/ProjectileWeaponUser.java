// Stand-in for mob_weapon_api's projectile weapon user: the mob and the arrows it carries.
package dev.xkmc.mob_weapon_api.api.projectile;

import net.minecraft.world.entity.LivingEntity;

public class ProjectileWeaponUser {
    private final LivingEntity user;
    public int arrows;

    public ProjectileWeaponUser(LivingEntity user) {
        this.user = user;
    }

    public LivingEntity user() {
        return user;
    }
}

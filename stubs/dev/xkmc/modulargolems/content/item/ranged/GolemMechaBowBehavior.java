// Stand-in for Modular Golems' mecha bow behavior: shoots the user's arrows at its target.
package dev.xkmc.modulargolems.content.item.ranged;

import dev.xkmc.mob_weapon_api.api.projectile.BowUseContext;
import dev.xkmc.mob_weapon_api.api.projectile.ProjectileWeaponUser;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;

public class GolemMechaBowBehavior {
    public boolean hasProjectile(ProjectileWeaponUser user, ItemStack stack) {
        return user.arrows > 0;
    }

    public int shootArrow(BowUseContext ctx, float power, ItemStack stack, InteractionHand hand) {
        var arrow = new AbstractArrow(EntityType.ARROW, ctx.user().level(), ctx.user());
        ctx.aim(arrow.position(), power * ctx.getInitialVelocityFactor(), 0.05f, ctx.getInitialInaccuracy())
                .shoot(arrow, 0);
        ctx.user().level().addFreshEntity(arrow);
        ctx.arrows--;
        return 20;
    }
}

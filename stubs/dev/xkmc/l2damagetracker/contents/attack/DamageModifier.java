// Stand-in for L2DamageTracker's damage modifier: a factor on the final damage.
package dev.xkmc.l2damagetracker.contents.attack;

import net.minecraft.resources.ResourceLocation;

public record DamageModifier(float factor, ResourceLocation id) {
    public static DamageModifier multTotal(float factor, ResourceLocation id) {
        return new DamageModifier(factor, id);
    }
}

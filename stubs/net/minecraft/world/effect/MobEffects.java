// Stand-in for Minecraft's vanilla effects, registered in the effect registry.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness"), WEAKNESS = register("weakness"),
            BLINDNESS = register("blindness"), NIGHT_VISION = register("night_vision"),
            MOVEMENT_SPEED = register("speed"), DAMAGE_BOOST = register("strength");

    private static Holder<MobEffect> register(String path) {
        // Bare effects here: unlike Minecraft, strength or speed changes no attribute.
        return BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.fromNamespaceAndPath("minecraft", path),
                new MobEffect());
    }
}

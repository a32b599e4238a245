// Stand-in for Modular Golems' model ids.
package dev.xkmc.modulargolems.content.client.armor;

import dev.xkmc.modulargolems.init.ModularGolems;

import net.minecraft.resources.ResourceLocation;

public final class GolemModelPaths {
    public static final ResourceLocation BEACON_RIGHT = ModularGolems.loc("beacon_right"),
            BEACON_LEFT = ModularGolems.loc("beacon_left");
}

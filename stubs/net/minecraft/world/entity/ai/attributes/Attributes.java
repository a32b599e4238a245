// Stand-in for Minecraft's vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    public static final Holder<Attribute> MAX_ABSORPTION = new Holder.Reference<>(
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "max_absorption")), new Attribute());
}

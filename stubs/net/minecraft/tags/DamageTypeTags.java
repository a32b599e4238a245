// Stand-in for Minecraft's damage type tags.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> WITCH_RESISTANT_TO = TagKey.of("witch_resistant_to"),
            IS_FALL = TagKey.of("is_fall");
}

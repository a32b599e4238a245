// Stand-in for Minecraft's sound events; sound is not played here.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String ENDERMAN_TELEPORT = "entity.enderman.teleport", ARROW_SHOOT = "entity.arrow.shoot";
}

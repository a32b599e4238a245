// Stand-in for Minecraft's particle types; particles are not drawn here.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String CLOUD = "cloud", PORTAL = "portal", END_ROD = "end_rod", ENCHANT = "enchant",
            WITCH = "witch";
}

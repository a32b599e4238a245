// Stand-in for Minecraft's server level; particles are not drawn here.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public void sendParticles(String type, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
    }
}

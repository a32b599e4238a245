// Stand-in for Modular Golems' cannon pose; aiming is not modelled, the host sets whether a target is out of reach.
package dev.xkmc.modulargolems.content.item.ranged;

import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;

import net.minecraft.world.InteractionHand;

public class CannonPoseUtil {
    public static final CannonPoseUtil BEACON_CANNON = new CannonPoseUtil();
    public boolean outOfRange;

    public boolean isOutOfRange(MetalGolemEntity golem, InteractionHand hand) {
        return outOfRange;
    }
}

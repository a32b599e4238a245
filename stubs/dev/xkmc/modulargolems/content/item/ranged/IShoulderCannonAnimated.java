// Stand-in for Modular Golems' animated shoulder cannon.
package dev.xkmc.modulargolems.content.item.ranged;

import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public interface IShoulderCannonAnimated {
    ResourceLocation getAnimBaseId(MetalGolemEntity golem, ItemStack stack, InteractionHand hand);
}

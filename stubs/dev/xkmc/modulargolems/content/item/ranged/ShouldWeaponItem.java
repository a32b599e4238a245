// Stand-in for Modular Golems' shoulder weapon, ticked by the golem that wears it.
package dev.xkmc.modulargolems.content.item.ranged;

import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class ShouldWeaponItem extends Item {
    public ShouldWeaponItem(Properties props) {
        super(props);
    }

    public abstract ResourceLocation getModelForHand(InteractionHand hand);

    public abstract void onTick(MetalGolemEntity golem, ItemStack stack, InteractionHand hand);
}

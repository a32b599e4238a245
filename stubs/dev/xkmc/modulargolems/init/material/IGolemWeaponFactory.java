// Stand-in for Modular Golems' golem weapon factory.
package dev.xkmc.modulargolems.init.material;

import dev.xkmc.modulargolems.content.item.equipments.MetalGolemWeaponItem;

import net.minecraft.world.item.Item;

public interface IGolemWeaponFactory {
    MetalGolemWeaponItem create(Item.Properties props, int durability, double damage, float speed, float critDamage);
}

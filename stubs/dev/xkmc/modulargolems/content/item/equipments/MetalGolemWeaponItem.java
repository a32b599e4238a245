// Stand-in for Modular Golems' golem weapon; its stats only matter to combat the host runs.
package dev.xkmc.modulargolems.content.item.equipments;

import net.minecraft.world.item.Item;

public class MetalGolemWeaponItem extends Item {
    public MetalGolemWeaponItem(Properties props, int durability, double damage, float speed, float critDamage) {
        super(props);
    }
}

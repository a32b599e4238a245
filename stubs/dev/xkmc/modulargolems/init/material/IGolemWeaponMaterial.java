// Stand-in for Modular Golems' golem weapon material.
package dev.xkmc.modulargolems.init.material;

import net.minecraft.world.item.Item;

public interface IGolemWeaponMaterial {
    int getDamage();

    String getName();

    Item getIngot();

    boolean fireResistant();

    default Item.Properties modify(Item.Properties props) {
        return props;
    }

    IGolemWeaponFactory factory();
}

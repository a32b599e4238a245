// Stand-in for Modular Golems' upgrade item: installs its modifier on a golem.
package dev.xkmc.modulargolems.content.item.upgrade;

import dev.xkmc.modulargolems.content.modifier.base.GolemModifier;

import net.minecraft.world.item.Item;

public class UpgradeItem extends Item {
    public final GolemModifier modifier;

    public UpgradeItem(Properties props, GolemModifier modifier) {
        super(props);
        this.modifier = modifier;
    }
}

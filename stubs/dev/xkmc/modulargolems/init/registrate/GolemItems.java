// Stand-in for Modular Golems' item registration: an upgrade item installing a registered modifier.
package dev.xkmc.modulargolems.init.registrate;

import dev.xkmc.modulargolems.content.item.upgrade.UpgradeItem;
import dev.xkmc.modulargolems.content.modifier.base.GolemModifier;
import dev.xkmc.modulargolems.init.ModularGolems;

import java.util.function.Supplier;

public class GolemItems {
    public static ModularGolems.ItemBuilder<UpgradeItem> regModUpgrade(String name,
            Supplier<? extends Supplier<? extends GolemModifier>> modifier, String modid) {
        return ModularGolems.REGISTRATE.item(name, p -> new UpgradeItem(p, modifier.get().get()));
    }
}

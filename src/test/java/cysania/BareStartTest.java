/*
 * Checks a start with none of the Ars mod ids loaded. The common config is still registered on the
 * shared container. Exactly the five upgrades appear, both as modifiers and as items, and each
 * item points to its own modifier. No bow behaviour is registered.
 */
package cysania;

import static cysania.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.xkmc.modulargolems.content.item.upgrade.UpgradeItem;
import dev.xkmc.modulargolems.init.registrate.GolemModifiers;
import dev.xkmc.mob_weapon_api.registry.WeaponRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

/** Runs in its own JVM: no Ars mod is loaded. */
class BareStartTest {
    @Test
    void registersOnlyTheUpgradesWithoutArsMods() {
        // Without arguments, start adds no mod ids. This test depends on a fresh JVM because the
        // mod list and the registries are global and other test classes fill them with the Ars
        // ids.
        start();
        assertSame(ArcaneConfig.SPEC, CONTAINER.configs.get(ModConfig.Type.COMMON));
        assertEquals(StartTest.UPGRADES.size(), GolemModifiers.MODIFIERS.keySet().size());
        // Checking the item count against the upgrade count shows that nothing else, such as a
        // caster weapon, was registered as an item.
        assertEquals(StartTest.UPGRADES.size(), BuiltInRegistries.ITEM.keySet().size());
        for (var name : StartTest.UPGRADES)
            assertSame(modifier(name), ((UpgradeItem) item(name)).modifier, name);
        assertTrue(WeaponRegistry.BOW.entries.isEmpty());
    }
}

/*
 * Checks what the mod registers when started with all three Ars mod ids, and how its common config
 * is laid out and read. The registry counts cover 21 modifiers, 16 craft material items, and one
 * caster weapon per golem weapon type. They also cover the shoulder wand and the bow behaviour.
 * The config test confirms that a modifier's description picks up a changed value at its next use,
 * without a restart.
 */
package cysania;

import static cysania.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.xkmc.modulargolems.content.item.upgrade.CraftMaterialItem;
import dev.xkmc.modulargolems.content.item.upgrade.UpgradeItem;
import dev.xkmc.modulargolems.init.material.GolemWeaponType;
import dev.xkmc.modulargolems.init.registrate.GolemModifiers;
import dev.xkmc.mob_weapon_api.registry.WeaponRegistry;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * These five modifiers are the only ones registered without the Ars mods. BareStartTest reuses
     * this list, and each name is both a modifier and an upgrade item.
     */
    static final List<String> UPGRADES = List.of("arcane_recall", "spell_sponge", "magelight_core", "source_surge",
            "glyph_strike");

    @BeforeAll
    static void boot() {
        start(ARS);
    }

    /**
     * Counts registered items that are instances of the type, so subclasses count too.
     */
    static long count(Class<?> type) {
        return BuiltInRegistries.ITEM.keySet().stream().filter(id -> type.isInstance(BuiltInRegistries.ITEM.get(id)))
                .count();
    }

    @Test
    void registersEverythingWithAllArsModsLoaded() {
        assertSame(ArcaneConfig.SPEC, CONTAINER.configs.get(ModConfig.Type.COMMON));
        assertEquals(21, GolemModifiers.MODIFIERS.keySet().size());
        assertEquals(16, count(CraftMaterialItem.class));
        assertInstanceOf(Mods.Tremor.class, modifier("tremor"));
        assertInstanceOf(CraftMaterialItem.class, item("arcane_earth_construct"));
        for (var name : UPGRADES)
            assertSame(modifier(name), ((UpgradeItem) item(name)).modifier, name);
        // One caster weapon is registered for each GolemWeaponType value.
        assertEquals(GolemWeaponType.values().length, count(CasterWeapons.Weapon.class));
        assertInstanceOf(CasterWeapons.ShoulderWand.class, item("arcane_shoulder_wand"));
        var bow = new ItemStack(item("arcane_mecha_bow"));
        assertInstanceOf(CasterWeapons.BowBehavior.class, WeaponRegistry.BOW.get(new TestWorld().golem, bow));
    }

    @Test
    void configHasItsSectionsAndTheNextUseReadsAChangedValue() {
        var c = ArcaneConfig.COMMON;
        assertEquals(List.of("arcane", "targets"), c.targets.getPath());
        assertEquals(ArcaneConfig.Targets.HOSTILE, c.targets.get());
        assertEquals(List.of("upgrades", "recallDistance"), c.recallDistance.getPath());
        assertEquals(32.0, c.recallDistance.get());
        assertEquals(List.of("weapons", "shoulderRange"), c.shoulderRange.getPath());
        assertEquals(24, c.shoulderRange.get());
        var tremor = modifier("tremor");
        assertTrue(tremor.getDetail(1).get(0).getString().contains(" 30% "));
        c.splashFraction.set(0.5);
        assertTrue(tremor.getDetail(1).get(0).getString().contains(" 50% "));
    }
}

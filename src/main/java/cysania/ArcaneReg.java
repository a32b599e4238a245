/*
 * Registers the arcane material modifiers, their material items and the installable upgrades once,
 * from a static block that runs when the class is first loaded, which register() triggers.
 * Material modifiers go through mat, which skips both the item and the modifier when the required
 * mod is absent. Upgrades go through upgrade, which registers the modifier and then an upgrade
 * item that refers to it. The caster weapons are registered last, and only when ars_nouveau is
 * loaded.
 */
package cysania;

import com.tterrag.registrate.util.nullness.NonNullSupplier;

import dev.xkmc.modulargolems.content.item.upgrade.CraftMaterialItem;
import dev.xkmc.modulargolems.content.modifier.base.GolemModifier;
import dev.xkmc.modulargolems.init.ModularGolems;
import dev.xkmc.modulargolems.init.registrate.GolemItems;
import dev.xkmc.modulargolems.init.registrate.GolemModifiers;

import net.neoforged.fml.ModList;

/**
 * Registers every arcane modifier, its crafting material, and the
 * installable upgrades. Material modifiers register only when their mod
 * is loaded.
 */
public class ArcaneReg {

	/**
	 * Mod ids checked against the loaded mod list; each material belongs to exactly one of them.
	 */
	private static final String NOUVEAU = "ars_nouveau", ELEMENTAL = "ars_elemental", ELEMANCY = "ars_elemancy";

	/**
	 * element names the material item and name names the modifier, so the two ids can differ, as
	 * with "fire" and "ember_touch".
	 */
	private static <T extends GolemModifier> void mat(String mod, String element, String name,
													  NonNullSupplier<T> factory, String desc) {
		// Returning here skips both registrations below, so a material item never exists without
		// its modifier or the other way round.
		if (!ModList.get().isLoaded(mod))
			return;
		// For element "fire" this registers the item "arcane_fire_construct".
		ModularGolems.REGISTRATE.item("arcane_" + element + "_construct", CraftMaterialItem::new).register();
		// The description is passed on with its %s placeholders unfilled; their count differs per
		// modifier, up to three for thunderstrike.
		GolemModifiers.reg(name, factory, desc);
	}

	/** Registers an upgrade modifier together with its upgrade item. */
	private static <T extends GolemModifier> void upgrade(String name, NonNullSupplier<T> factory, String desc,
														  String title) {
		// The returned entry is handed to the upgrade item through a supplier, so the modifier
		// must be registered before the item that refers to it.
		var entry = GolemModifiers.reg(name, factory, desc);
		// lang sets the item's display title, and register must come last to complete the builder
		// chain.
		GolemItems.regModUpgrade(name, () -> entry, CysaNia.MODID).lang(title).register();
	}

	static {
		// All eight ars_nouveau materials below are skipped together when that mod is absent.
		mat(NOUVEAU, "source_gem", "source_leech", Mods.SourceLeech::new,
				"Heal %s of the damage dealt");
		mat(NOUVEAU, "fire", "ember_touch", Mods.EmberTouch::new,
				"Set attack targets on fire for %s seconds");
		mat(NOUVEAU, "water", "tidal_chill", Mods.TidalChill::new,
				"Slow attack targets for %s seconds (Slowness %s)");
		mat(NOUVEAU, "earth", "tremor", Mods.Tremor::new,
				"Hits splash %s of their damage to nearby enemies within %s blocks and knock them back");
		mat(NOUVEAU, "air", "gale_step", Mods.GaleStep::new,
				"Immune to fall damage. Hits knock targets upward");
		mat(NOUVEAU, "conjuration", "spectral_fangs", Mods.SpectralFangs::new,
				"Hits summon %s spectral fang(s) under the target, once every %s seconds");
		mat(NOUVEAU, "abjuration", "arcane_ward", Mods.ArcaneWard::new,
				"Take %s less magic damage and slowly regrow up to %s absorption");
		mat(NOUVEAU, "manipulation", "telekinesis", Mods.Telekinesis::new,
				"Hits drag the target toward the golem");

		// ars_elemental provides only this one material.
		mat(ELEMENTAL, "anima", "soul_siphon", Mods.SoulSiphon::new,
				"Killing a target heals %s of max health");

		mat(ELEMANCY, "silt", "sandblast", Mods.Sandblast::new,
				"Blind attack targets for %s seconds");
		mat(ELEMANCY, "lava", "molten_shell", Mods.MoltenShell::new,
				"Melee attackers are set on fire for %s seconds");
		mat(ELEMANCY, "mire", "quagmire", Mods.Quagmire::new,
				"Enemies within %s blocks are slowed (Slowness %s) while the golem fights");
		mat(ELEMANCY, "cinder", "ash_cloud", Mods.AshCloud::new,
				"Enemies within %s blocks are weakened while the golem fights");
		mat(ELEMANCY, "vapor", "scalding_steam", Mods.ScaldingSteam::new,
				"Hits deal %s extra damage");
		mat(ELEMANCY, "tempest", "thunderstrike", Mods.Thunderstrike::new,
				"Hits have a %s chance to call lightning for %s damage (cooldown %s seconds)");
		mat(ELEMANCY, "shard", "elemental_surge", Mods.ElementalSurge::new,
				"Hits deal %s extra damage and cycle burn, chill, weaken and launch");

		// Upgrades are registered no matter which mods are loaded, unlike the materials above.
		upgrade("arcane_recall", Upgrades.ArcaneRecall::new,
				"Teleports back to its owner when idle and %s or more blocks away (cooldown %s seconds)",
				"Arcane Recall Upgrade");
		upgrade("spell_sponge", Upgrades.SpellSponge::new,
				"Takes half damage from magic and heals %s health per magic hit",
				"Spell Sponge Upgrade");
		upgrade("magelight_core", Upgrades.MagelightCore::new,
				"Its owner gets Night Vision within %s blocks",
				"Magelight Core Upgrade");
		upgrade("source_surge", Upgrades.SourceSurge::new,
				"When its owner is hit by a mob, gains Speed and Strength for %s seconds (cooldown %s seconds)",
				"Source Surge Upgrade");
		upgrade("glyph_strike", Upgrades.GlyphStrike::new,
				"%s chance per hit to lay Hex, Shocked or Snared on the target",
				"Glyph Strike Upgrade");

		// Caster weapons are registered only with ars_nouveau loaded.
		if (ModList.get().isLoaded(NOUVEAU))
			CasterWeapons.register();
	}

	/** Calling this loads the class, which runs the registrations above. */
	public static void register() {
	}
}

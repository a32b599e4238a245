/*
 * Builds the NeoForge config spec for the arcane modifiers and holds its typed values, which other
 * code reads with get(), as Arc.valid does with targets. The static block runs once and creates
 * the only instance through the builder. The constructor defines every key under three sections,
 * arcane, upgrades and weapons, so a key's full path is its section plus its name, for example
 * arcane.targets.
 */
package cysania;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Damage and cooldown values for the arcane modifiers.
 */
public class ArcaneConfig {

	/**
	 * Arc.valid switches over every constant with a switch expression, so a new constant will not
	 * compile until a case is added there.
	 */
	public enum Targets { HOSTILE, ALL_MOBS, ALL_MOBS_AND_PLAYERS }

	public static final ModConfigSpec SPEC;
	public static final ArcaneConfig COMMON;

	static {
		// configure calls the private constructor with the builder, then builds the spec from the
		// keys it defined; the left of the pair is the instance and the right is the spec.
		var pair = new ModConfigSpec.Builder().configure(ArcaneConfig::new);
		COMMON = pair.getLeft();
		SPEC = pair.getRight();
	}

	public final ModConfigSpec.EnumValue<Targets> targets;
	public final ModConfigSpec.IntValue auraInterval;
	public final ModConfigSpec.DoubleValue splashFraction;
	public final ModConfigSpec.IntValue fangCooldown;
	public final ModConfigSpec.IntValue lightningCooldown;
	public final ModConfigSpec.DoubleValue lightningChance;
	public final ModConfigSpec.DoubleValue lightningDamage;

	public final ModConfigSpec.DoubleValue recallDistance;
	public final ModConfigSpec.IntValue recallCooldown;
	public final ModConfigSpec.DoubleValue spongeHeal;
	public final ModConfigSpec.DoubleValue lightRadius;
	public final ModConfigSpec.IntValue surgeDuration;
	public final ModConfigSpec.IntValue surgeCooldown;
	public final ModConfigSpec.DoubleValue glyphChance;
	public final ModConfigSpec.IntValue weaponCooldown;
	public final ModConfigSpec.IntValue weaponMaxCost;
	public final ModConfigSpec.IntValue shoulderCooldown;
	public final ModConfigSpec.IntValue shoulderRange;

	/**
	 * Each push opens a section that lasts until the matching pop, so a missing pop would nest
	 * every later key inside the previous section and change its path.
	 */
	private ArcaneConfig(ModConfigSpec.Builder b) {
		b.push("arcane");
		targets = b
				.comment("Who area abilities (Tremor, Quagmire, Ash Cloud) may affect besides the golem's own target.",
						"HOSTILE = hostile monsters only (default), ALL_MOBS = every mob that is not owned by the golem's owner,",
						"ALL_MOBS_AND_PLAYERS = also other players (never the owner)")
				.defineEnum("targets", Targets.HOSTILE);
		// The arguments are name, default, minimum and maximum: 20 ticks by default, accepted
		// between 5 and 200.
		auraInterval = b.comment("Ticks between aura scans (Quagmire, Ash Cloud). Higher is cheaper. Auras only scan while the golem has a target.")
				.defineInRange("auraInterval", 20, 5, 200);
		splashFraction = b.comment("Tremor splash damage as a fraction of the hit, per level")
				.defineInRange("splashFraction", 0.3, 0.0, 2.0);
		// The description says the value is divided by level, so the default 80 at level 2 would
		// give 40 ticks.
		fangCooldown = b.comment("Spectral Fangs cooldown in ticks (divided by level)")
				.defineInRange("fangCooldown", 80, 10, 2000);
		lightningCooldown = b.comment("Thunderstrike cooldown in ticks")
				.defineInRange("lightningCooldown", 100, 20, 2000);
		lightningChance = b.comment("Thunderstrike chance per hit, per level")
				.defineInRange("lightningChance", 0.15, 0.0, 1.0);
		lightningDamage = b.comment("Thunderstrike damage to the target and enemies within 2.5 blocks of it")
				.defineInRange("lightningDamage", 8.0, 0.0, 200.0);
		b.pop();
		b.push("upgrades");
		recallDistance = b.comment("Arcane Recall: blocks from the owner before an idle golem teleports back")
				.defineInRange("recallDistance", 32.0, 8.0, 256.0);
		recallCooldown = b.comment("Arcane Recall cooldown in ticks")
				.defineInRange("recallCooldown", 600, 40, 24000);
		spongeHeal = b.comment("Spell Sponge: health restored per magic hit (magic damage is also halved)")
				.defineInRange("spongeHeal", 2.0, 0.0, 100.0);
		lightRadius = b.comment("Magelight Core: blocks within which the owner gets Night Vision")
				.defineInRange("lightRadius", 16.0, 2.0, 128.0);
		surgeDuration = b.comment("Source Surge: duration of the speed and strength boost, in ticks")
				.defineInRange("surgeDuration", 160, 20, 2400);
		surgeCooldown = b.comment("Source Surge cooldown in ticks")
				.defineInRange("surgeCooldown", 400, 20, 24000);
		glyphChance = b.comment("Glyph Strike: chance per hit to apply a glyph effect (also limited to once per second)")
				.defineInRange("glyphChance", 0.2, 0.0, 1.0);
		b.pop();
		b.push("weapons");
		weaponCooldown = b.comment("Arcane weapons: ticks between spell casts for one golem (Ars Nouveau does not charge mana to golems, so this is the limit)")
				.defineInRange("weaponCooldown", 40, 1, 24000);
		// The minimum is 0 and not 1 because 0 is the documented no-limit value.
		weaponMaxCost = b.comment("Arcane weapons: refuse to cast spells whose mana cost is above this. 0 = no limit")
				.defineInRange("weaponMaxCost", 0, 0, 100000);
		shoulderCooldown = b.comment("Arcane Shoulder Wand: ticks between shots for one wand")
				.defineInRange("shoulderCooldown", 40, 5, 24000);
		shoulderRange = b.comment("Arcane Shoulder Wand: farthest target distance, in blocks, it will fire at")
				.defineInRange("shoulderRange", 24, 1, 128);
		b.pop();
	}
}

package cysania;

import dev.xkmc.modulargolems.content.entity.common.AbstractGolemEntity;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

/**
 * Shared helpers for the arcane modifiers: per-golem cooldowns and radius scans.
 * Cooldown state goes to the entity's persistent data.
 */
public final class Arc {

	public static boolean busy = false;

	private Arc() {
	}

	/**
	 * Whether an area ability of the golem may affect the entity. The owner, golems of
	 * the same owner and animals tamed by the owner are never affected; the rest
	 * depends on the configured target filter.
	 */
	public static boolean valid(AbstractGolemEntity<?, ?> golem, LivingEntity e) {
		if (e == golem || !e.isAlive() || golem.isAlliedTo(e))
			return false;
		var owner = golem.getOwner();
		if (owner != null && e == owner)
			return false;
		// Golems are matched by owner UUID rather than by owner entity, so this still holds while
		// the owner is offline and getOwner is null.
		if (e instanceof AbstractGolemEntity<?, ?> g && golem.getOwnerUUID() != null
				&& golem.getOwnerUUID().equals(g.getOwnerUUID()))
			return false;
		// Tamed animals are only spared when the owner entity is present to compare against.
		if (e instanceof TamableAnimal t && owner != null && t.getOwner() == owner)
			return false;
		// The owner checks above run first, so ALL_MOBS_AND_PLAYERS never reaches the golem's own
		// owner.
		return switch (ArcaneConfig.COMMON.targets.get()) {
			case HOSTILE -> e instanceof Enemy;
			case ALL_MOBS -> e instanceof Mob;
			case ALL_MOBS_AND_PLAYERS -> e instanceof Mob || e instanceof Player;
		};
	}

	/**
	 * Scans around the golem itself.
	 */
	public static void around(AbstractGolemEntity<?, ?> golem, double radius, Consumer<LivingEntity> action) {
		around(golem, golem, radius, action);
	}

	/**
	 * The center is never passed to the action, even when it is a valid target.
	 */
	public static void around(AbstractGolemEntity<?, ?> golem, Entity center, double radius,
							  Consumer<LivingEntity> action) {
		// Comparing squared distances avoids a square root per entity, e.g. radius 3 compares
		// against 9.
		var rr = radius * radius;
		// The box is a cube around the center, so its corners reach past the radius; the squared
		// distance test trims the result to a sphere.
		for (var e : golem.level().getEntitiesOfClass(LivingEntity.class,
				center.getBoundingBox().inflate(radius),
				e -> e != center && e.distanceToSqr(center) <= rr && valid(golem, e)))
			action.accept(e);
	}

	/** Returns true once per {@code cd} ticks, tracked under {@code key} in the entity's persistent data. */
	public static boolean ready(Entity golem, String key, int cd) {
		var nbt = golem.getPersistentData();
		long now = golem.level().getGameTime();
		// A missing key reads as 0, so the first call passes once the game time has reached cd;
		// the stored time is only moved forward when the call returns true.
		if (now - nbt.getLong(key) < cd)
			return false;
		nbt.putLong(key, now);
		return true;
	}

	/** Rate limiter for per-tick scans; staggers golems by id so they don't align. */
	public static boolean every(AbstractGolemEntity<?, ?> golem, int interval) {
		// Adding the entity id spreads golems across the interval, e.g. interval 20 with ids 3 and
		// 4 fires on different ticks; interval must not be zero.
		return (golem.tickCount + golem.getId()) % interval == 0;
	}

	public static String pct(double v) {
		// Rounds to a whole percent, e.g. 0.155 gives "16%".
		return Math.round(v * 100) + "%";
	}
}

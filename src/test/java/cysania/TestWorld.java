/*
 * Static helpers start the mod and look up modifiers and items by path in the ModularGolems
 * namespace. Each instance is one test scene: a server level at game time 100000, an owner player
 * at the origin, and a golem at x=2 owned by that player. The instance methods spawn entities into
 * that level, equip modifiers, strike through the golem's melee source, pick due ticks and list
 * spawned entities by type. Field initialisers run in the order written, so the level exists
 * before the two spawns that need it.
 */
package cysania;

import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;
import dev.xkmc.modulargolems.content.modifier.base.GolemModifier;
import dev.xkmc.modulargolems.init.ModularGolems;
import dev.xkmc.modulargolems.init.registrate.GolemModifiers;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;

/** Plays the host for the tests: starts the mod once per JVM and builds a server level with an owned golem. */
final class TestWorld {
    /**
     * A single container is shared so tests can check which config the mod registered on it.
     */
    static final ModContainer CONTAINER = new ModContainer();
    static final String[] ARS = {"ars_nouveau", "ars_elemental", "ars_elemancy"};

    /**
     * The ids go into the global mod list before the mod is constructed on a new bus.
     * Load-complete is posted last, after construction.
     */
    static void start(String... mods) {
        ModList.get().loaded.addAll(List.of(mods));
        var bus = BusBuilder.builder().build();
        new CysaNia(bus, CONTAINER);
        bus.post(new FMLLoadCompleteEvent());
    }

    static GolemModifier modifier(String name) {
        return GolemModifiers.MODIFIERS.get(ModularGolems.loc(name));
    }

    static Item item(String name) {
        return BuiltInRegistries.ITEM.get(ModularGolems.loc(name));
    }

    final ServerLevel level = new ServerLevel();
    final Player owner = spawn(EntityType.PLAYER, 0, 0);
    final MetalGolemEntity golem = spawn(MetalGolemEntity.TYPE, 2, 0);

    TestWorld() {
        // The game time starts high, and tests move it forward directly to cross cooldowns, for
        // example +39 and then +1 for a 40-tick cooldown.
        level.gameTime = 100_000;
        golem.ownerUUID = owner.getUUID();
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T e = type.create(level);
        // Entities are placed at y=0 with the given x and z, which the tests use as map
        // coordinates.
        e.moveTo(x, 0, z);
        level.addFreshEntity(e);
        return e;
    }

    Zombie zombie(double x, double z) {
        return spawn(EntityType.ZOMBIE, x, z);
    }

    /**
     * Putting the modifier again replaces its level. The modifier is returned so tests can call
     * its hooks, such as onAiStep, directly.
     */
    GolemModifier equip(String name, int lvl) {
        var m = modifier(name);
        golem.modifiers.put(m, lvl);
        return m;
    }

    /** A melee hit of the golem, dealt through the host's damage stages. */
    void strike(LivingEntity target, float damage) {
        target.hurt(golem.damageSources().mobAttack(golem), damage);
    }

    /** Sets the golem's tick count to one where a scan every {@code interval} ticks runs. */
    void due(int interval) {
        // Makes tickCount plus the golem's id a multiple of the interval. For example, with id 7
        // and interval 20 the count becomes 13, and 13 + 7 = 20.
        golem.tickCount = interval - golem.getId() % interval;
    }

    <T> List<T> all(Class<T> type) {
        // Returns the level's entities of the type, subclasses included, in the level's list
        // order. This lets tests count arrows or bolts cumulatively.
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }
}

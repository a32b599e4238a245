// Plays the game host: loads the mod with the mod ids given as arguments, then shows what it registered and one golem strike.
import cysania.CysaNia;

import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;
import dev.xkmc.modulargolems.init.ModularGolems;
import dev.xkmc.modulargolems.init.registrate.GolemModifiers;
import dev.xkmc.mob_weapon_api.registry.WeaponRegistry;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;

public class Host {
    public static void main(String[] args) {
        // The ids go into the global loaded-mod list before the mod is constructed, which is the
        // same order the tests use. With no arguments, only the five upgrades get registered, and
        // the Ars-dependent modifiers are left out.
        ModList.get().loaded.addAll(List.of(args));
        var bus = BusBuilder.builder().build();
        new CysaNia(bus, new ModContainer());
        // The registries are read only after this load-complete event is posted. The lines above
        // are the full start sequence: register the mod ids, build the bus, construct the mod on
        // that bus, then post the event.
        bus.post(new FMLLoadCompleteEvent());

        BuiltInRegistries.ITEM.keySet().forEach(id -> System.out.println("item " + id));
        // The first line of each modifier's level-1 detail is its description with the
        // placeholders filled in. It is printed for each registered modifier.
        for (var id : GolemModifiers.MODIFIERS.keySet())
            System.out.println("modifier " + id + ": "
                    + GolemModifiers.MODIFIERS.get(id).getDetail(1).get(0).getString());
        System.out.println("golem_bow behavior registered: "
                + WeaponRegistry.BOW.entries.containsKey(ModularGolems.loc("golem_bow")));

        var level = new ServerLevel();
        // The golem stands at x=0 and the zombies at x=2, 3 and 1. The first zombie is struck, and
        // the other two stand one block from it on either side.
        var golem = spawn(MetalGolemEntity.TYPE.create(level), 0);
        var tremor = GolemModifiers.MODIFIERS.get(ModularGolems.loc("tremor"));
        // Without the Ars mod ids, tremor is not registered and the lookup yields null. The strike
        // then runs with no modifier at all.
        if (tremor != null) golem.modifiers.put(tremor, 2);
        List<LivingEntity> zombies = List.of(spawn(EntityType.ZOMBIE.create(level), 2),
                spawn(EntityType.ZOMBIE.create(level), 3), spawn(EntityType.ZOMBIE.create(level), 1));
        System.out.println("golem strikes the zombie at x=2 for 10"
                + (tremor == null ? " (Tremor not loaded)" : " with Tremor II"));
        // Health is copied before the strike because hurt changes it in place.
        var before = zombies.stream().map(z -> z.health).toList();
        // Only the first zombie is hit directly. Any health change on the other two can only come
        // from the golem's modifier.
        zombies.get(0).hurt(golem.damageSources().mobAttack(golem), 10);
        for (int i = 0; i < zombies.size(); i++)
            System.out.println("zombie at x=" + zombies.get(i).getX() + ": health " + before.get(i) + " -> "
                    + zombies.get(i).health);
    }

    /**
     * Keeps the concrete entity type so callers can reach golem fields such as modifiers. Entities
     * go to y=64, while the tests use y=0.
     */
    private static <T extends Entity> T spawn(T entity, double x) {
        entity.moveTo(x, 64, 0);
        // Adding the entity to its level puts it in the level's entity list, which area scans and
        // strikes work on.
        entity.level().addFreshEntity(entity);
        return entity;
    }
}

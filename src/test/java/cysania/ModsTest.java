/*
 * Tests the Ars-dependent golem modifiers and the area filter behind them. Each test equips one
 * modifier at a chosen level on the TestWorld golem. It then runs the modifier by striking a
 * zombie, hurting the golem or calling onAiStep on a due tick. Finally it checks health, effects,
 * motion, fire ticks or spawned entities. The mod starts once with all Ars mods. Tests that change
 * ArcaneConfig values restore the default used elsewhere before they end. Two further checks
 * confirm that the client side changes nothing and that every description fills its placeholders.
 */
package cysania;

import static cysania.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.xkmc.l2damagetracker.contents.attack.DamageData;
import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;
import dev.xkmc.modulargolems.init.registrate.GolemModifiers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModsTest {
    final TestWorld w = new TestWorld();

    @BeforeAll
    static void boot() {
        start(ARS);
    }

    /**
     * Builds a source whose damage-type key is namespace:test and has no tags. This lets a test
     * choose a damage type by namespace alone. Direct and causing entities may differ, which
     * models a projectile.
     */
    static DamageSource source(String namespace, Entity direct, Entity causing) {
        var key = new ResourceKey<DamageType>(ResourceLocation.fromNamespaceAndPath(namespace, "test"));
        return new DamageSource(new Holder.Reference<>(key, new DamageType(Set.of())), direct, causing);
    }

    /**
     * Collects every entity Arc.around passes to its consumer within the radius around the golem.
     * A set makes the order and any repeats irrelevant.
     */
    Set<LivingEntity> around(double radius) {
        var found = new HashSet<LivingEntity>();
        Arc.around(w.golem, radius, found::add);
        return found;
    }

    @Test
    void areaFilterSparesTheOwnersSideAndFollowsTheTargetSetting() {
        var targets = ArcaneConfig.COMMON.targets;
        var zombie = w.zombie(4, 0);
        var stray = w.spawn(EntityType.WOLF, 3, 1);
        var pet = w.spawn(EntityType.WOLF, 2, 1);
        pet.ownerUUID = w.owner.getUUID();
        var buddy = w.spawn(MetalGolemEntity.TYPE, 1, 1);
        buddy.ownerUUID = w.owner.getUUID();
        var stranger = w.spawn(EntityType.PLAYER, 1, -1);
        w.zombie(6, 4); // inside the scanned box, outside the radius
        assertEquals(Set.of(zombie), around(5));
        targets.set(ArcaneConfig.Targets.ALL_MOBS);
        assertEquals(Set.of(zombie, stray), around(5));
        targets.set(ArcaneConfig.Targets.ALL_MOBS_AND_PLAYERS);
        assertEquals(Set.of(zombie, stray, stranger), around(5));
        // With the owner offline, a golem of the same owner is still spared, the pet no longer.
        w.level.entities.remove(w.owner);
        targets.set(ArcaneConfig.Targets.ALL_MOBS);
        assertEquals(Set.of(zombie, stray, pet), around(5));
        // Restores the HOSTILE default. The config value is static, so other tests would otherwise
        // see this change.
        targets.set(ArcaneConfig.Targets.HOSTILE);
    }

    @Test
    void sourceLeechHealsTenPercentOfTheDamagePerLevel() {
        w.equip("source_leech", 2);
        w.golem.health = 50;
        w.strike(w.zombie(4, 0), 10);
        assertEquals(52, w.golem.health, 1e-4);
    }

    @Test
    void emberTouchSetsTheTargetOnFire() {
        // At level 1, the target burns for 60 ticks.
        w.equip("ember_touch", 1);
        var target = w.zombie(4, 0);
        w.strike(target, 1);
        assertEquals(60, target.remainingFireTicks);
    }

    @Test
    void tidalChillSlowsAndAtLevelThreeWeakens() {
        w.equip("tidal_chill", 3);
        var target = w.zombie(4, 0);
        w.strike(target, 1);
        assertEquals(2, target.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(100, target.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration());
        assertNotNull(target.getEffect(MobEffects.WEAKNESS));
    }

    @Test
    void tremorSplashesPushesAndSlowsTheCrowdOnceWithoutChaining() {
        w.equip("tremor", 2);
        var target = w.zombie(4, 0);
        var east = w.zombie(5, 0);
        var north = w.zombie(4, -2);
        var far = w.zombie(4, 4);
        w.strike(target, 10);
        // 10 x 0.3 x 2 = 6 to each neighbour, and no splash of a splash reaches anyone.
        assertEquals(10, target.health, 1e-4);
        assertEquals(14, east.health, 1e-4);
        assertEquals(14, north.health, 1e-4);
        assertEquals(20, far.health, 1e-4);
        assertEquals(0.4, east.getDeltaMovement().x(), 1e-9);
        assertEquals(-0.4, north.getDeltaMovement().z(), 1e-9);
        assertNotNull(east.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertNull(far.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void galeStepCancelsFallDamageAndKnocksTargetsUp() {
        w.equip("gale_step", 2);
        assertFalse(w.golem.hurt(w.golem.damageSources().fall(), 5));
        assertEquals(100, w.golem.health);
        var target = w.zombie(4, 0);
        w.strike(target, 1);
        assertEquals(0.35, target.getDeltaMovement().y(), 1e-9);
    }

    @Test
    void spectralFangsRiseInALineOncePerCooldown() {
        w.equip("spectral_fangs", 2);
        var target = w.zombie(4, 0);
        w.strike(target, 1);
        var fangs = w.all(EvokerFangs.class);
        assertEquals(2, fangs.size());
        assertEquals(4, fangs.get(0).getX(), 1e-9);
        assertEquals(5.3, fangs.get(1).getX(), 1e-9);
        w.level.gameTime += 39;
        w.strike(target, 1);
        assertEquals(2, w.all(EvokerFangs.class).size());
        w.level.gameTime += 1;
        w.strike(target, 1);
        assertEquals(4, w.all(EvokerFangs.class).size());
    }

    @Test
    void arcaneWardCutsMagicDamageAndRegrowsAbsorption() {
        var ward = w.equip("arcane_ward", 2);
        w.golem.hurt(w.golem.damageSources().magic(), 10);
        assertEquals(94, w.golem.health, 1e-4);
        w.golem.hurt(source("ars_nouveau", null, null), 10);
        assertEquals(88, w.golem.health, 1e-4);
        w.golem.hurt(source("minecraft", null, null), 10);
        assertEquals(78, w.golem.health, 1e-4);
        w.due(100);
        for (int i = 0; i < 5; i++) ward.onAiStep(w.golem, 2);
        assertEquals(8, w.golem.getAbsorptionAmount());
    }

    @Test
    void telekinesisPullsOnlyFarTargetsTowardTheGolem() {
        w.equip("telekinesis", 2);
        var far = w.zombie(6, 0);
        var near = w.zombie(3, 0);
        w.strike(far, 1);
        w.strike(near, 1);
        assertEquals(-0.6, far.getDeltaMovement().x(), 1e-9);
        assertEquals(0, near.getDeltaMovement().x());
    }

    @Test
    void soulSiphonHealsOnAKillOnly() {
        w.equip("soul_siphon", 2);
        w.golem.health = 50;
        w.strike(w.zombie(4, 0), 10);
        assertEquals(50, w.golem.health);
        var weak = w.zombie(4, 1);
        weak.health = 5;
        w.strike(weak, 10);
        assertEquals(66, w.golem.health, 1e-4);
    }

    @Test
    void sandblastBlindsTheTarget() {
        w.equip("sandblast", 2);
        var target = w.zombie(4, 0);
        w.strike(target, 1);
        assertEquals(80, target.getEffect(MobEffects.BLINDNESS).getDuration());
    }

    @Test
    void moltenShellIgnitesDirectMeleeAttackersOnly() {
        w.equip("molten_shell", 2);
        var brawler = w.zombie(4, 0);
        var archer = w.zombie(8, 0);
        w.golem.hurt(brawler.damageSources().mobAttack(brawler), 1);
        w.golem.hurt(source("minecraft", w.zombie(3, 0), archer), 1);
        assertEquals(80, brawler.remainingFireTicks);
        assertEquals(0, archer.remainingFireTicks);
    }

    @Test
    void quagmireSlowsValidMobsAroundAFightingGolem() {
        var quagmire = w.equip("quagmire", 2);
        var near = w.zombie(5, 0);
        var far = w.zombie(9, 0);
        w.due(20);
        quagmire.onAiStep(w.golem, 2);
        assertNull(near.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        w.golem.setTarget(near);
        quagmire.onAiStep(w.golem, 2);
        assertEquals(1, near.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(40, near.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration());
        assertNull(far.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertNull(w.owner.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void ashCloudWeakensAndFromLevelTwoLightsMobsAround() {
        var ash = w.equip("ash_cloud", 2);
        var near = w.zombie(5, 0);
        w.golem.setTarget(near);
        w.due(20);
        ash.onAiStep(w.golem, 2);
        assertNotNull(near.getEffect(MobEffects.WEAKNESS));
        assertEquals(20, near.remainingFireTicks);
    }

    @Test
    void scaldingSteamRaisesTheFinalDamage() {
        w.equip("scalding_steam", 2);
        var target = w.zombie(4, 0);
        w.strike(target, 10);
        assertEquals(7, target.health, 1e-4);
    }

    @Test
    void thunderstrikeCallsAVisualBoltAndHurtsTheTargetAndRingOnItsCooldown() {
        ArcaneConfig.COMMON.lightningChance.set(1.0);
        w.equip("thunderstrike", 1);
        var target = w.zombie(4, 0);
        var ring = w.zombie(5, 1);
        w.strike(target, 1);
        var bolts = w.all(LightningBolt.class);
        assertEquals(1, bolts.size());
        assertTrue(bolts.get(0).visualOnly);
        assertEquals(4.5, bolts.get(0).getX());
        assertEquals(11, target.health, 1e-4);
        assertEquals(12, ring.health, 1e-4);
        assertEquals(40, target.remainingFireTicks);
        assertEquals(40, ring.remainingFireTicks);
        w.level.gameTime += 99;
        w.strike(target, 1);
        assertEquals(1, w.all(LightningBolt.class).size());
        w.level.gameTime += 1;
        w.strike(target, 1);
        assertEquals(2, w.all(LightningBolt.class).size());
        ArcaneConfig.COMMON.lightningChance.set(0.15);
    }

    @Test
    void elementalSurgeRaisesDamageAndCyclesItsFourEffects() {
        w.equip("elemental_surge", 2);
        var target = w.zombie(4, 0);
        target.health = target.maxHealth = 100;
        w.strike(target, 10);
        assertEquals(89, target.health, 1e-4);
        assertEquals(80, target.remainingFireTicks);
        w.strike(target, 10);
        assertEquals(1, target.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        w.strike(target, 10);
        assertNotNull(target.getEffect(MobEffects.WEAKNESS));
        w.strike(target, 10);
        assertEquals(0.4, target.getDeltaMovement().y(), 1e-9);
    }

    @Test
    void nothingHappensOnTheClientSide() {
        var client = new Level(true);
        client.gameTime = 100_000;
        var golem = MetalGolemEntity.TYPE.create(client);
        var target = EntityType.ZOMBIE.create(client);
        var owner = EntityType.PLAYER.create(client);
        target.moveTo(2, 0, 0);
        owner.moveTo(40, 0, 0);
        client.entities.addAll(List.of(golem, target, owner));
        golem.ownerUUID = owner.getUUID();
        golem.setTarget(target);
        golem.health = target.health = 5;
        target.lastHurtByMobTimestamp = owner.tickCount = 1;
        golem.tickCount = 200 - golem.getId() % 200;
        var hit = new DamageData.Hit(target, golem.damageSources().mobAttack(golem), 10);
        for (var id : GolemModifiers.MODIFIERS.keySet()) {
            var m = GolemModifiers.MODIFIERS.get(id);
            m.onHurtTarget(golem, hit, 3);
            m.postHurtTarget(golem, hit, 3);
            m.onAiStep(golem, 3);
        }
        assertEquals(5, golem.health);
        assertEquals(5, target.health);
        assertEquals(0, target.remainingFireTicks);
        assertEquals(0, target.getDeltaMovement().y());
        assertNull(target.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(0, golem.getX());
        assertEquals(3, client.entities.size());
    }

    @Test
    void everyDescriptionLineFillsItsPlaceholders() {
        for (var id : GolemModifiers.MODIFIERS.keySet()) {
            var m = GolemModifiers.MODIFIERS.get(id);
            var line = m.getDetail(1).get(0);
            var text = Language.TEXT.get(m.getDescriptionId() + ".desc");
            assertNotNull(text, id.toString());
            assertEquals(text.split("%s", -1).length - 1, line.getArgs().length, id.toString());
            assertFalse(line.getString().contains("%s"), id.toString());
        }
    }
}

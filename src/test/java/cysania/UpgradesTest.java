/*
 * Tests the five upgrades that work without the Ars mods, though here the mod starts with them.
 * Each test equips one upgrade on the golem of a fresh TestWorld. It then drives the upgrade
 * through onAiStep on a due tick, through a hurt, or through a strike. The golem starts 2 blocks
 * from its owner. Tests set game time, the owner's tick count and effect durations directly to
 * land just on either side of each limit.
 */
package cysania;

import static cysania.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UpgradesTest {
    final TestWorld w = new TestWorld();

    @BeforeAll
    static void boot() {
        start(ARS);
    }

    /**
     * Gives the straight-line distance between golem and owner, taken as the square root of the
     * squared distance.
     */
    double ownerDistance() {
        return Math.sqrt(w.golem.distanceToSqr(w.owner));
    }

    @Test
    void arcaneRecallTeleportsAnIdleFarGolemBesideItsOwner() {
        var recall = w.equip("arcane_recall", 1);
        w.golem.moveTo(40, 0, 0);
        w.due(40);
        recall.onAiStep(w.golem, 1);
        assertTrue(ownerDistance() >= 1.5 && ownerDistance() <= 3, "distance " + ownerDistance());
    }

    @Test
    void arcaneRecallWaitsWhileFightingAndOnCooldownAndRefundsWithoutFooting() {
        var recall = w.equip("arcane_recall", 1);
        w.golem.moveTo(40, 0, 0);
        w.due(40);
        w.golem.setTarget(w.zombie(41, 0));
        recall.onAiStep(w.golem, 1);
        assertEquals(40, w.golem.getX());
        w.golem.setTarget(null);
        recall.onAiStep(w.golem, 1);
        w.golem.moveTo(40, 0, 0);
        w.level.gameTime += 599;
        recall.onAiStep(w.golem, 1);
        assertEquals(40, w.golem.getX());
        w.level.gameTime += 1;
        w.owner.moveTo(0, -100, 0);
        recall.onAiStep(w.golem, 1);
        assertEquals(40, w.golem.getX());
        assertEquals(0, w.golem.getPersistentData().getLong("mg_arcane_recall"));
    }

    @Test
    void spellSpongeHalvesMagicDamageAndHealsPerMagicHit() {
        w.equip("spell_sponge", 1);
        w.golem.health = 50;
        w.golem.hurt(w.golem.damageSources().magic(), 10);
        assertEquals(47, w.golem.health, 1e-4);
        var zombie = w.zombie(4, 0);
        w.golem.hurt(zombie.damageSources().mobAttack(zombie), 10);
        assertEquals(37, w.golem.health, 1e-4);
    }

    @Test
    void magelightCoreGivesTheOwnerInRangeNightVisionRefreshedWhenLow() {
        var light = w.equip("magelight_core", 1);
        w.due(100);
        light.onAiStep(w.golem, 1);
        assertEquals(400, w.owner.getEffect(MobEffects.NIGHT_VISION).getDuration());
        w.owner.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 301, 0));
        light.onAiStep(w.golem, 1);
        assertEquals(301, w.owner.getEffect(MobEffects.NIGHT_VISION).getDuration());
        w.owner.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 300, 0));
        light.onAiStep(w.golem, 1);
        assertEquals(400, w.owner.getEffect(MobEffects.NIGHT_VISION).getDuration());
        w.owner.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 10, 0));
        w.owner.moveTo(-15, 0, 0);
        light.onAiStep(w.golem, 1);
        assertEquals(10, w.owner.getEffect(MobEffects.NIGHT_VISION).getDuration());
    }

    @Test
    void sourceSurgeBoostsTheGolemWhenItsOwnerWasJustHurtByAMob() {
        var surge = w.equip("source_surge", 1);
        var zombie = w.zombie(1, 0);
        w.owner.tickCount = 100;
        w.owner.hurt(zombie.damageSources().mobAttack(zombie), 1);
        w.owner.tickCount = 111;
        w.due(5);
        surge.onAiStep(w.golem, 1);
        assertNull(w.golem.getEffect(MobEffects.MOVEMENT_SPEED));
        w.owner.tickCount = 110;
        surge.onAiStep(w.golem, 1);
        assertEquals(1, w.golem.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
        assertEquals(160, w.golem.getEffect(MobEffects.MOVEMENT_SPEED).getDuration());
        assertEquals(0, w.golem.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
        w.golem.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 1, 0));
        w.level.gameTime += 399;
        surge.onAiStep(w.golem, 1);
        assertEquals(1, w.golem.getEffect(MobEffects.MOVEMENT_SPEED).getDuration());
    }

    @Test
    void glyphStrikeLaysAnArsGlyphEffectOrSlownessAtMostOnceASecond() {
        ArcaneConfig.COMMON.glyphChance.set(1.0);
        w.equip("glyph_strike", 1);
        var first = w.zombie(4, 0);
        var second = w.zombie(4, 1);
        w.strike(first, 1);
        assertEquals(100, first.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration());
        w.level.gameTime += 19;
        w.strike(second, 1);
        assertNull(second.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        var glyphs = List.of("hex", "shocked", "snared").stream().map(path -> BuiltInRegistries.MOB_EFFECT
                .register(ResourceLocation.fromNamespaceAndPath("ars_nouveau", path), new MobEffect())).toList();
        w.level.gameTime += 1;
        w.strike(second, 1);
        assertNull(second.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(glyphs.stream().anyMatch(g -> second.getEffect(g) != null));
    }
}

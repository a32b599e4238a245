/*
 * Tests the three caster tools: the generic arcane weapon, the mecha bow and the shoulder wand. It
 * covers how each one scribes a spell, when it casts, and its tooltips. The mod is started once
 * per class with all Ars mods. Each test method gets its own TestWorld, so the level, golem and
 * owner are fresh every time. ArcaneConfig values, Screen.shiftDown, Config.GLYPH_TOOLTIPS and the
 * cannon's outOfRange flag are shared static state, and the tests that change them set them back
 * before they end.
 */
package cysania;

import static cysania.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.client.gui.SpellTooltip;
import com.hollingsworth.arsnouveau.common.entity.EntityProjectileSpell;
import com.hollingsworth.arsnouveau.common.entity.EntitySpellArrow;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAccelerate;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectHarm;
import com.hollingsworth.arsnouveau.common.spell.method.MethodProjectile;
import com.hollingsworth.arsnouveau.common.spell.method.MethodTouch;
import com.hollingsworth.arsnouveau.setup.config.Config;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import dev.xkmc.l2damagetracker.contents.attack.DamageData;
import dev.xkmc.mob_weapon_api.api.projectile.BowUseContext;
import dev.xkmc.mob_weapon_api.registry.WeaponRegistry;
import dev.xkmc.modulargolems.content.client.armor.GolemModelPaths;
import dev.xkmc.modulargolems.content.item.ranged.CannonPoseUtil;
import dev.xkmc.modulargolems.content.item.ranged.GolemMechaBowBehavior;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CasterWeaponsTest {
    /**
     * HARM has no form part. Scribing it therefore places the tool's own form in front, as the
     * first test shows.
     */
    static final Spell HARM = new Spell(EffectHarm.INSTANCE);
    /**
     * These fields are static because they are filled once in boot and used by every test in the
     * class.
     */
    static Item weapon, bow, wand;
    /**
     * JUnit makes a new instance for each test method, so each test gets its own level, starting
     * at game time 100000.
     */
    final TestWorld w = new TestWorld();

    @BeforeAll
    static void boot() {
        start(ARS);
        // Takes the first registered item that is a CasterWeapons.Weapon. Which weapon type that
        // is depends on the registry's key order. If none exists, get() throws and the boot fails.
        weapon = BuiltInRegistries.ITEM.get(BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> BuiltInRegistries.ITEM.get(id) instanceof CasterWeapons.Weapon).findFirst().get());
        bow = item("arcane_mecha_bow");
        wand = item("arcane_shoulder_wand");
    }

    /**
     * The scribe result is asserted so that no later check runs on a stack whose spell was
     * silently refused.
     */
    ItemStack scribed(Item item, Spell spell) {
        var stack = new ItemStack(item);
        assertTrue(((ICasterTool) item).scribe(w.owner, InteractionHand.MAIN_HAND, stack, spell));
        return stack;
    }

    /**
     * Reads back the spell the tool's caster stored on the stack, as its raw list of parts.
     */
    static List<AbstractSpellPart> recipe(ItemStack stack) {
        return ((ICasterTool) stack.getItem()).getSpellCaster(stack).getSpell().unsafeList();
    }

    /**
     * Calls onAttack directly with a 7-damage melee hit from the golem. Nothing deals those 7
     * damage, so any health change comes from the resolved spell alone, for example 20 to 15 for
     * HARM.
     */
    void attack(ItemStack stack, LivingEntity target) {
        var source = w.golem.damageSources().mobAttack(w.golem);
        ((CasterWeapons.Weapon) stack.getItem()).onAttack(new DamageData.Hit(target, source, 7), source, w.golem, stack);
    }

    @Test
    void scribingHeadsFormlessSpellsWithTheToolsFormAndRefusesFormedOnes() {
        var spell = new Spell(EffectHarm.INSTANCE, AugmentAccelerate.INSTANCE);
        assertEquals(List.of(MethodTouch.INSTANCE, EffectHarm.INSTANCE, AugmentAccelerate.INSTANCE),
                recipe(scribed(weapon, spell)));
        assertEquals(List.of(MethodProjectile.INSTANCE, EffectHarm.INSTANCE, AugmentAccelerate.INSTANCE),
                recipe(scribed(bow, spell)));
        assertEquals(List.of(MethodProjectile.INSTANCE, AugmentAccelerate.INSTANCE, EffectHarm.INSTANCE,
                AugmentAccelerate.INSTANCE), recipe(scribed(wand, spell)));
        var stack = new ItemStack(wand);
        assertFalse(((ICasterTool) wand).scribe(w.owner, InteractionHand.MAIN_HAND, stack,
                new Spell(MethodTouch.INSTANCE, EffectHarm.INSTANCE)));
        assertTrue(recipe(stack).isEmpty());
        assertEquals("ars_nouveau.wand.invalid", w.owner.messages.get(0).getString());
    }

    @Test
    void arcaneWeaponResolvesItsSpellOnTheStruckTargetOnItsCooldown() {
        var stack = scribed(weapon, HARM);
        var target = w.zombie(4, 0);
        attack(stack, target);
        assertEquals(15, target.health, 1e-4);
        w.level.gameTime += 39;
        attack(stack, target);
        assertEquals(15, target.health, 1e-4);
        w.level.gameTime += 1;
        attack(stack, target);
        assertEquals(10, target.health, 1e-4);
    }

    @Test
    void arcaneWeaponSkipsEmptyAndOverCostSpellsWithoutSpendingItsCooldown() {
        var target = w.zombie(4, 0);
        attack(new ItemStack(weapon), target);
        var stack = scribed(weapon, HARM);
        ArcaneConfig.COMMON.weaponMaxCost.set(19);
        attack(stack, target);
        assertEquals(20, target.health);
        ArcaneConfig.COMMON.weaponMaxCost.set(20);
        attack(stack, target);
        assertEquals(15, target.health, 1e-4);
        ArcaneConfig.COMMON.weaponMaxCost.set(0);
    }

    @Test
    void mechaBowFiresItsArmedSpellAsAnArrowAtTheTarget() {
        var stack = scribed(bow, HARM);
        var behavior = (GolemMechaBowBehavior) WeaponRegistry.BOW.get(w.golem, stack);
        var ctx = new BowUseContext(w.golem);
        assertTrue(behavior.hasProjectile(ctx, stack));
        w.golem.setTarget(w.zombie(10, 0));
        assertEquals(35, behavior.shootArrow(ctx, 1, stack, InteractionHand.MAIN_HAND));
        var arrow = w.all(EntitySpellArrow.class).get(0);
        assertEquals(AbstractArrow.Pickup.DISALLOWED, arrow.pickup);
        assertEquals(recipe(stack), arrow.spellResolver.spellContext.spell().unsafeList());
        assertTrue(arrow.getDeltaMovement().x() > 2.9);
    }

    @Test
    void mechaBowHoldsItsDrawAndFallsBackToThePlainBehavior() {
        var stack = scribed(bow, HARM);
        var behavior = (GolemMechaBowBehavior) WeaponRegistry.BOW.get(w.golem, stack);
        var ctx = new BowUseContext(w.golem);
        assertEquals(20, behavior.shootArrow(ctx, 1, stack, InteractionHand.MAIN_HAND));
        w.golem.setTarget(w.zombie(10, 0));
        assertEquals(35, behavior.shootArrow(ctx, 1, stack, InteractionHand.MAIN_HAND));
        assertEquals(20, behavior.shootArrow(ctx, 1, stack, InteractionHand.MAIN_HAND));
        assertEquals(1, w.all(AbstractArrow.class).size());
        var unarmed = new ItemStack(bow);
        assertFalse(behavior.hasProjectile(ctx, unarmed));
        ctx.arrows = 1;
        assertTrue(behavior.hasProjectile(ctx, unarmed));
        behavior.shootArrow(ctx, 1, unarmed, InteractionHand.MAIN_HAND);
        ArcaneConfig.COMMON.weaponMaxCost.set(10);
        // One arrow is put back in the context before the over-cost shot so that a plain arrow can
        // be fired.
        ctx.arrows = 1;
        behavior.shootArrow(ctx, 1, stack, InteractionHand.MAIN_HAND);
        ArcaneConfig.COMMON.weaponMaxCost.set(0);
        assertEquals(3, w.all(AbstractArrow.class).size());
        assertEquals(1, w.all(EntitySpellArrow.class).size());
    }

    @Test
    void shoulderWandCastsOnItsTicksWithACooldownPerHand() {
        var stack = scribed(wand, HARM);
        var tool = (CasterWeapons.ShoulderWand) wand;
        w.golem.setTarget(w.zombie(20, 0));
        var main = InteractionHand.MAIN_HAND;
        var off = InteractionHand.OFF_HAND;
        assertEquals(1, fire(tool, stack, 5, main));
        assertEquals(1, fire(tool, stack, 5, off));
        assertEquals(2, fire(tool, stack, 8, off));
        assertEquals(2, fire(tool, stack, 8, main));
        assertEquals(2, fire(tool, stack, 10, main));
        w.level.gameTime += 40;
        assertEquals(3, fire(tool, stack, 10, main));
        // The main hand maps to the right beacon model and the off hand to the left one.
        assertEquals(GolemModelPaths.BEACON_RIGHT, tool.getModelForHand(InteractionHand.MAIN_HAND));
        assertEquals(GolemModelPaths.BEACON_LEFT, tool.getAnimBaseId(w.golem, stack, InteractionHand.OFF_HAND));
    }

    /**
     * Sets the golem's tick count and runs one wand tick for the given hand. It returns the total
     * count of spell projectiles in the level, not just those from this call.
     */
    int fire(CasterWeapons.ShoulderWand tool, ItemStack stack, int tick, InteractionHand hand) {
        w.golem.tickCount = tick;
        tool.onTick(w.golem, stack, hand);
        return w.all(EntityProjectileSpell.class).size();
    }

    @Test
    void shoulderWandHoldsFireWithoutALiveReachableTarget() {
        var stack = scribed(wand, HARM);
        var tool = (CasterWeapons.ShoulderWand) wand;
        var target = w.zombie(27, 0);
        w.golem.setTarget(target);
        assertEquals(0, fire(tool, stack, 5, InteractionHand.MAIN_HAND));
        target.moveTo(10, 0, 0);
        CannonPoseUtil.BEACON_CANNON.outOfRange = true;
        assertEquals(0, fire(tool, stack, 5, InteractionHand.MAIN_HAND));
        CannonPoseUtil.BEACON_CANNON.outOfRange = false;
        target.health = 0;
        assertEquals(0, fire(tool, stack, 5, InteractionHand.MAIN_HAND));
    }

    @Test
    void tooltipsShowTheToolTextWithShiftOrGlyphTooltipsOffElseTheSpellImage() {
        var stack = scribed(weapon, HARM);
        List<Component> tips = new ArrayList<>();
        weapon.appendHoverText(stack, Item.TooltipContext.EMPTY, tips, TooltipFlag.NORMAL);
        assertTrue(tips.isEmpty());
        assertInstanceOf(SpellTooltip.class, weapon.getTooltipImage(stack).get());
        Screen.shiftDown = true;
        weapon.appendHoverText(stack, Item.TooltipContext.EMPTY, tips, TooltipFlag.NORMAL);
        assertEquals(1, tips.size());
        assertTrue(weapon.getTooltipImage(stack).isEmpty());
        Screen.shiftDown = false;
        Config.GLYPH_TOOLTIPS.set(false);
        weapon.appendHoverText(stack, Item.TooltipContext.EMPTY, tips, TooltipFlag.NORMAL);
        assertEquals(2, tips.size());
        assertTrue(weapon.getTooltipImage(stack).isEmpty());
        Config.GLYPH_TOOLTIPS.set(true);
        stack.set(DataComponentRegistry.SPELL_CASTER.get(), new SpellCaster(HARM, true));
        assertTrue(weapon.getTooltipImage(stack).isEmpty());
        assertTrue(weapon.getTooltipImage(new ItemStack(weapon)).isEmpty());
    }
}

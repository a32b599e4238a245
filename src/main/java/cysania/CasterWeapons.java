/*
 * Lets Modular Golems weapons hold an Ars Nouveau spell and cast it when a metal golem uses them.
 * Each of the three item kinds accepts only spells with no cast method of their own (checked by
 * noForm) and puts its own method at the front when a spell is scribed. The melee Weapon casts on
 * the struck target through cast. The Bow fires the armed spell as a spell arrow through
 * BowBehavior, which onLoadComplete installs. The ShoulderWand casts a projectile spell from its
 * tick. All three skip empty or over-cap spells and pass a cooldown key to Arc.ready; register
 * builds the items.
 */
package cysania;

import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.spell.AbstractCastMethod;
import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.EntitySpellResolver;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.LivingCaster;
import com.hollingsworth.arsnouveau.common.entity.EntitySpellArrow;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAccelerate;
import com.hollingsworth.arsnouveau.common.spell.method.MethodProjectile;
import com.hollingsworth.arsnouveau.common.spell.method.MethodTouch;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import dev.xkmc.l2damagetracker.contents.attack.DamageData;
import dev.xkmc.mob_weapon_api.api.projectile.BowUseContext;
import dev.xkmc.mob_weapon_api.api.projectile.ProjectileWeaponUser;
import dev.xkmc.mob_weapon_api.registry.WeaponRegistry;
import dev.xkmc.mob_weapon_api.registry.WeaponStatus;
import dev.xkmc.modulargolems.content.client.armor.GolemModelPaths;
import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;
import dev.xkmc.modulargolems.content.item.equipments.IAttackListenerWeapon;
import dev.xkmc.modulargolems.content.item.equipments.MetalGolemWeaponItem;
import dev.xkmc.modulargolems.content.item.ranged.CannonPoseUtil;
import dev.xkmc.modulargolems.content.item.ranged.GolemMechaBowBehavior;
import dev.xkmc.modulargolems.content.item.ranged.IShoulderCannonAnimated;
import dev.xkmc.modulargolems.content.item.ranged.MetalGolemBowItem;
import dev.xkmc.modulargolems.content.item.ranged.MetalGolemMechaBowItem;
import dev.xkmc.modulargolems.content.item.ranged.ShouldWeaponItem;
import dev.xkmc.modulargolems.init.ModularGolems;
import dev.xkmc.modulargolems.init.material.GolemWeaponType;
import dev.xkmc.modulargolems.init.material.IGolemWeaponFactory;
import dev.xkmc.modulargolems.init.material.IGolemWeaponMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;

public final class CasterWeapons {

    /**
     * The melee weapon and the bow pass this exact key. The shoulder wand appends hand.ordinal(),
     * giving "mg_arcane_cast0" for the main hand and "mg_arcane_cast1" for the off hand.
     */
    private static final String COOLDOWN_KEY = "mg_arcane_cast";

    /**
     * Holds only static helpers and nested item classes, so it is never instantiated.
     */
    private CasterWeapons() {
    }

    // --- shared cast path ----------------------------------------------------

    static void cast(LivingEntity wielder, ItemStack stack, ICasterTool tool, Entity target) {
        // Runs on the server only; the pattern also binds the ServerLevel used to build the
        // SpellContext below.
        if (!(wielder.level() instanceof ServerLevel level) || target == null || !target.isAlive()) return;
        AbstractCaster<?> caster = tool.getSpellCaster(stack);
        if (caster == null) return;
        Spell spell = caster.getSpell();
        if (spell.isEmpty()) return;
        // A cap of 0 or less turns the limit off. With a cap of 50, a spell costing 60 is skipped
        // without any message.
        int cap = ArcaneConfig.COMMON.weaponMaxCost.get();
        if (cap > 0 && spell.getCost() > cap) return; // over the configured cost cap
        // Comes after every spell check, so an empty or over-cap spell never reaches Arc.ready.
        if (!Arc.ready(wielder, COOLDOWN_KEY, ArcaneConfig.COMMON.weaponCooldown.get())) return;
        // The caster may adjust the spell before the context is built. The hand is always
        // MAIN_HAND, whichever hand holds the weapon.
        spell = caster.modifySpellBeforeCasting(level, wielder, InteractionHand.MAIN_HAND, spell);
        SpellContext context = new SpellContext(level, spell, wielder, new LivingCaster(wielder), stack);
        // Resolves directly against the struck entity; scribing has already put MethodTouch at the
        // head of the spell.
        new EntitySpellResolver(context).onCastOnEntity(stack, target, InteractionHand.MAIN_HAND);
    }

    // --- scribing gate -------------------------------------------------------
    //
    // Tools prepend their own cast method (touch / projectile), so only spells
    // without a cast method of their own can be scribed.

    static boolean noForm(Spell spell) {
        // A cast method anywhere in the recipe rejects the spell, not only one at the front. An
        // empty recipe passes.
        for (AbstractSpellPart part : spell.unsafeList())
            if (part instanceof AbstractCastMethod) return false; // shape or trigger
        return true; // only effects/augments
    }

    /**
     * Turns a scribed recipe of [effect, augment] into [touch, effect, augment].
     */
    static void touchFirst(Spell.Mutable mutable) {
        prepend(mutable, MethodTouch.INSTANCE);
    }

    /**
     * Builds a new list and replaces the recipe, so head is always at index 0, ahead of the
     * player's parts.
     */
    static void prepend(Spell.Mutable mutable, AbstractSpellPart head) {
        List<AbstractSpellPart> p = new ArrayList<>();
        p.add(head);
        p.addAll(mutable.recipe);
        mutable.recipe = p;
    }

    /**
     * Gives each new stack an empty SpellCaster component, so getSpellCaster has something to read
     * and write. Bow and ShoulderWand call this directly; the arcane MATERIAL calls it in modify.
     */
    static Item.Properties withCaster(Item.Properties props) {
        return props.component(DataComponentRegistry.SPELL_CASTER.get(), new SpellCaster());
    }

    // --- sword: melee-cast --------------------------------------------------

    public static class Weapon extends MetalGolemWeaponItem implements ICasterTool, IAttackListenerWeapon {

        /**
         * Does not call withCaster itself; the caster component is added by the arcane MATERIAL's
         * modify.
         */
        public Weapon(Properties props, int durability, double damage, float speed, float critdmg) {
            super(props, durability, damage, speed, critdmg);
        }

        @Override
        public boolean isScribedSpellValid(AbstractCaster<?> caster, Player player, InteractionHand hand,
                ItemStack stack, Spell spell) {
            // Rejects spells that carry their own form, because scribeModifiedSpell adds touch.
            return CasterWeapons.noForm(spell);
        }

        @Override
        public void sendInvalidMessage(Player player) {
            // Reuses Ars Nouveau's sword message key for a rejected spell.
            PortUtil.sendMessageNoSpam(player, Component.translatable("ars_nouveau.sword.invalid"));
        }

        @Override
        public void scribeModifiedSpell(AbstractCaster<?> caster, Player player, InteractionHand hand,
                ItemStack stack, Spell.Mutable spell) {
            // With touch in front, the spell lands on whatever the golem hits.
            CasterWeapons.touchFirst(spell);
        }

        @Override
        public void onAttack(DamageData.Attack event, DamageSource pSource, MetalGolemEntity golem,
                ItemStack itemStack) {
            // Returns early on the client, before the target is read from the event.
            if (golem.level().isClientSide()) return;
            // Tries a cast on every attack; cast drops it when the cooldown, cost cap or target
            // checks fail.
            CasterWeapons.cast(golem, itemStack, this, event.getTarget());
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tips, TooltipFlag flag) {
            super.appendHoverText(stack, ctx, tips, flag);
            // Spell text from Tips is added after the base weapon tooltip.
            Tips.text(this, stack, ctx, tips, flag);
        }

        @Override
        public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
            // The tooltip image also comes from Tips, built from this caster tool and the stack.
            return Tips.image(this, stack);
        }
    }

    // --- bow: spell arrow ---------------------------------------------------

    public static class Bow extends MetalGolemMechaBowItem implements ICasterTool {

        public Bow(Item.Properties props) {
            // Adds the spell caster component before passing the properties to the mecha bow
            // constructor.
            super(CasterWeapons.withCaster(props), 30, 5);
        }

        @Override
        public boolean isScribedSpellValid(AbstractCaster<?> caster, Player player, InteractionHand hand,
                ItemStack stack, Spell spell) {
            // Same gate as the melee weapon: only effects and augments can be scribed.
            return CasterWeapons.noForm(spell);
        }

        @Override
        public void sendInvalidMessage(Player player) {
            // Uses the same sword message key as the melee weapon.
            PortUtil.sendMessageNoSpam(player, Component.translatable("ars_nouveau.sword.invalid"));
        }

        @Override
        public void scribeModifiedSpell(AbstractCaster<?> caster, Player player, InteractionHand hand,
                ItemStack stack, Spell.Mutable spell) {
            // Projectile goes in front, giving the spell a shape when it is launched on a spell
            // arrow.
            CasterWeapons.prepend(spell, MethodProjectile.INSTANCE);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tips, TooltipFlag flag) {
            super.appendHoverText(stack, ctx, tips, flag);
            Tips.text(this, stack, ctx, tips, flag);
        }

        @Override
        public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
            return Tips.image(this, stack);
        }
    }

    // Armed (Bow) spell this stack will actually fire, or null when the bow
    // falls back to a plain arrow (no/empty/over-budget loadout).
    private static Spell armedSpell(ItemStack stack) {
        // Repeats the checks in cast, minus target and cooldown. Items that are not Bows, a
        // missing caster, an empty spell or one over the cap all give null.
        if (!(stack.getItem() instanceof Bow bow)) return null;
        AbstractCaster<?> caster = bow.getSpellCaster(stack);
        if (caster == null) return null;
        Spell spell = caster.getSpell();
        if (spell.isEmpty()) return null;
        int cap = ArcaneConfig.COMMON.weaponMaxCost.get();
        // With a cap of 40, a spell costing 40 is returned and one costing 41 gives null.
        return (cap > 0 && spell.getCost() > cap) ? null : spell;
    }

    // Mecha bow behavior that fires the scribed spell as an arrow when a spell
    // is armed, and otherwise shoots like a normal mecha bow.
    static class BowBehavior extends GolemMechaBowBehavior {

        @Override
        public boolean hasProjectile(ProjectileWeaponUser user, ItemStack stack) {
            // Reports ammo whenever a spell is armed, so a golem with no arrows can still draw.
            // isFor checks that the bow fits the user's entity type.
            if (stack.getItem() instanceof MetalGolemBowItem b && b.isFor(user.user().getType())
                    && CasterWeapons.armedSpell(stack) != null)
                return true;
            return super.hasProjectile(user, stack);
        }

        @Override
        public int shootArrow(BowUseContext ctx, float power, ItemStack stack, InteractionHand hand) {
            Spell spell = CasterWeapons.armedSpell(stack);
            // With no armed spell, the bow falls back to the normal mecha bow shot.
            if (spell == null) return super.shootArrow(ctx, power, stack, hand);
            LivingEntity user = ctx.user();
            // A user that is not a server-side Mob returns 20 without firing. The same value is
            // returned when there is no target or the cooldown is not over; a real shot returns
            // 35.
            if (!(user.level() instanceof ServerLevel level) || !(user instanceof Mob mob)) return 20;
            if (mob.getTarget() == null) return 20; // hold the draw
            // Uses the same key as the melee weapon, so on one golem the sword and the bow use one
            // cooldown entry.
            if (!Arc.ready(user, COOLDOWN_KEY, ArcaneConfig.COMMON.weaponCooldown.get())) return 20;
            // armedSpell returns non-null only for Bow items, so this cast matches the item
            // checked earlier.
            AbstractCaster<?> caster = ((Bow) stack.getItem()).getSpellCaster(stack);
            spell = caster.modifySpellBeforeCasting(level, user, hand, spell);
            SpellContext context = new SpellContext(level, spell, user, new LivingCaster(user), stack);
            var resolver = new EntitySpellResolver(context);
            // The arrow carries the resolver, and its hit resolves the spell. The plain arrow
            // stack is only the arrow's item form, not ammo taken from the golem.
            var shot = new EntitySpellArrow(level, user, new ItemStack(Items.ARROW), stack, resolver);
            // Base damage 1, and pickup is disallowed so the shot cannot be picked up as an item.
            shot.setBaseDamage(1);
            shot.pickup = AbstractArrow.Pickup.DISALLOWED;
            // Speed is power times the user's velocity factor. Gravity is 0.05 unless the arrow
            // has no gravity, in which case aiming ignores drop.
            ctx.aim(shot.position(), power * ctx.getInitialVelocityFactor(),
                    shot.isNoGravity() ? 0 : 0.05f, ctx.getInitialInaccuracy())
                    .shoot(shot, 0);
            // The arrow is added to the level only after it has been aimed and given its velocity.
            level.addFreshEntity(shot);
            // The pitch is 1 over a random value from 0.8 to 1.2, so it ranges from about 0.83 to
            // 1.25.
            user.playSound(SoundEvents.ARROW_SHOOT, 1, 1 / (user.getRandom().nextFloat() * 0.4f + 0.8f));
            return 35;
        }
    }

    // Registers the golem bow behavior, using the spell-arrow behavior for
    // arcane bows and the plain mecha bow behavior for the rest.
    static void onLoadComplete(FMLLoadCompleteEvent event) {
        // enqueueWork runs this on the main thread. Any MetalGolemBowItem counts as ranged, but
        // only arcane Bow stacks get the spell-arrow behavior; other bows keep the plain one.
        event.enqueueWork(() -> WeaponRegistry.BOW.register(ModularGolems.loc("golem_bow"),
                s -> WeaponStatus.RANGED.of(s.getItem() instanceof MetalGolemBowItem),
                (g, s) -> s.getItem() instanceof Bow ? new BowBehavior() : new GolemMechaBowBehavior(), 10));
    }

    // --- shoulder wand: spell projectile cannon ------------------------------

    public static class ShoulderWand extends ShouldWeaponItem implements ICasterTool, IShoulderCannonAnimated {

        public ShoulderWand(Item.Properties props) {
            // Limited to one per stack and given the caster component.
            super(CasterWeapons.withCaster(props.stacksTo(1)));
        }

        @Override
        public boolean isScribedSpellValid(AbstractCaster<?> caster, Player player, InteractionHand hand,
                ItemStack stack, Spell spell) {
            return CasterWeapons.noForm(spell);
        }

        @Override
        public void sendInvalidMessage(Player player) {
            // Uses Ars Nouveau's wand message key, not the sword key used by the other two items.
            PortUtil.sendMessageNoSpam(player, Component.translatable("ars_nouveau.wand.invalid"));
        }

        @Override
        public void scribeModifiedSpell(AbstractCaster<?> caster, Player player, InteractionHand hand,
                ItemStack stack, Spell.Mutable spell) {
            // [effect] becomes [projectile, accelerate, effect], so every wand spell flies as a
            // faster projectile.
            List<AbstractSpellPart> p = new ArrayList<>();
            p.add(MethodProjectile.INSTANCE);
            p.add(AugmentAccelerate.INSTANCE);
            p.addAll(spell.recipe);
            spell.recipe = p;
        }

        @Override
        public ResourceLocation getModelForHand(InteractionHand hand) {
            // Both hands use the beacon cannon model; the side follows the hand.
            return hand == InteractionHand.MAIN_HAND ? GolemModelPaths.BEACON_RIGHT : GolemModelPaths.BEACON_LEFT;
        }

        @Override
        public ResourceLocation getAnimBaseId(MetalGolemEntity golem, ItemStack stack, InteractionHand hand) {
            // The animation base id uses the same beacon path for each side.
            return hand == InteractionHand.MAIN_HAND ? GolemModelPaths.BEACON_RIGHT : GolemModelPaths.BEACON_LEFT;
        }

        @Override
        public void onTick(MetalGolemEntity golem, ItemStack stack, InteractionHand hand) {
            if (golem.level().isClientSide()) return;
            // Tries once every 5 ticks, with the off hand offset by 2 so the two hands never try
            // on the same tick. At tickCount 10 the main hand tries (10 % 5 = 0) and the off hand
            // does not (12); at 13 only the off hand tries (15).
            if (((golem.tickCount + (hand == InteractionHand.MAIN_HAND ? 0 : 2)) % 5) != 0) return;
            LivingEntity target = golem.getTarget();
            if (target == null || !target.isAlive()) return;
            double range = ArcaneConfig.COMMON.shoulderRange.get();
            // Compares squared values so no square root is needed. A range of 16 allows a squared
            // distance of up to 256.
            if (golem.distanceToSqr(target) > range * range) return;
            // Also stops when the beacon cannon pose reports the target out of reach for this
            // hand.
            if (CannonPoseUtil.BEACON_CANNON.isOutOfRange(golem, hand)) return;
            AbstractCaster<?> caster = getSpellCaster(stack);
            if (caster == null || !(golem.level() instanceof ServerLevel level)) return;
            Spell spell = caster.getSpell();
            if (spell.isEmpty()) return;
            int cap = ArcaneConfig.COMMON.weaponMaxCost.get();
            // Same cost cap as the other items: 0 or less means no limit.
            if (cap > 0 && spell.getCost() > cap) return;
            // Each hand has its own key and uses shoulderCooldown instead of weaponCooldown, so
            // the two cannons are timed apart from each other and from the sword and bow.
            if (!Arc.ready(golem, COOLDOWN_KEY + hand.ordinal(), ArcaneConfig.COMMON.shoulderCooldown.get())) return;
            spell = caster.modifySpellBeforeCasting(level, golem, hand, spell);
            SpellContext context = new SpellContext(level, spell, golem, new LivingCaster(golem), stack);
            // onCast launches the projectile form from the golem; it does not target the entity
            // directly.
            new EntitySpellResolver(context).onCast(stack, level);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tips, TooltipFlag flag) {
            super.appendHoverText(stack, ctx, tips, flag);
            // Spell text from Tips is added after the base item tooltip.
            Tips.text(this, stack, ctx, tips, flag);
        }

        @Override
        public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
            // The tooltip image is built by Tips from this caster tool.
            return Tips.image(this, stack);
        }
    }

    // --- registration --------------------------------------------------------

    private static final IGolemWeaponMaterial MATERIAL = new IGolemWeaponMaterial() {
        // Damage 7 is passed to every weapon type built from this material.
        @Override public int getDamage() { return 7; }
        @Override public String getName() { return "arcane"; }
        @Override public Item getIngot() {
            // Looks up the Ars Nouveau source gem by id each time it is called. A missing id gives
            // the item registry's default entry.
            return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("ars_nouveau", "source_gem"));
        }
        @Override public boolean fireResistant() { return false; }
        @Override public Item.Properties modify(Item.Properties p) {
            // Keeps the default property changes and adds the spell caster component.
            return CasterWeapons.withCaster(IGolemWeaponMaterial.super.modify(p));
        }
        // Every weapon type built from this material creates a Weapon, so all of them get the
        // melee cast.
        @Override public IGolemWeaponFactory factory() { return Weapon::new; }
    };

    // Builds every golem weapon type in the arcane material, then the bow and
    // the shoulder wand.
    static void register() {
        // Builds one arcane weapon for each GolemWeaponType value, all through MATERIAL.
        for (GolemWeaponType type : GolemWeaponType.values())
            type.buildItem(MATERIAL);
        // The bow tag lets the arcane bow take bow enchantments.
        ModularGolems.REGISTRATE.item("arcane_mecha_bow", Bow::new)
                .tag(ItemTags.BOW_ENCHANTABLE)
                .lang("Arcane Mecha Bow")
                .register();
        ModularGolems.REGISTRATE.item("arcane_shoulder_wand", ShoulderWand::new)
                .lang("Arcane Shoulder Wand")
                .register();
    }
}

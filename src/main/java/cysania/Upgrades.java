/*
 * Defines five golem upgrades as nested GolemModifier subclasses, whose hooks (AI step, damage
 * taken, target hit) the golem framework calls, plus private helpers they share for ids, tooltip
 * text, side checks, magic detection and effect lookup. Tick-driven upgrades first skip the client
 * side and pass through Arc.every, then check the owner, and only then consult Arc.ready with a
 * per-upgrade persistent key and a cooldown before acting. Tunable numbers come from
 * ArcaneConfig.COMMON, and each getDetail feeds those same values into a translated tooltip line.
 */
package cysania;

import dev.xkmc.l2damagetracker.contents.attack.DamageData;
import dev.xkmc.l2damagetracker.contents.attack.DamageModifier;
import dev.xkmc.modulargolems.content.core.StatFilterType;
import dev.xkmc.modulargolems.content.entity.common.AbstractGolemEntity;
import dev.xkmc.modulargolems.content.modifier.base.GolemModifier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public final class Upgrades {
    private Upgrades() {
    }

    /**
     * Puts the name in the mod's own namespace; SpellSponge uses it to key its damage modifier.
     */
    private static ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath(CysaNia.MODID, name);
    }

    /**
     * String.valueOf accepts any value, so a null argument prints as "null" instead of throwing;
     * the aqua colour sets numbers apart from the green sentence around them.
     */
    private static MutableComponent n(Object v) {
        return Component.literal(String.valueOf(v)).withStyle(ChatFormatting.AQUA);
    }

    /**
     * The translation key is the modifier's description id plus ".desc", and each argument becomes
     * one aqua placeholder value in order; for example desc(this, 16, 30) fills two placeholders.
     * The cast at the return passes the array as the varargs array itself, one placeholder per
     * element.
     */
    private static List<MutableComponent> desc(GolemModifier modifier, Object... args) {
        MutableComponent[] parts = new MutableComponent[args.length];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = n(args[i]);
        }
        return List.of(Component.translatable(modifier.getDescriptionId() + ".desc", (Object[]) parts)
                .withStyle(ChatFormatting.GREEN));
    }

    /**
     * Every upgrade calls this first so that effects, heals and teleports happen only on the
     * server side.
     */
    private static boolean client(AbstractGolemEntity<?, ?> golem) {
        return golem.level().isClientSide();
    }

    /**
     * Damage counts as magic if its type carries the witch-resistant tag, or if its registry key's
     * namespace begins with "ars_"; a type holder with no key gives an empty Optional and counts
     * as not magic.
     */
    private static boolean isMagic(DamageSource source) {
        if (source.is(DamageTypeTags.WITCH_RESISTANT_TO)) {
            return true;
        }
        var key = source.typeHolder().unwrapKey();
        return key.isPresent() && key.get().location().getNamespace().startsWith("ars_");
    }

    /**
     * Returns null instead of an Optional when nothing is registered under that id, so every
     * caller has to null-check, as GlyphStrike does.
     */
    private static Holder<MobEffect> effect(String namespace, String path) {
        return BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.fromNamespaceAndPath(namespace, path))
                .orElse(null);
    }

    /**
     * Arcane Recall — if the golem strays past a threshold distance while idle, it briefly
     * slips through the arcane currents and rematerialises a few blocks from its owner.
     */
    public static class ArcaneRecall extends GolemModifier {
        public ArcaneRecall() {
            super(StatFilterType.MOVEMENT, 1);
        }

        @Override
        public void onAiStep(AbstractGolemEntity<?, ?> golem, int level) {
            // Server only, and thinned by Arc.every to a check every 40 ticks, because a distance
            // check on every tick is not needed.
            if (client(golem) || !Arc.every(golem, 40)) {
                return;
            }
            LivingEntity owner = golem.getOwner();
            // Never recalls a golem that is sitting, riding, or has a target, so the upgrade
            // cannot pull it out of a fight or off a mount; a golem in another dimension is also
            // left alone.
            if (owner == null || owner.level() != golem.level() || golem.isInSittingPose() || golem.isPassenger()
                    || golem.getTarget() != null) {
                return;
            }
            double threshold = ArcaneConfig.COMMON.recallDistance.get();
            // Compares squared distances to avoid a square root; with a threshold of 24 the golem
            // must be at least 576 squared blocks (24 blocks) away.
            if (golem.distanceToSqr(owner) < threshold * threshold) {
                return;
            }
            // The cooldown is consulted only after the distance test has passed.
            if (!Arc.ready(golem, "mg_arcane_recall", ArcaneConfig.COMMON.recallCooldown.get())) {
                return;
            }

            RandomSource rand = golem.getRandom();
            // Tries up to four random points on a ring 1.5 to 3 blocks around the owner at the
            // owner's height; e.g. angle π/2 and radius 2 give tx = owner X and tz = owner Z + 2.
            // randomTeleport returns false when it finds no place to stand.
            for (int i = 0; i < 4; i++) {
                double angle = rand.nextDouble() * Math.PI * 2;
                double radius = 1.5 + rand.nextDouble() * 1.5;
                double tx = owner.getX() + Math.cos(angle) * radius;
                double tz = owner.getZ() + Math.sin(angle) * radius;
                if (golem.randomTeleport(tx, owner.getY(), tz, true)) {
                    if (golem.level() instanceof ServerLevel server) {
                        server.sendParticles(ParticleTypes.PORTAL, golem.getX(), golem.getY() + 1.0, golem.getZ(),
                                20, 0.4, 0.8, 0.4, 0.1);
                    }
                    golem.level().playSound(null, golem.blockPosition(), SoundEvents.ENDERMAN_TELEPORT,
                            SoundSource.NEUTRAL, 0.6f, 1.2f);
                    // Returning on the first success means the key reset below runs only when all
                    // four attempts fail.
                    return;
                }
            }
            // Couldn't find a footing; refund the cooldown so a retry is possible.
            golem.getPersistentData().putLong("mg_arcane_recall", 0L);
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            // The distance is shown as a whole number and the cooldown in seconds, ticks divided
            // by 20, so 600 ticks reads as 30.
            return desc(this, ArcaneConfig.COMMON.recallDistance.get().intValue(),
                    ArcaneConfig.COMMON.recallCooldown.get() / 20);
        }
    }

    /**
     * Spell Sponge — absorbs and sheds arcane damage: all magic damage dealt to the golem
     * is halved, and each hit restores a little vitality.
     */
    public static class SpellSponge extends GolemModifier {
        /**
         * A fixed id lets the damage tracker tell this halving modifier apart from others.
         */
        private static final ResourceLocation ID = Upgrades.id("sponge");

        public SpellSponge() {
            super(StatFilterType.HEALTH, 1);
        }

        @Override
        public void onDamaged(AbstractGolemEntity<?, ?> golem, DamageData.Defence defence, int level) {
            // Damage that is not magic passes through untouched and gives no heal.
            if (!isMagic(defence.getSource())) {
                return;
            }
            // Scales the final dealt amount by 0.5, so a 10-point spell hit lands as 5.
            defence.addDealtModifier(DamageModifier.multTotal(0.5f, ID));
            // The heal is a flat config amount on each magic hit, whatever the hit's size, and it
            // is applied only on the server.
            if (!client(golem)) {
                golem.heal(ArcaneConfig.COMMON.spongeHeal.get().floatValue());
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, ArcaneConfig.COMMON.spongeHeal.get());
        }
    }

    /**
     * Magelight Core — while near its owner, the golem bathes them in a steady
     * night-vision glow, a small beacon of arcane light in dark places.
     */
    public static class MagelightCore extends GolemModifier {
        public MagelightCore() {
            super(StatFilterType.HEAD, 1);
        }

        @Override
        public void onAiStep(AbstractGolemEntity<?, ?> golem, int level) {
            // Runs every 100 ticks, on the server only.
            if (client(golem) || !Arc.every(golem, 100)) {
                return;
            }
            LivingEntity owner = golem.getOwner();
            double radius = ArcaneConfig.COMMON.lightRadius.get();
            // Grants the effect only while the owner is in the same level and within lightRadius
            // of the golem.
            if (owner == null || owner.level() != golem.level() || golem.distanceToSqr(owner) > radius * radius) {
                return;
            }
            MobEffectInstance current = owner.getEffect(MobEffects.NIGHT_VISION);
            // With 400-tick grants and checks every 100 ticks, the effect falls to 300 by the next
            // check and is renewed, so it stays between 300 and 400 ticks; a longer night vision
            // from elsewhere is left alone.
            if (current != null && current.getDuration() > 300) {
                return;
            }
            // Amplifier 0, marked ambient, with particles hidden and the icon shown.
            owner.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 400, 0, true, false, true));
            if (golem.level() instanceof ServerLevel server) {
                // Sparks appear just above the golem's head, using its bounding-box height.
                server.sendParticles(ParticleTypes.END_ROD, golem.getX(), golem.getY() + golem.getBbHeight() + 0.2,
                        golem.getZ(), 2, 0.2, 0.1, 0.2, 0.01);
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, ArcaneConfig.COMMON.lightRadius.get().intValue());
        }
    }

    /**
     * Source Surge — a jolt of borrowed mana while the owner is in a fight. Swiftness and
     * strength blossom briefly, then the surge sleeps out its cooldown.
     */
    public static class SourceSurge extends GolemModifier {
        public SourceSurge() {
            super(StatFilterType.ATTACK, 1);
        }

        @Override
        public void onAiStep(AbstractGolemEntity<?, ?> golem, int level) {
            // Polled every 5 ticks, so it can catch the short combat window tested below.
            if (client(golem) || !Arc.every(golem, 5)) {
                return;
            }
            LivingEntity owner = golem.getOwner();
            // The owner must be in the same level and within 32 blocks (1024 squared).
            if (owner == null || owner.level() != golem.level() || golem.distanceToSqr(owner) > 32 * 32) {
                return;
            }
            // Fires only if a living attacker hurt the owner within the last 10 ticks; with 5-tick
            // polling, one or two checks see each hit.
            if (owner.tickCount - owner.getLastHurtByMobTimestamp() > 10) {
                return;
            }
            if (!Arc.ready(golem, "mg_arcane_sourcesurge", ArcaneConfig.COMMON.surgeCooldown.get())) {
                return;
            }
            int duration = ArcaneConfig.COMMON.surgeDuration.get();
            // Amplifier 1 gives Speed II and amplifier 0 gives Strength I, both lasting the
            // configured number of ticks.
            golem.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, duration, 1));
            golem.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, duration, 0));
            if (golem.level() instanceof ServerLevel server) {
                server.sendParticles(ParticleTypes.ENCHANT, golem.getX(), golem.getY() + 1.0, golem.getZ(),
                        16, 0.4, 0.8, 0.4, 0.2);
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            // Both duration and cooldown are stored in ticks and shown in seconds.
            return desc(this, ArcaneConfig.COMMON.surgeDuration.get() / 20,
                    ArcaneConfig.COMMON.surgeCooldown.get() / 20);
        }
    }

    /**
     * Glyph Strike — each blow has a chance to inscribe a random Ars Nouveau glyph effect
     * on the struck target, falling back to slowness when the effect is unavailable.
     */
    public static class GlyphStrike extends GolemModifier {
        /**
         * Registry paths under the "ars_nouveau" namespace, from which one is picked uniformly at
         * each proc.
         */
        private static final String[] GLYPHS = {"hex", "shocked", "snared"};

        public GlyphStrike() {
            super(StatFilterType.ATTACK, 1);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence offence, int level) {
            if (client(golem)) {
                return;
            }
            // nextFloat lies in [0, 1), so a chance of 0.25 passes about one hit in four, and a
            // chance of 0 never passes.
            if (golem.getRandom().nextFloat() >= ArcaneConfig.COMMON.glyphChance.get()) {
                return;
            }
            // Uses a fixed 20-tick cooldown rather than a config value.
            if (!Arc.ready(golem, "mg_arcane_glyph", 20)) {
                return;
            }
            String path = GLYPHS[golem.getRandom().nextInt(GLYPHS.length)];
            Holder<MobEffect> effect = Upgrades.effect("ars_nouveau", path);
            // If the chosen glyph effect is not registered, the hit applies Slowness instead.
            if (effect == null) {
                effect = MobEffects.MOVEMENT_SLOWDOWN;
            }
            // Lasts 100 ticks at amplifier 0, with the golem passed as the source entity.
            offence.getTarget().addEffect(new MobEffectInstance(effect, 100, 0), golem);
            if (golem.level() instanceof ServerLevel server) {
                server.sendParticles(ParticleTypes.WITCH, offence.getTarget().getX(), offence.getTarget().getY() + 1.0,
                        offence.getTarget().getZ(), 10, 0.3, 0.5, 0.3, 0.1);
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            // The configured chance goes through Arc.pct before it is shown.
            return desc(this, Arc.pct(ArcaneConfig.COMMON.glyphChance.get()));
        }
    }
}

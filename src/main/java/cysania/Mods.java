/*
 * Defines the golem modifiers that add combat, movement and defensive effects, each a
 * GolemModifier subclass whose hooks act on hits, damage taken or AI ticks and whose getDetail
 * builds its tooltip line. Most hooks return early on the client, so world changes happen only on
 * the server. Shared helpers namespace resource ids, apply effects with the golem as source, and
 * tell magic damage apart. Cooldowns, periodic timers, area sweeps and the reentry flag live in
 * Arc, while tunable numbers come from ArcaneConfig and are read at each call.
 */
package cysania;

import dev.xkmc.l2core.base.effects.EffectUtil;
import dev.xkmc.l2damagetracker.contents.attack.DamageData;
import dev.xkmc.l2damagetracker.contents.attack.DamageModifier;
import dev.xkmc.modulargolems.content.core.StatFilterType;
import dev.xkmc.modulargolems.content.entity.common.AbstractGolemEntity;
import dev.xkmc.modulargolems.content.modifier.base.GolemModifier;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** All MG Arcane golem modifiers. */
public final class Mods {
    private Mods() {
    }

    /**
     * Namespaces ids under the mod id, so the modifier ids built from it do not clash with other
     * mods.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(CysaNia.MODID, path);
    }

    /**
     * Each tooltip number is turned into literal text and styled aqua, so it stands out from the
     * green sentence around it.
     */
    private static MutableComponent n(Object v) {
        return Component.literal(String.valueOf(v)).withStyle(ChatFormatting.AQUA);
    }

    // string descriptions
    private static List<MutableComponent> desc(GolemModifier m, Object... v) {
        // Each argument becomes an aqua component, and these fill the placeholders of the
        // translation key formed from the description id plus ".desc". For example, EmberTouch at
        // level 2 passes 4.
        MutableComponent[] r = new MutableComponent[v.length];
        for (int i = 0; i < r.length; i++) r[i] = n(v[i]);
        return List.of(Component.translatable(m.getDescriptionId() + ".desc", (Object[]) r)
                .withStyle(ChatFormatting.GREEN));
    }

    /**
     * Passes the golem to EffectUtil as the effect's source entity, so every effect applied here
     * is credited to the golem.
     */
    private static void eff(LivingEntity t, Holder<MobEffect> e, int dur, int amp, AbstractGolemEntity<?, ?> g) {
        EffectUtil.addEffect(t, new MobEffectInstance(e, dur, amp), g);
    }

    /**
     * Most hooks check this first, so entities, effects and healing change only on the logical
     * server.
     */
    private static boolean client(AbstractGolemEntity<?, ?> g) {
        return g.level().isClientSide();
    }

    /** magic-source detector: witches-resistant tag + any ars_* damage type. */
    private static boolean isMagic(DamageSource s) {
        // A source counts as magic if vanilla tags it as one witches resist, or if its damage type
        // key sits in any namespace starting with "ars_".
        if (s.is(DamageTypeTags.WITCH_RESISTANT_TO)) return true;
        return s.typeHolder().unwrapKey().filter(k -> k.location().getNamespace().startsWith("ars_")).isPresent();
    }

    public static class SourceLeech extends GolemModifier {
        public SourceLeech() {
            super(StatFilterType.ATTACK, 3);
        }

        @Override
        public void postHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.DefenceMax event, int level) {
            if (client(golem)) return;
            // Heals by a share of the final damage after defence. For example, 10 damage at level
            // 3 restores 3 health, and results of 0.01 or less are skipped.
            float heal = event.getDamageFinal() * 0.10f * level;
            if (heal > 0.01f) golem.heal(heal);
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, Arc.pct(0.10 * level));
        }
    }

    public static class EmberTouch extends GolemModifier {
        public EmberTouch() {
            super(StatFilterType.ATTACK, 3);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            if (client(golem)) return;
            // Burns for 2 + level seconds, so level 3 sets the target alight for 5 seconds.
            event.getTarget().igniteForSeconds(2 + level);
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, 2 + level);
        }
    }

    public static class TidalChill extends GolemModifier {
        public TidalChill() {
            super(StatFilterType.ATTACK, 3);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            if (client(golem)) return;
            // slowness, plus weakness at the top level
            LivingEntity t = event.getTarget();
            // Lasts 40 + 20 × level ticks, with the amplifier one below the level. At level 3 this
            // is 100 ticks of Slowness III, which the tooltip shows as 5 seconds through integer
            // division.
            eff(t, MobEffects.MOVEMENT_SLOWDOWN, 40 + 20 * level, level - 1, golem);
            if (level >= 3) eff(t, MobEffects.WEAKNESS, 60, 0, golem);
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, (40 + 20 * level) / 20, level);
        }
    }

    /** Tremor: mobs around the struck target are shoved outward, take splash
     *  damage and are slowed. The splash refuses to chain itself. */
    public static class Tremor extends GolemModifier {
        public Tremor() {
            super(StatFilterType.ATTACK, 3);
        }

        @Override
        public void postHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.DefenceMax event, int level) {
            // The flag is tested on entry and held for the whole splash, so if this method is
            // entered again while the splash runs, that call returns at once. The finally block
            // clears the flag even if a hurt call throws.
            if (client(golem) || Arc.busy) return;
            LivingEntity target = event.getTarget();
            // The splash is the config fraction of the final damage, times level. The radius grows
            // from 2 at level 1 to 3 at level 3.
            float splash = event.getDamageFinal()
                    * ArcaneConfig.COMMON.splashFraction.get().floatValue() * level;
            double radius = 1.5 + 0.5 * level;
            Arc.busy = true;
            try {
                Arc.around(golem, target, radius, e -> {
                    // shove the crowd radially out of the centre
                    double dx = e.getX() - target.getX(), dz = e.getZ() - target.getZ();
                    double d = Math.sqrt(dx * dx + dz * dz);
                    // Pushes 0.4 horizontally along the unit vector away from the target, plus
                    // 0.25 upward. Entities almost exactly at the centre get no sideways push,
                    // since the direction would be undefined.
                    if (d > 1e-3) e.push(dx / d * 0.4, 0.25, dz / d * 0.4);
                    // Marks the velocity as changed, so the push is sent to clients.
                    e.hurtMarked = true;
                    if (splash > 0.01f) e.hurt(golem.damageSources().mobAttack(golem), splash);
                    eff(e, MobEffects.MOVEMENT_SLOWDOWN, 30, 0, golem);
                });
            } finally {
                Arc.busy = false;
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, Arc.pct(ArcaneConfig.COMMON.splashFraction.get() * level), 1.5 + 0.5 * level);
        }
    }

    /** Gale Step: fall damage to the golem is cancelled, and whatever the
     *  golem strikes is knocked upward. */
    public static class GaleStep extends GolemModifier {
        public GaleStep() {
            super(StatFilterType.MOVEMENT, 2);
        }

        @Override
        public boolean onAttacked(AbstractGolemEntity<?, ?> golem, DamageData.Attack event, int level) {
            // Returning true for fall-tagged sources is how this hook reports the fall damage as
            // cancelled. Other damage passes through.
            return level > 0 && event.getSource().is(DamageTypeTags.IS_FALL);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            if (client(golem)) return;
            LivingEntity t = event.getTarget();
            // The upward push is 0.15 + 0.10 × level, or 0.35 at level 2, with hurtMarked set so
            // clients see it.
            t.push(0, 0.15 + 0.10 * level, 0);
            t.hurtMarked = true;
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this);
        }
    }

    /** Spectral Fangs: striking an enemy spawns a line of evoker fangs at it,
     *  one per level, on a per-golem cooldown that shortens with level. */
    public static class SpectralFangs extends GolemModifier {
        public SpectralFangs() {
            super(StatFilterType.ATTACK, 3);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            if (client(golem)) return;
            // The cooldown in ticks is the config value divided by level with integer division,
            // but never below 10. For example, a config of 60 at level 3 gives 20 ticks.
            if (!Arc.ready(golem, "mg_arcane_fang", Math.max(10, ArcaneConfig.COMMON.fangCooldown.get() / level)))
                return;
            LivingEntity t = event.getTarget();
            ServerLevel sl = (ServerLevel) golem.level();
            double dx = t.getX() - golem.getX(), dz = t.getZ() - golem.getZ();
            double d = Math.sqrt(dx * dx + dz * dz);
            if (d < 1e-3) {
                dx = 1;
                dz = 0;
                d = 1; // coincident -> fall back to the +X direction
            }
            dx /= d;
            dz /= d;
            // The fangs take the golem-to-target direction as an angle in radians, as the evoker
            // gives it.
            float yaw = (float) Math.atan2(dz, dx);
            // Spawns one fang per level, starting at the target and 1.3 blocks apart along the
            // golem-to-target line, each with a warmup of 3 ticks more than the last. At level 3
            // the offsets are 0, 1.3 and 2.6, with delays of 0, 3 and 6 ticks.
            for (int i = 0; i < level; i++) {
                double off = i * 1.3;
                sl.addFreshEntity(new EvokerFangs(sl, t.getX() + dx * off, t.getY(), t.getZ() + dz * off,
                        yaw, i * 3, golem));
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            // Divides by 20.0, so the tooltip shows the cooldown in fractional seconds.
            return desc(this, level,
                    Math.max(10, ArcaneConfig.COMMON.fangCooldown.get() / level) / 20.0);
        }
    }

    /** Arcane Ward: reduces magic damage taken and slowly tops up absorption
     *  to a level-scaled cap. */
    public static class ArcaneWard extends GolemModifier {
        /**
         * One id serves both the damage modifier and the absorption-cap attribute modifier, so
         * each is replaced rather than stacked.
         */
        private static final ResourceLocation ID = id("ward");

        public ArcaneWard() {
            super(StatFilterType.HEALTH, 3);
        }

        @Override
        public void onDamaged(AbstractGolemEntity<?, ?> golem, DamageData.Defence event, int level) {
            if (isMagic(event.getSource()))
                event.addDealtModifier(DamageModifier.multTotal(1 - 0.2f * level, ID));
        }

        @Override
        public void onAiStep(AbstractGolemEntity<?, ?> golem, int level) {
            // Runs once per 100 ticks, adding 2 absorption up to 4 per level, e.g. level 2 tops up
            // from 0 to 8 in four pulses. Absorption is clamped to the max-absorption attribute, so
            // the cap is added to it first.
            if (client(golem) || !Arc.every(golem, 100)) return;
            float cap = 4f * level;
            // Because the transient modifier is added or updated by id, calling this every pulse
            // keeps a single cap modifier, and it follows level changes.
            golem.getAttribute(Attributes.MAX_ABSORPTION).addOrUpdateTransientModifier(
                    new AttributeModifier(ID, cap, AttributeModifier.Operation.ADD_VALUE));
            float ab = golem.getAbsorptionAmount();
            if (ab < cap) golem.setAbsorptionAmount(Math.min(cap, ab + 2f));
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, Arc.pct(0.2 * level), 4 * level);
        }
    }

    /** Telekinesis: struck targets that are not already close are pulled
     *  toward the golem. */
    public static class Telekinesis extends GolemModifier {
        public Telekinesis() {
            super(StatFilterType.ATTACK, 2);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            if (client(golem)) return;
            LivingEntity t = event.getTarget();
            double dx = golem.getX() - t.getX(), dz = golem.getZ() - t.getZ();
            double d = Math.sqrt(dx * dx + dz * dz);
            // Targets within 1.6 blocks horizontally are left in place. Farther ones are pulled
            // along the unit vector toward the golem, with strength 0.3 × level, or 0.6 at level
            // 2.
            if (d < 1.6) return;
            t.push(dx / d * 0.3 * level, 0.05, dz / d * 0.3 * level);
            t.hurtMarked = true;
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this);
        }
    }

    /** Soul Siphon: every kill restores a fraction of the golem's max health. */
    public static class SoulSiphon extends GolemModifier {
        public SoulSiphon() {
            super(StatFilterType.HEALTH, 3);
        }

        @Override
        public void postHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.DefenceMax event, int level) {
            if (client(golem)) return;
            // Checked after the hit resolves, so only blows that leave the target dead or dying
            // heal the golem. This is 8% of max health per level, so 24% at level 3.
            if (event.getTarget().isDeadOrDying()) {
                golem.heal(golem.getMaxHealth() * 0.08f * level);
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, Arc.pct(0.08 * level));
        }
    }

    /** Sandblast: blinds the target on hit. */
    public static class Sandblast extends GolemModifier {
        public Sandblast() {
            super(StatFilterType.ATTACK, 2);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            if (client(golem)) return;
            // Blindness lasts 40 × level ticks, which matches the tooltip's 2 × level seconds. For
            // example, level 2 gives 80 ticks, or 4 seconds.
            eff(event.getTarget(), MobEffects.BLINDNESS, 40 * level, 0, golem);
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, 2 * level);
        }
    }

    /** Quagmire: while the golem has a target, mobs around it are slowed
     *  periodically, more strongly with level. */
    public static class Quagmire extends GolemModifier {
        public Quagmire() {
            super(StatFilterType.MASS, 3);
        }

        @Override
        public void onAiStep(AbstractGolemEntity<?, ?> subject, int level) {
            if (client(subject) || subject.getTarget() == null) return;
            // The interval is re-read from config on each tick. The effect lasts the interval plus
            // 20 ticks, so the slowness outlasts the gap until the next pulse and does not lapse
            // between pulses.
            int interval = ArcaneConfig.COMMON.auraInterval.get();
            if (!Arc.every(subject, interval)) return;
            // The radius is 3 + level, and the amplifier is level − 1, so level 3 applies Slowness
            // III within 6 blocks.
            int radius = 3 + level;
            int amp = level - 1;
            Arc.around(subject, radius, e ->
                    eff(e, MobEffects.MOVEMENT_SLOWDOWN, interval + 20, amp, subject));
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, 3 + level, level);
        }
    }

    /** Molten Shell: attackers that strike the golem directly are set alight. */
    public static class MoltenShell extends GolemModifier {
        public MoltenShell() {
            super(StatFilterType.HEALTH, 3);
        }

        @Override
        public void postDamaged(AbstractGolemEntity<?, ?> golem, DamageData.DefenceMax event, int level) {
            if (client(golem)) return;
            LivingEntity atk = event.getAttacker();
            // The direct entity must be the attacker itself. For projectile hits the direct entity
            // is the projectile, so only direct strikes ignite, and the golem never ignites
            // itself.
            if (atk != null && atk != golem && event.getSource().getDirectEntity() == atk) {
                atk.igniteForSeconds(2 + level);
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, 2 + level);
        }
    }

    /** Ash Cloud: while the golem has a target, mobs around it are weakened
     *  periodically, and from level II also briefly set on fire. */
    public static class AshCloud extends GolemModifier {
        public AshCloud() {
            super(StatFilterType.MASS, 3);
        }

        @Override
        public void onAiStep(AbstractGolemEntity<?, ?> subject, int level) {
            if (client(subject) || subject.getTarget() == null) return;
            int interval = ArcaneConfig.COMMON.auraInterval.get();
            if (!Arc.every(subject, interval)) return;
            int radius = 3 + level;
            Arc.around(subject, radius, e -> {
                // As with Quagmire, the effect runs 20 ticks past the interval so it stays in
                // place between pulses. Fire is added only from level 2 up.
                eff(e, MobEffects.WEAKNESS, interval + 20, 0, subject);
                if (level >= 2) e.igniteForSeconds(1);
            });
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, 3 + level);
        }
    }

    /** Scalding Steam: bonus damage on every strike, with a puff of steam
     *  particles at the target. */
    public static class ScaldingSteam extends GolemModifier {
        private static final ResourceLocation ID = id("steam");

        public ScaldingSteam() {
            super(StatFilterType.ATTACK, 3);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            // The damage modifier is added on both sides, before any client check, and multiplies
            // by 1 + 0.15 × level. Only the particles need the ServerLevel.
            event.addHurtModifier(DamageModifier.multTotal(1 + 0.15f * level, ID));
            if (golem.level() instanceof ServerLevel sl) {
                LivingEntity t = event.getTarget();
                // Sends 3 cloud particles at the target's mid-height, with a spread of 0.2 and a
                // speed of 0.01.
                sl.sendParticles(ParticleTypes.CLOUD, t.getX(), t.getY() + t.getBbHeight() * 0.5, t.getZ(),
                        3, 0.2, 0.2, 0.2, 0.01);
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, Arc.pct(0.15 * level));
        }
    }

    /** Thunderstrike: a chance to call a lightning strike on a struck target:
     *  a visual bolt plus damage and fire to the target and those nearby,
     *  with its own per-golem cooldown. */
    public static class Thunderstrike extends GolemModifier {
        public Thunderstrike() {
            super(StatFilterType.ATTACK, 3);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            if (client(golem)) return;
            double chance = ArcaneConfig.COMMON.lightningChance.get() * level;
            // nextFloat lies in [0, 1), so a chance of 1 or more always passes. The roll comes
            // before the cooldown check.
            if (golem.getRandom().nextFloat() >= chance) return;
            if (!Arc.ready(golem, "mg_arcane_bolt", ArcaneConfig.COMMON.lightningCooldown.get())) return;
            LivingEntity t = event.getTarget();
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(golem.level());
            if (bolt == null) return;
            bolt.moveTo(Vec3.atBottomCenterOf(t.blockPosition()));
            bolt.setVisualOnly(true); // damage and fire are applied below instead
            golem.level().addFreshEntity(bolt);
            float dmg = ArcaneConfig.COMMON.lightningDamage.get().floatValue();
            DamageSource src = golem.damageSources().lightningBolt();
            // The bolt is visual only, so this damage and fire stand in for a real strike. The
            // target and each entity Arc.around finds within 2.5 of it take the configured damage
            // and 2 seconds of fire.
            t.hurt(src, dmg);
            t.igniteForSeconds(2);
            Arc.around(golem, t, 2.5, e -> {
                e.hurt(src, dmg);
                e.igniteForSeconds(2);
            });
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            // The cooldown is divided by 20 with integer division, so the tooltip shows whole
            // seconds.
            return desc(this, Arc.pct(ArcaneConfig.COMMON.lightningChance.get() * level),
                    ArcaneConfig.COMMON.lightningDamage.get(),
                    ArcaneConfig.COMMON.lightningCooldown.get() / 20);
        }
    }

    /** Elemental Surge: a small damage bonus, and successive strikes cycle
     *  through fire / slowness / weakness / knock-up. */
    public static class ElementalSurge extends GolemModifier {
        private static final ResourceLocation ID = id("surge");

        public ElementalSurge() {
            super(StatFilterType.ATTACK, 3);
        }

        @Override
        public void onHurtTarget(AbstractGolemEntity<?, ?> golem, DamageData.Offence event, int level) {
            // The damage bonus of 1 + 0.05 × level applies on both sides, but the cycle counter
            // moves only on the server.
            event.addHurtModifier(DamageModifier.multTotal(1 + 0.05f * level, ID));
            if (client(golem)) return;
            CompoundTag tag = golem.getPersistentData();
            // getInt gives 0 when the key is missing, so a new golem starts with fire. The (n + 1)
            // & 3 step wraps the counter through 0 to 3, and the switch uses the value read before
            // the update.
            int n = tag.getInt("mg_arcane_surge");
            tag.putInt("mg_arcane_surge", (n + 1) & 3);
            LivingEntity t = event.getTarget();
            switch (n) {
                case 0 -> t.igniteForSeconds(2 + level);
                // Slowness here always uses amplifier 1, whatever the level, and lasts 40 + 20 ×
                // level ticks.
                case 1 -> eff(t, MobEffects.MOVEMENT_SLOWDOWN, 40 + 20 * level, 1, golem);
                case 2 -> eff(t, MobEffects.WEAKNESS, 40 + 20 * level, 0, golem);
                default -> {
                    t.push(0, 0.3 + 0.05 * level, 0);
                    t.hurtMarked = true;
                }
            }
        }

        @Override
        public List<MutableComponent> getDetail(int level) {
            return desc(this, Arc.pct(0.05 * level));
        }
    }
}

// Stand-in for L2DamageTracker's damage stages: one hit, shown to the golem modifiers of both sides.
package dev.xkmc.l2damagetracker.contents.attack;

import dev.xkmc.modulargolems.content.entity.common.AbstractGolemEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public interface DamageData {
    interface Attack {
        DamageSource getSource();

        LivingEntity getTarget();
    }

    interface Offence extends Attack {
        void addHurtModifier(DamageModifier modifier);
    }

    interface Defence extends Attack {
        void addDealtModifier(DamageModifier modifier);
    }

    interface DefenceMax extends Attack {
        float getDamageFinal();

        LivingEntity getAttacker();
    }

    final class Hit implements Offence, Defence, DefenceMax {
        private final LivingEntity target;
        private final DamageSource source;
        private final float amount;
        private final List<DamageModifier> modifiers = new ArrayList<>();

        public Hit(LivingEntity target, DamageSource source, float amount) {
            this.target = target;
            this.source = source;
            this.amount = amount;
        }

        public DamageSource getSource() {
            return source;
        }

        public LivingEntity getTarget() {
            return target;
        }

        public LivingEntity getAttacker() {
            return source.getEntity() instanceof LivingEntity e ? e : null;
        }

        public void addHurtModifier(DamageModifier modifier) {
            modifiers.add(modifier);
        }

        public void addDealtModifier(DamageModifier modifier) {
            modifiers.add(modifier);
        }

        /**
         * Every modifier, hurt or dealt, goes into one list and multiplies the starting amount,
         * e.g. 10 with factors 0.5 and 3 gives 15; L2DamageTracker also has additive and staged
         * modifier kinds.
         */
        public float getDamageFinal() {
            float damage = amount;
            for (var m : modifiers) damage *= m.factor();
            return damage;
        }

        // The stages before the damage lands; false when the struck golem cancels the hit.
        public boolean before() {
            var self = golem(target);
            var attacker = golem(source.getEntity());
            if (self != null)
                for (var e : self.modifiers.entrySet())
                    if (e.getKey().onAttacked(self, this, e.getValue())) return false;
            if (attacker != null) attacker.modifiers.forEach((m, level) -> m.onHurtTarget(attacker, this, level));
            if (self != null) self.modifiers.forEach((m, level) -> m.onDamaged(self, this, level));
            return true;
        }

        public void after() {
            var self = golem(target);
            var attacker = golem(source.getEntity());
            if (attacker != null) attacker.modifiers.forEach((m, level) -> m.postHurtTarget(attacker, this, level));
            if (self != null) self.modifiers.forEach((m, level) -> m.postDamaged(self, this, level));
        }

        private static AbstractGolemEntity<?, ?> golem(Entity e) {
            return e instanceof AbstractGolemEntity<?, ?> g ? g : null;
        }
    }
}

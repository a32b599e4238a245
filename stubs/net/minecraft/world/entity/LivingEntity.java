// Stand-in for Minecraft's living entity: health, absorption up to its max-absorption attribute, effects, and hurt through the damage stages.
package net.minecraft.world.entity;

import dev.xkmc.l2damagetracker.contents.attack.DamageData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    public float health = 20, maxHealth = 20, absorption;
    public int lastHurtByMobTimestamp;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void heal(float amount) {
        if (health > 0) health = Math.min(maxHealth, health + amount);
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float amount) {
        absorption = (float) Math.max(0, Math.min(amount, getAttribute(Attributes.MAX_ABSORPTION).getValue()));
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public void addEffect(MobEffectInstance effect) {
        addEffect(effect, null);
    }

    /**
     * Replaces any old effect outright here; Minecraft keeps the stronger or longer one.
     */
    public void addEffect(MobEffectInstance effect, Entity source) {
        effects.put(effect.getEffect(), effect);
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    // Below the bottom of the world there is no footing to land on.
    public boolean randomTeleport(double x, double y, double z, boolean particles) {
        // Any other spot is taken here; Minecraft needs solid footing and free space.
        if (y < -64) return false;
        moveTo(x, y, z);
        return true;
    }

    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || isDeadOrDying()) return false;
        var hit = new DamageData.Hit(this, source, amount);
        if (!hit.before()) return false;
        float damage = hit.getDamageFinal(), absorbed = Math.min(absorption, damage);
        absorption -= absorbed;
        // No armour, enchantment or invulnerability window lowers damage here, only the damage
        // stages and absorption.
        health = Math.max(0, health - (damage - absorbed));
        if (source.getEntity() instanceof Mob) lastHurtByMobTimestamp = tickCount;
        hit.after();
        return true;
    }
}

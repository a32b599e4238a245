// Stand-in for L2Core's effect helper.
package dev.xkmc.l2core.base.effects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class EffectUtil {
    public static void addEffect(LivingEntity entity, MobEffectInstance effect, Entity source) {
        entity.addEffect(effect, source);
    }
}

// Stand-in for Minecraft's damage source factory.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * Types hold only the tags listed, unlike vanilla, where for instance lightning_bolt is also
     * tagged is_lightning and fall bypasses_armor.
     */
    private static final Holder<DamageType> MOB_ATTACK = type("mob_attack", Set.of()),
            LIGHTNING_BOLT = type("lightning_bolt", Set.of()),
            MAGIC = type("magic", Set.of(DamageTypeTags.WITCH_RESISTANT_TO)),
            FALL = type("fall", Set.of(DamageTypeTags.IS_FALL));

    private static Holder<DamageType> type(String path, Set<TagKey<DamageType>> tags) {
        return new Holder.Reference<>(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", path)),
                new DamageType(tags));
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob, mob);
    }

    public DamageSource lightningBolt() {
        return new DamageSource(LIGHTNING_BOLT, null, null);
    }

    public DamageSource magic() {
        return new DamageSource(MAGIC, null, null);
    }

    public DamageSource fall() {
        return new DamageSource(FALL, null, null);
    }
}

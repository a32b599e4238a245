// Stand-in for Ars Nouveau's living-entity caster wrapper.
package com.hollingsworth.arsnouveau.api.spell.wrapped_caster;

import net.minecraft.world.entity.LivingEntity;

public record LivingCaster(LivingEntity livingEntity) {
}

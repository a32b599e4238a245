// Stand-in for Ars Nouveau's spell arrow, carrying the resolver that runs its spell on impact.
package com.hollingsworth.arsnouveau.common.entity;

import com.hollingsworth.arsnouveau.api.spell.EntitySpellResolver;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntitySpellArrow extends AbstractArrow {
    public final EntitySpellResolver spellResolver;

    public EntitySpellArrow(Level level, LivingEntity shooter, ItemStack pickup, ItemStack weapon,
            EntitySpellResolver spellResolver) {
        super(EntityType.ARROW, level, shooter);
        this.spellResolver = spellResolver;
    }
}

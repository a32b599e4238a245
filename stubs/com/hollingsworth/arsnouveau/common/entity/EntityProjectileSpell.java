// Stand-in for Ars Nouveau's spell projectile, leaving from its caster.
package com.hollingsworth.arsnouveau.common.entity;

import com.hollingsworth.arsnouveau.api.spell.EntitySpellResolver;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityProjectileSpell extends Entity {
    private static final EntityType<Entity> TYPE = new EntityType<>(null, 0.5f, 0.5f);
    public final EntitySpellResolver resolver;

    public EntityProjectileSpell(Level level, EntitySpellResolver resolver) {
        super(TYPE, level);
        this.resolver = resolver;
        var caster = resolver.spellContext.caster();
        moveTo(caster.getX(), caster.getY() + caster.getBbHeight() * 0.85, caster.getZ());
    }
}

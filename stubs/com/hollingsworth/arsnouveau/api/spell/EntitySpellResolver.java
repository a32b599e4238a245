// Stand-in for Ars Nouveau's resolver: resolves the glyphs on an entity, or launches the spell from its caster.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.common.entity.EntityProjectileSpell;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntitySpellResolver {
    public final SpellContext spellContext;

    public EntitySpellResolver(SpellContext spellContext) {
        this.spellContext = spellContext;
    }

    public void onCastOnEntity(ItemStack stack, Entity target, InteractionHand hand) {
        for (var part : spellContext.spell().unsafeList()) part.onResolveEntity(target, spellContext);
    }

    public void onCast(ItemStack stack, Level level) {
        // Always spawns a projectile here, whatever the form; Ars lets the form cast.
        level.addFreshEntity(new EntityProjectileSpell(level, this));
    }
}

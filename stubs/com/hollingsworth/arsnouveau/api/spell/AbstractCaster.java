// Stand-in for Ars Nouveau's spell caster data on a stack.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractCaster<T extends AbstractCaster<T>> {
    private final Spell spell;
    private final boolean hidden;

    protected AbstractCaster(Spell spell, boolean hidden) {
        this.spell = spell;
        this.hidden = hidden;
    }

    public Spell getSpell() {
        return spell;
    }

    public boolean isSpellHidden() {
        return hidden;
    }

    // Ars lets other glyph hooks change the spell here; none are loaded beside this stand-in.
    public Spell modifySpellBeforeCasting(Level level, Entity caster, InteractionHand hand, Spell spell) {
        return spell;
    }
}

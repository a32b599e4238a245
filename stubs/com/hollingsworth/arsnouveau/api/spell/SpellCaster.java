// Stand-in for Ars Nouveau's default spell caster.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellCaster extends AbstractCaster<SpellCaster> {
    public SpellCaster() {
        this(new Spell(), false);
    }

    public SpellCaster(Spell spell, boolean hidden) {
        super(spell, hidden);
    }
}

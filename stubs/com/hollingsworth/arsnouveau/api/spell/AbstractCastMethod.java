// Stand-in for Ars Nouveau's cast method glyph.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractCastMethod extends AbstractSpellPart {
    protected AbstractCastMethod(int cost) {
        super(cost);
    }
}

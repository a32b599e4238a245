// Stand-in for Ars Nouveau's Accelerate augment.
package com.hollingsworth.arsnouveau.common.spell.augment;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;

public class AugmentAccelerate extends AbstractSpellPart {
    public static final AugmentAccelerate INSTANCE = new AugmentAccelerate();

    private AugmentAccelerate() {
        super(10);
    }
}

// Stand-in for Ars Nouveau's glyph: its cost, and what it does to an entity the spell resolves on.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.entity.Entity;

public abstract class AbstractSpellPart {
    private final int cost;

    protected AbstractSpellPart(int cost) {
        this.cost = cost;
    }

    public int getCost() {
        return cost;
    }

    public void onResolveEntity(Entity target, SpellContext context) {
    }
}

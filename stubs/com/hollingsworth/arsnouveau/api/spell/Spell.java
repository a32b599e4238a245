// Stand-in for Ars Nouveau's spell: its glyphs in order.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the glyph list; an Ars spell also carries a name, color and sound.
 */
public class Spell {
    private final List<AbstractSpellPart> recipe;

    public Spell(AbstractSpellPart... parts) {
        recipe = List.of(parts);
    }

    public boolean isEmpty() {
        return recipe.isEmpty();
    }

    public int getCost() {
        return recipe.stream().mapToInt(AbstractSpellPart::getCost).sum();
    }

    public List<AbstractSpellPart> unsafeList() {
        return recipe;
    }

    public Mutable mutable() {
        return new Mutable(new ArrayList<>(recipe));
    }

    public static class Mutable {
        public List<AbstractSpellPart> recipe;

        Mutable(List<AbstractSpellPart> recipe) {
            this.recipe = recipe;
        }

        public Spell immutable() {
            return new Spell(recipe.toArray(new AbstractSpellPart[0]));
        }
    }
}

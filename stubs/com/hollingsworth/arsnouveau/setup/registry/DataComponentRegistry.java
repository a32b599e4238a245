// Stand-in for Ars Nouveau's data components.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.api.spell.SpellCaster;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;

public final class DataComponentRegistry {
    private static final DataComponentType<SpellCaster> CASTER = new DataComponentType<>();
    public static final Supplier<DataComponentType<SpellCaster>> SPELL_CASTER = () -> CASTER;
}

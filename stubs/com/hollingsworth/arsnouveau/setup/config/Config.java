// Stand-in for Ars Nouveau's client config.
package com.hollingsworth.arsnouveau.setup.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final ModConfigSpec.BooleanValue GLYPH_TOOLTIPS =
            new ModConfigSpec.BooleanValue(List.of("glyph_tooltips"), true);
}

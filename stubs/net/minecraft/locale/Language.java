// Stand-in for Minecraft's language table: translated text by key.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    public static final Map<String, String> TEXT = new HashMap<>();
}

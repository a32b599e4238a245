// Stand-in for NeoForge's mod config kinds.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}

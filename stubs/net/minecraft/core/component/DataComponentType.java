// Stand-in for Minecraft's item data component type, used as a key.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}

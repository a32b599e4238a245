// Stand-in for Minecraft's vanilla items.
package net.minecraft.world.item;

public final class Items {
    public static final Item ARROW = new Item(new Item.Properties());
}

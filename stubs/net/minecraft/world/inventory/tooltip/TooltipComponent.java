// Stand-in for Minecraft's image tooltip marker.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}

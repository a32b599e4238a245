// Stand-in for Modular Golems' mecha bow.
package dev.xkmc.modulargolems.content.item.ranged;

public class MetalGolemMechaBowItem extends MetalGolemBowItem {
    public MetalGolemMechaBowItem(Properties props, int pullTime, int damage) {
        super(props);
    }
}

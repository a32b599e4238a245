// Stand-in for Modular Golems' golem bow, made for metal golems.
package dev.xkmc.modulargolems.content.item.ranged;

import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class MetalGolemBowItem extends Item {
    public MetalGolemBowItem(Properties props) {
        super(props);
    }

    public boolean isFor(EntityType<?> type) {
        return type == MetalGolemEntity.TYPE;
    }
}

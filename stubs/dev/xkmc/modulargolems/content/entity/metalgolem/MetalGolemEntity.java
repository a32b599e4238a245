// Stand-in for Modular Golems' metal golem.
package dev.xkmc.modulargolems.content.entity.metalgolem;

import dev.xkmc.modulargolems.content.entity.common.AbstractGolemEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MetalGolemEntity extends AbstractGolemEntity<MetalGolemEntity, Object> {
    public static final EntityType<MetalGolemEntity> TYPE = new EntityType<>(MetalGolemEntity::new, 1.4f, 2.7f);

    public MetalGolemEntity(EntityType<MetalGolemEntity> type, Level level) {
        super(type, level);
        // Fixed at 100; real golems take health from their materials.
        health = maxHealth = 100;
    }
}

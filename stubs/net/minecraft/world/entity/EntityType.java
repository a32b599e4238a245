// Stand-in for Minecraft's entity type: its size and, where the game makes it by type, its factory.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new, 0, 0);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new, 0.6f, 1.95f);
    public static final EntityType<TamableAnimal> WOLF = new EntityType<>(TamableAnimal::new, 0.6f, 0.85f);
    public static final EntityType<Player> PLAYER = new EntityType<>(Player::new, 0.6f, 1.8f);
    /**
     * ARROW and EVOKER_FANGS have no factory here, so create throws, unlike Minecraft.
     */
    public static final EntityType<Entity> ARROW = new EntityType<>(null, 0.5f, 0.5f);
    public static final EntityType<Entity> EVOKER_FANGS = new EntityType<>(null, 0.5f, 0.8f);

    private final BiFunction<EntityType<T>, Level, T> factory;
    public final float width, height;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }
}

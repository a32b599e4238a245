// Stand-in for Minecraft's level: its entities, game time and side.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    public long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void addFreshEntity(Entity entity) {
        // Adds an entity already present again; Minecraft refuses a known id.
        entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    public Player getPlayerByUUID(UUID id) {
        for (var e : entities)
            if (e instanceof Player p && p.getUUID().equals(id)) return p;
        return null;
    }

    /**
     * Silent here; Minecraft plays it near, except to the given player.
     */
    public void playSound(Player except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
    }
}

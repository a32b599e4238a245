// Stand-in for Minecraft's entity: position, box, motion, fire and persistent data in a plain level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private Vec3 motion = new Vec3(0, 0, 0);
    public int tickCount, remainingFireTicks;
    public boolean hurtMarked, noGravity;
    public String team;
    public Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void moveTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(Vec3 pos) {
        moveTo(pos.x(), pos.y(), pos.z());
    }

    public float getBbHeight() {
        return type.height;
    }

    public AABB getBoundingBox() {
        double r = type.width / 2;
        return new AABB(x - r, y, z - r, x + r, y + type.height, z + r);
    }

    public double distanceToSqr(Entity e) {
        double dx = x - e.x, dy = y - e.y, dz = z - e.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Alive here means still in the level's entity list; Minecraft checks only that the entity is
     * not removed.
     */
    public boolean isAlive() {
        return level.entities.contains(this);
    }

    /**
     * Allied here only by equal team names, where Minecraft compares scoreboard teams.
     */
    public boolean isAlliedTo(Entity e) {
        return team != null && team.equals(e.team);
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void push(double dx, double dy, double dz) {
        motion = new Vec3(motion.x() + dx, motion.y() + dy, motion.z() + dz);
    }

    public Vec3 getDeltaMovement() {
        return motion;
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    /**
     * Does nothing here, while Minecraft plays the sound at the entity unless it is silent.
     */
    public void playSound(String sound, float volume, float pitch) {
    }
}

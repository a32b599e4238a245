// Stand-in for mob_weapon_api's weapon registry: the behavior of the highest priority entry taking the stack.
package dev.xkmc.mob_weapon_api.registry;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class WeaponRegistry {
    public static final WeaponRegistry BOW = new WeaponRegistry();

    public record Entry(Function<ItemStack, WeaponStatus> status, BiFunction<LivingEntity, ItemStack, Object> behavior,
            int priority) {
    }

    public final Map<ResourceLocation, Entry> entries = new HashMap<>();

    public void register(ResourceLocation id, Function<ItemStack, WeaponStatus> status,
            BiFunction<LivingEntity, ItemStack, Object> behavior, int priority) {
        entries.put(id, new Entry(status, behavior, priority));
    }

    public Object get(LivingEntity user, ItemStack stack) {
        return entries.values().stream().filter(e -> e.status().apply(stack) != WeaponStatus.INVALID)
                .max(Comparator.comparingInt(Entry::priority)).map(e -> e.behavior().apply(user, stack)).orElse(null);
    }
}

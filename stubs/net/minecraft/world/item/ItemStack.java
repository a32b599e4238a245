// Stand-in for Minecraft's item stack, starting from its item's components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;

    /**
     * No count is kept here, unlike Minecraft's stack.
     */
    public ItemStack(Item item) {
        this.item = item;
        components = new HashMap<>(item.components);
    }

    public Item getItem() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }
}

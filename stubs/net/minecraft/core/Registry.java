// Stand-in for a Minecraft registry: values by id, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public Holder.Reference<T> register(ResourceLocation id, T value) {
        var ref = new Holder.Reference<>(new ResourceKey<T>(id), value);
        // A second value under an id already in use silently replaces the first here, unlike
        // Minecraft, which throws on the duplicate.
        entries.put(id, ref);
        return ref;
    }

    public T get(ResourceLocation id) {
        var ref = entries.get(id);
        return ref == null ? null : ref.value();
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    public ResourceLocation getKey(T value) {
        for (var ref : entries.values())
            if (ref.value() == value) return ref.key().location();
        return null;
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }
}

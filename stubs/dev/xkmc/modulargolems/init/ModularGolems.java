// Stand-in for Modular Golems' mod class and its Registrate, which registers items under its namespace.
package dev.xkmc.modulargolems.init;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModularGolems {
    public static final Registrate REGISTRATE = new Registrate();

    public static ResourceLocation loc(String path) {
        return ResourceLocation.fromNamespaceAndPath("modulargolems", path);
    }

    public static class Registrate {
        public <T extends Item> ItemBuilder<T> item(String name, Function<Item.Properties, T> factory) {
            return new ItemBuilder<>(loc(name), factory);
        }
    }

    public static class ItemBuilder<T extends Item> {
        private final ResourceLocation id;
        private final Function<Item.Properties, T> factory;

        ItemBuilder(ResourceLocation id, Function<Item.Properties, T> factory) {
            this.id = id;
            this.factory = factory;
        }

        // Tags are data files generated apart from the running game.
        public ItemBuilder<T> tag(TagKey<Item> tag) {
            return this;
        }

        public ItemBuilder<T> lang(String name) {
            Language.TEXT.put("item." + id.getNamespace() + "." + id.getPath(), name);
            return this;
        }

        /**
         * Builds and registers the item at once with default properties and returns the item
         * itself; Registrate instead defers registration to the item registry event and returns an
         * entry.
         */
        public T register() {
            T item = factory.apply(new Item.Properties());
            BuiltInRegistries.ITEM.register(id, item);
            return item;
        }
    }
}

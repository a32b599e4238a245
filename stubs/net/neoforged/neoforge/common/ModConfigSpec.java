// Stand-in for NeoForge's config spec: values under their section path, starting at their defaults.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    public static class ConfigValue<T> {
        private final List<String> path;
        private T value;

        public ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            value = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        public T get() {
            return value;
        }

        /**
         * Only the held value changes here, whereas NeoForge also writes it into the loaded
         * config.
         */
        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        public IntValue(List<String> path, int defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        public DoubleValue(List<String> path, double defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        public BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        public EnumValue(List<String> path, T defaultValue) {
            super(path, defaultValue);
        }
    }

    // The range is what the host corrects a loaded file to; values set in the game stand as given.
    public static class Builder {
        private final List<String> section = new ArrayList<>();

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * Comment lines are dropped here, unlike NeoForge, which attaches them to the next defined
         * value.
         */
        public Builder comment(String... lines) {
            return this;
        }

        private List<String> path(String name) {
            var path = new ArrayList<>(section);
            path.add(name);
            return List.copyOf(path);
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            return new EnumValue<>(path(name), defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(path(name), defaultValue);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(path(name), defaultValue);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            // Returns an empty spec, unlike NeoForge, whose configure builds the spec from every
            // defined value.
            return Pair.of(consumer.apply(this), new ModConfigSpec());
        }
    }
}

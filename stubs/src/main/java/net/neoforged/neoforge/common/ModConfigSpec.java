// Stand-in for NeoForge's ModConfigSpec: values defined under sections, each taken from the
// loaded config when it is present and valid (of its type, within its range), else its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Unlike NeoForge's ModConfigSpec, whose values throw if read before a config is loaded, each
 * value here returns its default until acceptConfig runs.
 */
public class ModConfigSpec {

    private final List<ConfigValue<?>> values = new ArrayList<>();

    public void acceptConfig(UnmodifiableConfig config) {
        for (ConfigValue<?> value : values) value.load(config);
    }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /** Comments only go into a written file, which this stand-in never writes. */
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, 0, 0);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue, min, max);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, min, max);
        }

        public ModConfigSpec build() { return spec; }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, double min, double max) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = value.value = defaultValue;
            value.min = min;
            value.max = max;
            spec.values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {

        List<String> path;
        T defaultValue;
        T value;
        double min;
        double max;

        @Override
        public T get() {
            return value;
        }

        /** The value of a raw config entry, or null when the entry is not valid. */
        abstract T parse(Object raw);

        boolean inRange(Number number) {
            return number.doubleValue() >= min && number.doubleValue() <= max;
        }

        void load(UnmodifiableConfig config) {
            T parsed = parse(config.get(path));
            value = parsed == null ? defaultValue : parsed;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        @Override Boolean parse(Object raw) { return raw instanceof Boolean b ? b : null; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        @Override Double parse(Object raw) { return raw instanceof Number n && inRange(n) ? n.doubleValue() : null; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        @Override Integer parse(Object raw) { return raw instanceof Integer i && inRange(i) ? i : null; }
    }
}

// Stand-in for Minecraft's registry: values under ids, and the id of each value.
package net.minecraft.core;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public <V extends T> V register(ResourceLocation key, V value) {
        byKey.put(key, value);
        keys.put(value, key);
        return value;
    }

    /** Null when nothing is registered under the id. */
    public T get(ResourceLocation key) {
        return byKey.get(key);
    }

    /** Null when the value is not registered. */
    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    public Collection<T> values() {
        return byKey.values();
    }
}

// Stand-in for Forge's registry: names to values, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_NAME = new LinkedHashMap<>();
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(String name) {
        this.name = new ResourceLocation("minecraft", name);
        BY_NAME.put(this.name, this);
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> byName(ResourceLocation name) {
        ForgeRegistries.init();
        ForgeRegistry<V> r = (ForgeRegistry<V>) BY_NAME.get(name);
        if (r == null) throw new IllegalArgumentException("No registry " + name);
        return r;
    }

    public ResourceLocation getName() {
        return name;
    }

    public void register(ResourceLocation key, V value) {
        if (entries.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        entries.put(key, value);
        // Forge refuses a value registered twice; here getKey gives the later key.
        keys.put(value, key);
    }

    public V getValue(ResourceLocation key) {
        // Unknown keys give null; Forge's defaulted registries, like items, give their default
        // entry.
        return entries.get(key);
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    public Collection<V> getValues() {
        return entries.values();
    }

    public Map<ResourceLocation, V> getEntries() {
        return entries;
    }

    public Iterator<V> iterator() {
        return entries.values().iterator();
    }
}

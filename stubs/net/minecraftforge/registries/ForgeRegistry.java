// Stand-in of Forge 47's ForgeRegistry: one registry of named values, filled when registration fires, for building and running this mod without the game.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    /** Every registry, in the order registration fires for them. */
    static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
    private final ResourceKey<IForgeRegistry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<IForgeRegistry<V>> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> byKey(ResourceKey<? extends IForgeRegistry<V>> key) {
        for (ForgeRegistry<?> r : ALL) if (r.key.equals(key)) return (ForgeRegistry<V>) r;
        ForgeRegistry<V> created = new ForgeRegistry<>((ResourceKey<IForgeRegistry<V>>) key);
        ALL.add(created);
        return created;
    }

    public static List<ForgeRegistry<?>> all() { return List.copyOf(ALL); }

    static <V> ForgeRegistry<V> create(String name) { return byKey(new ResourceKey<>(new ResourceLocation("minecraft", name))); }

    public void register(ResourceLocation name, V value) {
        if (values.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
        values.put(name, value);
        names.put(value, name);
    }

    @Override public ResourceKey<IForgeRegistry<V>> getRegistryKey() { return key; }
    @Override public ResourceLocation getKey(V value) { return names.get(value); }
    /**
     * An unknown name gives null for every registry here. Forge's defaulted registries, such as
     * blocks and items, give their default value, air, instead.
     */
    @Override public V getValue(ResourceLocation name) { return values.get(name); }
    @Override public Set<ResourceLocation> getKeys() { return values.keySet(); }
}

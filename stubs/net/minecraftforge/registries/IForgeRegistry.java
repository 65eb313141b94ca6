// Stand-in of Forge 47's IForgeRegistry, for building and running this mod without the game.
package net.minecraftforge.registries;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<IForgeRegistry<V>> getRegistryKey();
    /** The registry name of a value, or null when it is not registered. */
    ResourceLocation getKey(V value);
    V getValue(ResourceLocation key);
    Set<ResourceLocation> getKeys();
}

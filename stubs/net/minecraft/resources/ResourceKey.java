// Stand-in of Minecraft 1.20.1's ResourceKey, for building and running this mod without the game.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}

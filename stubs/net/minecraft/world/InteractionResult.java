// Stand-in of Minecraft 1.20.1's InteractionResult, for building and running this mod without the game.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}

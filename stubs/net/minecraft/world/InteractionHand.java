// Stand-in of Minecraft 1.20.1's InteractionHand, for building and running this mod without the game.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}

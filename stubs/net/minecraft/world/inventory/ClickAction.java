// Stand-in of Minecraft 1.20.1's ClickAction, for building and running this mod without the game.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY, SECONDARY
}

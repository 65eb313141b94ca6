// Stand-in of Minecraft 1.20.1's ClickType, for building and running this mod without the game.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL
}

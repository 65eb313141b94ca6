// Stand-in of Forge 47's Dist, for building and running this mod without the game.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}

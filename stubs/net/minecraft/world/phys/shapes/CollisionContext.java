// Stand-in of Minecraft 1.20.1's CollisionContext, for building and running this mod without the game.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}

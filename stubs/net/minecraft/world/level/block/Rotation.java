// Stand-in of Minecraft 1.20.1's Rotation, for building and running this mod without the game.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** rotate: turns a horizontal direction by this many clockwise quarter turns. */
    public Direction m_55954_(Direction direction) {
        for (int i = 0; i < ordinal(); i++) direction = direction.getClockWise();
        return direction;
    }
}

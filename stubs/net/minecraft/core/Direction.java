// Stand-in of Minecraft 1.20.1's Direction, for building and running this mod without the game.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    /** getOpposite: the enum lists each direction beside its opposite. */
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    /** The horizontal direction a quarter turn clockwise seen from above; up and down stay. */
    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }
}

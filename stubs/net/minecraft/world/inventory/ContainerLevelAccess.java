// Stand-in of Minecraft 1.20.1's ContainerLevelAccess: the level and place a menu belongs to, for building and running this mod without the game.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record ContainerLevelAccess(Level level, BlockPos pos) {
    /** create */
    public static ContainerLevelAccess m_39289_(Level level, BlockPos pos) { return new ContainerLevelAccess(level, pos); }
}

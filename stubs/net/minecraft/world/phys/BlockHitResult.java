// Stand-in of Minecraft 1.20.1's BlockHitResult: where a block was clicked, for building and running this mod without the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(BlockPos pos, Direction direction) {
}

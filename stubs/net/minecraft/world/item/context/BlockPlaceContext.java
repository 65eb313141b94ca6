// Stand-in of Minecraft 1.20.1's BlockPlaceContext, for building and running this mod without the game.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public record BlockPlaceContext(Player player) {
    /** getHorizontalDirection: the placer's facing */
    public Direction m_8125_() { return player.facing; }
}

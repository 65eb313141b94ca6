// Stand-in of Minecraft 1.20.1's BlockItem, for building and running this mod without the game.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    /** The block's description id. */
    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }
}

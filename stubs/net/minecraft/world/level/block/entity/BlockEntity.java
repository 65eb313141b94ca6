// Stand-in of Minecraft 1.20.1's BlockEntity, for building and running this mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockEntityType<?> type;
    /** level */
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    protected BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    /** getBlockPos */
    public BlockPos m_58899_() { return f_58858_; }
    /** getLevel */
    public Level m_58904_() { return f_58857_; }
    public void setLevel(Level level) { f_58857_ = level; }
    public boolean isRemoved() { return removed; }

    /** setChanged: the stand-in saves only when asked to, so there is nothing to mark. */
    public void m_6596_() { }

    /** saveAdditional: a block entity writes its own data here. */
    protected void m_183515_(CompoundTag tag) { }

    /** load */
    public void m_142466_(CompoundTag tag) { }

    /** What the level stores for this block entity. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }

    public void invalidateCaps() { }

    public void setRemoved() {
        removed = true;
        invalidateCaps();
    }
}

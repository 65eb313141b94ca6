// Stand-in of Minecraft 1.20.1's Level: block states, block entities, players and items on the ground, and the tick that runs them, for building and running this mod without the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class Level implements BlockGetter {
    public static final BlockState AIR = new Block(BlockBehaviour.Properties.m_284310_()).m_49966_();
    /** isClientSide */
    public final boolean f_46443_;
    public final List<Player> players = new ArrayList<>();
    public final List<ItemEntity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    @Override public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, AIR); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /** isLoaded: every position within the build height. */
    public boolean m_46805_(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320; }

    /** Sets the state; a changed block loses its block entity, and an EntityBlock gets a new one. */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = state == AIR ? states.remove(pos) : states.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && (old == null || old.m_60734_() != state.m_60734_())) {
            blockEntities.remove(pos).setRemoved();
            be = null;
        }
        if (be == null && state.m_60734_() instanceof EntityBlock block) {
            be = block.m_142194_(pos, state);
            if (be != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
    }

    public void removeBlock(BlockPos pos) { setBlock(pos, AIR); }

    /** One game tick: block entity tickers, then each player (tick events around the inventory tick, pickup, open menu). */
    @SuppressWarnings("unchecked")
    public void tick() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = m_8055_(be.m_58899_());
            if (!be.isRemoved() && state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) be.getType());
                if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
            }
        }
        for (Player player : List.copyOf(players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_150109_().tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            if (!f_46443_) pickUpItems(player);
            if (player instanceof ServerPlayer serverPlayer) serverPlayer.tickMenu();
        }
        entities.forEach(e -> e.pickupDelay = Math.max(0, e.pickupDelay - 1));
        entities.removeIf(ItemEntity::isRemoved);
    }

    /** A player touching an item on the ground: the pickup event, then, unless cancelled, the plain inventory add. */
    private void pickUpItems(Player player) {
        for (ItemEntity item : List.copyOf(entities)) {
            boolean touching = Math.abs(item.x - player.x) <= 1 && Math.abs(item.y - player.y) <= 1 && Math.abs(item.z - player.z) <= 1;
            if (item.isRemoved() || item.pickupDelay > 0 || !touching) continue;
            if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, item))) continue;
            ItemStack stack = item.m_32055_();
            player.m_150109_().m_36054_(stack);
            if (stack.m_41619_()) item.m_146870_();
        }
    }
}

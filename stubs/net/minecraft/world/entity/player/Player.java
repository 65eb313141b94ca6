// Stand-in of Minecraft 1.20.1's Player, for building and running this mod without the game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    /** Chat lines this player has been sent. */
    public final List<Component> chat = new ArrayList<>();
    /** The horizontal direction the player looks in. */
    public Direction facing = Direction.NORTH;
    /** containerMenu: the open menu, or null when none is open. */
    public AbstractContainerMenu f_36096_;

    public Player(Level level) {
        super(level);
        setPos(0.5, 64, 0.5);
        level.players.add(this);
    }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : Inventory.SLOT_OFFHAND);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) { chat.add(message); }

    /** drop: puts the stack in the level at the player's feet; the player can take it back after 40 ticks. */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(level, x, y, z, stack);
        entity.pickupDelay = 40;
        level.entities.add(entity);
        return entity;
    }

    /** Right-click with the item in the hand. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        return stack.m_41619_() ? InteractionResultHolder.m_19098_(stack) : stack.m_41720_().m_7203_(level, this, hand);
    }

    /** Places the block item held in the main hand at pos, facing as the block chooses for this player. */
    public void placeBlock(BlockPos pos) {
        ItemStack stack = m_21120_(InteractionHand.MAIN_HAND);
        if (!(stack.m_41720_() instanceof BlockItem item)) return;
        level.setBlock(pos, item.getBlock().m_5573_(new BlockPlaceContext(this)));
        stack.m_41774_(1);
    }

    /** Right-click on the block at pos with the item in the hand. */
    public InteractionResult useBlock(BlockPos pos, InteractionHand hand) {
        return level.m_8055_(pos).use(level, this, hand, new BlockHitResult(pos, facing.m_122424_()));
    }

    public double distanceToSqr(BlockPos pos) { return pos.distToCenterSqr(x, y, z); }
}

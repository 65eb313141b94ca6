// Stand-in of Minecraft 1.20.1's AbstractContainerMenu: slots, data slots, the carried stack and the clicks on them, for building and running this mod without the game.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) { dataSlots.add(data); }

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);
    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** stillValid: the block at the place is that block and the player is within 8 blocks of it. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.level().m_8055_(access.pos()).is(block) && player.distanceToSqr(access.pos()) <= 64.0;
    }

    /** Copies the slots, the carried stack and the data slots into the client's copy of this menu. */
    public void broadcastTo(AbstractContainerMenu client) {
        for (int i = 0; i < f_38839_.size(); i++) client.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        client.carried = carried.m_41777_();
        for (int d = 0; d < dataSlots.size(); d++) {
            for (int i = 0; i < dataSlots.get(d).m_6499_(); i++) client.dataSlots.get(d).m_8050_(i, dataSlots.get(d).m_6413_(i));
        }
    }

    /**
     * moveItemStackTo: merges the stack into slots start..end-1 (backwards when reverse) that hold
     * the same item and tags, then puts the rest into the first empty slot that accepts it.
     * True when anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            ItemStack in = slot.m_7993_();
            if (in.m_41619_() || !ItemStack.isSameItemSameTags(in, stack)) continue;
            int move = Math.min(stack.m_41613_(), Math.min(slot.m_6641_(), stack.m_41741_()) - in.m_41613_());
            if (move > 0) {
                in.m_41769_(move);
                stack.m_41774_(move);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.split(Math.min(stack.m_41613_(), slot.m_6641_())));
                return true;
            }
        }
        return moved;
    }

    /**
     * clicked. PICKUP with the left (0) or right (1) button: the carried stack's item may handle
     * the click, then the slot stack's item; else the plain pickup, place, merge or swap.
     * QUICK_MOVE repeats quickMoveStack while it moves the same item out of the slot.
     */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_MOVE && slotId >= 0) {
            Slot slot = f_38839_.get(slotId);
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && moved.m_41720_() == slot.m_7993_().m_41720_()) moved = m_7648_(player, slotId);
            return;
        }
        if (type != ClickType.PICKUP || button > 1) return;
        ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        if (slotId == -999) {
            player.m_36176_(carried.split(action == ClickAction.PRIMARY ? carried.m_41613_() : 1), true);
            return;
        }
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        SlotAccess cursor = new SlotAccess() {
            @Override public ItemStack get() { return carried; }
            @Override public boolean m_142104_(ItemStack stack) { carried = stack; return true; }
        };
        if (!carried.m_41619_() && carried.m_41720_().m_142207_(carried, slot, action, player)) return;
        if (!inSlot.m_41619_() && inSlot.m_41720_().m_142305_(inSlot, carried, slot, action, player, cursor)) return;
        int wanted = action == ClickAction.PRIMARY ? carried.m_41613_() : 1;
        if (inSlot.m_41619_()) {
            carried = slot.safeInsert(carried, wanted);
        } else if (carried.m_41619_()) {
            if (slot.mayPickup(player)) carried = slot.remove(action == ClickAction.PRIMARY ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2);
        } else if (slot.m_5857_(carried)) {
            if (ItemStack.isSameItemSameTags(inSlot, carried)) {
                carried = slot.safeInsert(carried, wanted);
            } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                slot.m_5852_(carried);
                carried = inSlot;
            }
        } else if (ItemStack.isSameItemSameTags(inSlot, carried) && slot.mayPickup(player)) {
            int take = Math.min(action == ClickAction.PRIMARY ? inSlot.m_41613_() : 1, carried.m_41741_() - carried.m_41613_());
            if (take > 0) carried.m_41769_(slot.remove(take).m_41613_());
        }
        slot.m_6654_();
    }
}

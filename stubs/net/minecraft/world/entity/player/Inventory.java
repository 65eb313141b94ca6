// Stand-in of Minecraft 1.20.1's Inventory: 41 slots (0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand), for building and running this mod without the game.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] items = new ItemStack[41];
    /** selected */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    public Component getDisplayName() { return Component.m_237115_("container.inventory"); }

    /**
     * add: merges into stacks of the same item and tags (the selected slot, the offhand, then
     * slots 0-35), then fills empty slots 0-35, up to the max stack size. The stack shrinks by
     * what went in; true when all of it went in.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int[] order = new int[38];
        order[0] = f_35977_;
        order[1] = SLOT_OFFHAND;
        for (int i = 0; i < 36; i++) order[i + 2] = i;
        for (int slot : order) {
            ItemStack in = items[slot];
            if (!in.m_41619_() && ItemStack.isSameItemSameTags(in, stack)) {
                int move = Math.min(stack.m_41613_(), Math.min(in.m_41741_(), getMaxStackSize()) - in.m_41613_());
                if (move > 0) {
                    in.m_41769_(move);
                    stack.m_41774_(move);
                }
            }
        }
        for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) {
            if (items[slot].m_41619_()) {
                items[slot] = stack.split(Math.min(stack.m_41741_(), getMaxStackSize()));
            }
        }
        return stack.m_41619_();
    }

    /**
     * Ticks every stack with its index within its own part, as the player's inventory does on each
     * tick: 0-35 for the hotbar and main slots, 0-3 for the armour, 0 for the offhand.
     */
    public void tick() {
        for (int i = 0; i < items.length; i++) {
            int index = i < 36 ? i : i < SLOT_OFFHAND ? i - 36 : 0;
            if (!items[i].m_41619_()) {
                items[i].m_41720_().m_6883_(items[i], f_35978_.m_9236_(), f_35978_, index, index == f_35977_);
            }
        }
    }
}

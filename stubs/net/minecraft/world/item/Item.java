// Stand-in of Minecraft 1.20.1's Item, for building and running this mod without the game.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override public Item m_5456_() { return this; }
    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }
    /** getDefaultInstance */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /** item.<namespace>.<path> of the registry name. */
    public String getDescriptionId() {
        var key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.getNamespace() + "." + key.getPath();
    }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }

    /** use */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** overrideStackedOnOther: this item's stack, carried, is clicked onto a slot. */
    public boolean m_142207_(ItemStack carried, Slot slot, ClickAction action, Player player) { return false; }

    /** overrideOtherStackedOnMe: a slot holding this item's stack is clicked with the carried stack. */
    public boolean m_142305_(ItemStack inSlot, ItemStack carried, Slot slot, ClickAction action, Player player, SlotAccess cursor) { return false; }

    @Override
    public String toString() { return getDescriptionId(); }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }
    }
}

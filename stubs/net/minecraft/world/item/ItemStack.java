// Stand-in of Minecraft 1.20.1's ItemStack, for building and running this mod without the game.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** getItem; null when empty */
    public Item m_41720_() { return m_41619_() ? null : item; }
    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }
    /** isEmpty */
    public boolean m_41619_() { return item == null || count <= 0; }
    /** setCount */
    public void m_41764_(int count) { this.count = count; }
    /** grow */
    public void m_41769_(int amount) { count += amount; }
    /** shrink */
    public void m_41774_(int amount) { count -= amount; }

    /** copy, with the tag copied deep */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        ItemStack copy = m_41777_();
        if (!copy.m_41619_()) copy.m_41764_(count);
        return copy;
    }

    /** Takes up to amount off this stack into a new one with the same tag. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** getTag */
    public CompoundTag m_41783_() { return tag; }
    /** hasTag */
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }
    /** is */
    public boolean m_150930_(Item item) { return m_41720_() == item; }
    /** getMaxStackSize */
    public int m_41741_() { return m_41619_() ? 64 : item.m_41459_(); }
    /** getDescriptionId */
    public String m_41778_() { return m_41619_() ? "block.minecraft.air" : item.getDescriptionId(); }
    /** getHoverName */
    public Component m_41786_() { return Component.m_237115_(m_41778_()); }

    /** Same item and equal tags: only such stacks merge. */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        // Here two empty stacks with different leftover tags do not match, while Minecraft treats
        // any two empty stacks as the same.
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag save(CompoundTag into) {
        into.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        into.putByte("Count", (byte) count);
        if (tag != null) into.m_128365_("tag", tag.copy());
        return into;
    }

    /**
     * Any exception raised while reading the id escapes this method. Minecraft's of catches
     * runtime exceptions and returns the empty stack.
     */
    public static ItemStack of(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.getString("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.getByte("Count"));
        if (saved.m_128441_("tag")) stack.tag = saved.m_128469_("tag").copy();
        return stack;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41786_().getString(); }
}

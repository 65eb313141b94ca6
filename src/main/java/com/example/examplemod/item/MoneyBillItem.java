/*
 * Money bills whose stacks carry bookkeeping in their tag: how many of the stack's bills are fake,
 * a budget kept in step with that count, a version mark and a random token. The creation methods
 * stamp these values. Every path that moves bills between stacks gives the receiving stack a
 * rounded proportional share of the source's fakes through takeFakePart and takes the same share
 * from the source. Those paths are the two click handlers at the end, the inventory merges, and
 * the one-bill and whole-stack helpers they use. ensureToken backfills a missing token or budget,
 * so stacks made elsewhere still work with the accessors.
 */
package com.example.examplemod.item;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MoneyBillItem extends Item {
    /**
     * Short tag keys under which the bookkeeping is stored; renaming one makes existing stacks
     * lose that value.
     */
    private static final String TAG_FAKE_COUNT = "mfr";
    private static final String TAG_MARK = "mm";
    private static final String TAG_TOKEN = "mt";
    private static final String TAG_BUDGET = "mb";
    private static final int MARK_VERSION = 1;

    /**
     * Denomination of this bill item; the static getNominal(stack) below returns 0 for any stack
     * that is not a bill, empty ones included.
     */
    private final int nominal;

    public MoneyBillItem(Properties props, int nominal) {
        super(props);
        this.nominal = nominal;
    }

    public int getNominal() {
        return nominal;
    }

    public static int getNominal(ItemStack stack) {
        if (stack.m_41720_() instanceof MoneyBillItem bill) {
            return bill.getNominal();
        }
        return 0;
    }

    /**
     * Every bill is real: the fake count and budget start at 0. The fresh random token makes this
     * tag differ from that of any other bill stack.
     */
    public static ItemStack createRealStack(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(TAG_MARK, MARK_VERSION);
        tag.m_128356_(TAG_TOKEN, ThreadLocalRandom.current().nextLong());
        tag.m_128405_(TAG_FAKE_COUNT, 0);
        tag.m_128405_(TAG_BUDGET, 0);
        return stack;
    }

    public static ItemStack createFakeStack(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(TAG_MARK, MARK_VERSION);
        tag.m_128356_(TAG_TOKEN, ThreadLocalRandom.current().nextLong());
        // The whole stack counts as fake: for count 10, both the fake count and the budget are 10.
        tag.m_128405_(TAG_FAKE_COUNT, Math.max(0, Math.min(count, stack.m_41613_())));
        tag.m_128405_(TAG_BUDGET, Math.max(0, Math.min(count, stack.m_41613_())));
        return stack;
    }

    /**
     * Fills in only what is missing: a new random token, and a budget set from the stored fake
     * count clamped to the stack size. Empty stacks are left untouched.
     */
    private static void ensureToken(ItemStack stack) {
        if (stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(TAG_TOKEN)) {
            tag.m_128356_(TAG_TOKEN, ThreadLocalRandom.current().nextLong());
        }
        if (!tag.m_128441_(TAG_BUDGET)) {
            tag.m_128405_(TAG_BUDGET, Math.max(0, Math.min(tag.m_128451_(TAG_FAKE_COUNT), stack.m_41613_())));
        }
    }

    private static long getToken(ItemStack stack) {
        ensureToken(stack);
        return stack.m_41784_().m_128454_(TAG_TOKEN);
    }

    private static void setToken(ItemStack stack, long token) {
        ensureToken(stack);
        stack.m_41784_().m_128356_(TAG_TOKEN, token);
    }

    private static int getBudget(ItemStack stack) {
        ensureToken(stack);
        return Math.max(0, stack.m_41784_().m_128451_(TAG_BUDGET));
    }

    private static void setBudget(ItemStack stack, int value) {
        ensureToken(stack);
        stack.m_41784_().m_128405_(TAG_BUDGET, Math.max(0, value));
    }

    /**
     * Clamped on every read, so a count stored before the stack shrank never exceeds its size: a
     * stored 10 on a 6-bill stack reads as 6.
     */
    public static int getFakeCount(ItemStack stack) {
        if (stack.m_41619_()) return 0;
        CompoundTag tag = stack.m_41784_();
        int fake = tag.m_128451_(TAG_FAKE_COUNT);
        return Math.max(0, Math.min(fake, stack.m_41613_()));
    }

    public static int getRealCount(ItemStack stack) {
        return Math.max(0, stack.m_41613_() - getFakeCount(stack));
    }

    public static void setFakeCount(ItemStack stack, int fakeCount) {
        if (stack.m_41619_()) return;
        ensureToken(stack);
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(TAG_MARK, MARK_VERSION);
        int clamped = Math.max(0, Math.min(fakeCount, stack.m_41613_()));
        tag.m_128405_(TAG_FAKE_COUNT, clamped);
    }

    /**
     * Rewrites each matching stack so its stored fake count is the clamped one and its budget
     * equals it; a 6-bill stack with a stored fake count of 10 ends with fake 6 and budget 6.
     */
    public static void normalizeInventoryFakeData(Player player, Item billItem) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_() || !stack.m_150930_(billItem)) continue;

            ensureToken(stack);
            int fake = getFakeCount(stack);
            setFakeCount(stack, fake);
            setBudget(stack, fake);
        }
    }

    /**
     * Tops up existing stacks of the same bill to 64 in inventory order, never filling empty
     * slots, and returns what did not fit. Non-bills come back unchanged. Example: 30 incoming
     * with 12 fake onto a 50-bill stack moves 14 bills and round(12*14/30)=6 fakes, leaving 16
     * with 6 fake to return.
     */
    public static ItemStack mergeIntoPlayerInventory(Player player, ItemStack incoming) {
        if (incoming.m_41619_() || !(incoming.m_41720_() instanceof MoneyBillItem)) {
            return incoming;
        }

        ensureToken(incoming);
        int remainingCount = incoming.m_41613_();
        int remainingFake = getFakeCount(incoming);

        Inventory inv = player.m_150109_();
        // Сначала добиваем существующие стаки до 64, перенося фейки пропорционально.
        for (int i = 0; i < inv.m_6643_() && remainingCount > 0; i++) {
            ItemStack target = inv.m_8020_(i);
            if (target.m_41619_() || !target.m_150930_(incoming.m_41720_())) continue;
            if (target.m_41613_() >= 64) continue;

            int move = Math.min(64 - target.m_41613_(), remainingCount);
            if (move <= 0) continue;

            int moveFake = proportionalFake(remainingFake, remainingCount, move);
            target.m_41764_(target.m_41613_() + move);
            setFakeCount(target, getFakeCount(target) + moveFake);
            // Here the target's budget is reset to its new fake count, whereas the pickup merge
            // adds the moved fakes to the old budget.
            setBudget(target, getFakeCount(target));

            remainingCount -= move;
            remainingFake -= moveFake;
        }

        if (remainingCount <= 0) {
            return ItemStack.f_41583_;
        }

        ItemStack rest = incoming.m_255036_(remainingCount);
        // The fakes that were not moved travel with the leftover, so the merge leaves the total
        // fake count unchanged.
        setFakeCount(rest, remainingFake);
        setBudget(rest, remainingFake);
        return rest;
    }

    /**
     * Подбор в инвентарь: дозаполнение существующих стаков с переносом фейков.
     */
    public static ItemStack mergePickupIntoInventory(Player player, ItemStack incoming, Item billItem) {
        // Same top-up, but matched against the given bill item. The leftover is a new stack of
        // that item, so it gets a fresh token and none of the incoming tag.
        if (incoming.m_41619_() || !incoming.m_150930_(billItem)) {
            return incoming;
        }
        ensureToken(incoming);

        int remainingCount = incoming.m_41613_();
        int remainingFake = getFakeCount(incoming);

        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_() && remainingCount > 0; i++) {
            ItemStack target = inv.m_8020_(i);
            if (target.m_41619_() || !target.m_150930_(billItem)) continue;
            if (target.m_41613_() >= 64) continue;

            int move = Math.min(64 - target.m_41613_(), remainingCount);
            if (move <= 0) continue;

            int moveFake = takeFakePart(remainingFake, remainingCount, move);
            target.m_41764_(target.m_41613_() + move);
            setFakeCount(target, getFakeCount(target) + moveFake);
            setBudget(target, getBudget(target) + moveFake);

            remainingCount -= move;
            remainingFake -= moveFake;
        }

        if (remainingCount <= 0) {
            return ItemStack.f_41583_;
        }

        ItemStack rest = new ItemStack(billItem, remainingCount);
        setFakeCount(rest, remainingFake);
        setBudget(rest, remainingFake);
        return rest;
    }

    /**
     * Rounded proportional share of the fakes for moveCount of fromCount bills, capped at
     * moveCount, and 0 when any input is not positive. Moving one bill out of 3 with 1 fake gives
     * round(0.33)=0; with 2 fake it gives round(0.67)=1. Since the source loses exactly what the
     * target gains, the total across both stacks is kept.
     */
    private static int takeFakePart(int fromFake, int fromCount, int moveCount) {
        if (fromCount <= 0 || fromFake <= 0 || moveCount <= 0) return 0;
        return Math.min(moveCount, Math.max(0, Math.round((float) fromFake * moveCount / fromCount)));
    }

    public static int proportionalFake(int fromFake, int fromCount, int moveCount) {
        return takeFakePart(fromFake, fromCount, moveCount);
    }

    /**
     * Moves one bill into a stack that is below the smaller of its max size and 64, and returns
     * false when nothing moved. From 3 bills with 2 fake, the moved bill is fake, leaving 2 with 1
     * fake.
     */
    private static boolean moveOneBill(ItemStack from, ItemStack to) {
        if (from.m_41619_() || !from.m_150930_(to.m_41720_())) {
            return false;
        }
        if (to.m_41613_() >= Math.min(to.m_41741_(), 64)) {
            return false;
        }

        int fromCountBefore = from.m_41613_();
        int fromFakeBefore = getFakeCount(from);
        int moveFake = takeFakePart(fromFakeBefore, fromCountBefore, 1);

        int toFakeBefore = getFakeCount(to);
        to.m_41764_(to.m_41613_() + 1);
        setFakeCount(to, toFakeBefore + moveFake);
        setBudget(to, getBudget(to) + moveFake);

        from.m_41764_(fromCountBefore - 1);
        if (from.m_41613_() > 0) {
            setFakeCount(from, fromFakeBefore - moveFake);
            setBudget(from, Math.max(0, getBudget(from) - moveFake));
        }
        return true;
    }

    /**
     * Moves as many bills as fit in one go. A 60-bill target capped at 64 takes 4 from a 10-bill
     * stack with 5 fake, and round(5*4/10)=2 of them are fake.
     */
    private static boolean mergeBills(ItemStack from, ItemStack to) {
        if (from.m_41619_() || to.m_41619_() || !from.m_150930_(to.m_41720_())) {
            return false;
        }
        int free = Math.min(to.m_41741_(), 64) - to.m_41613_();
        if (free <= 0) {
            return false;
        }

        int move = Math.min(free, from.m_41613_());
        if (move <= 0) {
            return false;
        }

        int fromCountBefore = from.m_41613_();
        int fromFakeBefore = getFakeCount(from);
        int moveFake = takeFakePart(fromFakeBefore, fromCountBefore, move);

        int toFakeBefore = getFakeCount(to);
        to.m_41764_(to.m_41613_() + move);
        setFakeCount(to, toFakeBefore + moveFake);
        setBudget(to, getBudget(to) + moveFake);

        from.m_41764_(fromCountBefore - move);
        if (from.m_41613_() > 0) {
            setFakeCount(from, fromFakeBefore - moveFake);
            setBudget(from, Math.max(0, getBudget(from) - moveFake));
        }
        return true;
    }

    /**
     * Handles a click made with this bill stack on the cursor onto a slot; false leaves the click
     * to the default handling.
     */
    @Override
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) {
        ItemStack slotStack = slot.m_7993_();
        // A slot that takes no bills (an output, say) is left to the plain click.
        if (!slot.m_5857_(stack)) return false;

        // На стаке в курсоре: левый клик = добавить в стак слота под курсором.
        if (action == ClickAction.PRIMARY) {
            // Left click only merges into bills of the same item; anything else falls back to the
            // plain click.
            if (!slotStack.m_150930_(this)) return false;
            boolean changed = mergeBills(stack, slotStack);
            if (changed) slot.m_6654_();
            return changed;
        }

        // ПКМ по слоту с курсором: ровно 1 купюра из курсора в пустой слот (или +1 к стаку в слоте).
        if (action == ClickAction.SECONDARY) {
            if (slotStack.m_41619_()) {
                // A new one-bill stack with its own token. With 5 bills and 3 fake on the cursor,
                // round(3/5)=1, so the placed bill is fake and the cursor keeps 4 with 2 fake.
                ItemStack placed = new ItemStack(this, 1);
                setToken(placed, ThreadLocalRandom.current().nextLong());
                // Read before the shrink, since the fake count is clamped to the smaller size on read.
                int stackFake = getFakeCount(stack);
                int moveFake = takeFakePart(stackFake, stack.m_41613_(), 1);
                setFakeCount(placed, moveFake);
                setBudget(placed, moveFake);
                stack.m_41764_(stack.m_41613_() - 1);
                if (stack.m_41613_() > 0) {
                    setFakeCount(stack, stackFake - moveFake);
                    setBudget(stack, Math.max(0, getBudget(stack) - moveFake));
                }
                slot.m_5852_(placed);
                slot.m_6654_();
                return true;
            }
            if (slotStack.m_150930_(this)) {
                boolean changed = moveOneBill(stack, slotStack);
                if (changed) slot.m_6654_();
                return changed;
            }
        }
        return false;
    }

    /**
     * Handles a click on this bill stack in a slot while the cursor holds other; the cursor stack
     * is written back through access whenever it changes.
     */
    @Override
    public boolean m_142305_(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        // ПКМ по стаку в клетке инвентаря: разделить пополам, большая половина на курсор.
        if (action == ClickAction.SECONDARY && other.m_41619_() && stack.m_150930_(this) && stack.m_41613_() > 1) {
            int total = stack.m_41613_();
            // The cursor takes the larger half: 7 bills with 3 fake gives take 4 and
            // round(3*4/7)=2 fakes, leaving 3 with 1 fake in the slot. A single bill is never
            // split.
            int take = (total + 1) / 2;
            int stackFake = getFakeCount(stack);
            int takeFake = takeFakePart(stackFake, total, take);

            ItemStack carried = new ItemStack(this, take);
            setToken(carried, ThreadLocalRandom.current().nextLong());
            setFakeCount(carried, takeFake);
            setBudget(carried, takeFake);

            stack.m_41764_(total - take);
            if (stack.m_41613_() > 0) {
                setFakeCount(stack, stackFake - takeFake);
                setBudget(stack, Math.max(0, getBudget(stack) - takeFake));
            }

            // The split stack is placed on the cursor through SlotAccess. The rest is set back, so
            // a handler-backed slot (the printer output) hears of the change.
            access.m_142104_(carried);
            slot.m_5852_(stack);
            return true;
        }

        // Past the split, the cursor must hold this bill and the slot must accept it; an empty
        // cursor also stops here.
        if (!other.m_150930_(this) || !slot.m_5857_(other)) return false;

        // Left click pours the cursor into the slot stack, and right click moves one bill; either
        // way the cursor's new state is set through access.
        if (action == ClickAction.PRIMARY) {
            boolean changed = mergeBills(other, stack);
            if (changed) {
                slot.m_6654_();
                access.m_142104_(other);
            }
            return changed;
        }
        if (action == ClickAction.SECONDARY) {
            boolean changed = moveOneBill(other, stack);
            if (changed) {
                slot.m_6654_();
                access.m_142104_(other);
            }
            return changed;
        }
        return false;
    }
}

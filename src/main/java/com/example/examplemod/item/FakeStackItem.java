package com.example.examplemod.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Каждый тик обновляет стак у игрока в том слоте, где он лежит,
 * выставляя нужный номинал и количество с флагом фейковости.
 */
public class FakeStackItem extends Item {
    private final Supplier<Item> billSupplier;
    private final boolean fake;
    private final int amount;

    /**
     * Each tick, on the server, swaps this placeholder for real or fake bills of the set
     * denomination and count.
     */
    public FakeStackItem(Properties props, Supplier<Item> billSupplier, boolean fake, int amount) {
        // Stack size is limited to 1, so one slot holds one placeholder.
        super(props.m_41487_(1));
        this.billSupplier = billSupplier;
        this.fake = fake;
        this.amount = amount;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Runs only on the server; the client gets the change through the inventory sync.
        if (level.f_46443_) return;
        if (!(entity instanceof Player player)) return;

        // Убеждаемся что стак всё ещё наш
        if (!stack.m_150930_(this)) return;

        // Resolved at tick time through the supplier, not in the constructor.
        Item bill = billSupplier.get();
        ItemStack bills = fake
            ? MoneyBillItem.createFakeStack(bill, amount)
            : MoneyBillItem.createRealStack(bill, amount);

        // Заменяем стак в инвентаре игрока. slotId counts within the stack's own part of the
        // inventory (the offhand's is 0, as is the first hotbar slot's), so the slot is the one
        // that holds this very stack.
        int slot = -1;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i) == stack) slot = i;
        }
        if (slot >= 0) {
            // After this swap the slot no longer holds this item, so the check above prevents a
            // second replacement.
            player.m_150109_().m_6836_(slot, bills);
        }
    }
}

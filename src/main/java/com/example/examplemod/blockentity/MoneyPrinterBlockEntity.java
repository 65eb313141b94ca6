/*
 * Holds a printer's running flag, chosen bill index, tick timer and single output slot, and turns
 * them into bill stacks on server ticks. serverTick counts ticks up to the configured interval,
 * then adds up to the configured number of bills to the slot, capped at 64. It makes fake or real
 * stacks according to the block at this position. The same fields are saved and loaded through NBT
 * and exposed to the menu through a four-value ContainerData whose writes go through setRunning
 * and setCurrencyIndex. The slot is offered to other blocks as an item handler that rejects
 * insertion.
 */
package com.example.examplemod.blockentity;

import com.example.examplemod.MoneyRPMod;
import com.example.examplemod.block.MoneyPrinterBlock;
import com.example.examplemod.config.MoneyRPConfig;
import com.example.examplemod.item.MoneyBillItem;
import com.example.examplemod.menu.MoneyPrinterMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 伪钞/正钞打印机方块实体
 * 
 * <p>运行时每隔一定秒数自动输出钞票物品到输出槽。
 * 需要玩家手动开启，根据配置文件中的间隔和数量参数运行。</p>
 * 
 * <p>功能：</p>
 * <ul>
 *   <li>自动产出钞票物品（间隔和数量由 Config 控制）</li>
 *   <li>输出槽存储产出的钞票物品，可手动取出或导出</li>
 *   <li>切换面额对应的钞票产出</li>
 *   <li>提供 ContainerData 同步到客户端 GUI</li>
 * </ul>
 */
public class MoneyPrinterBlockEntity extends BlockEntity implements MenuProvider {

    /** 运行状态标签名（NBT） */
    private static final String TAG_RUNNING = "Running";
    /** 货币索引标签名（NBT） */
    private static final String TAG_CURRENCY_INDEX = "CurrencyIndex";
    /** 计时器标签名（NBT） */
    private static final String TAG_TIMER = "Timer";
    /** 背包标签名（NBT） */
    private static final String TAG_INVENTORY = "Inventory";

    /** 打印机是否正在运行 */
    private boolean isRunning = false;
    /** 当前选中的钞票物品在钞票列表中的索引 */
    private int currencyIndex = 0;
    /** 产出计时器（单位：tick） */
    private int timer = 0;

    /** 输出槽（单格，只存钞票物品） */
    private final ItemStackHandler outputHandler = new ItemStackHandler(1) {
        // Every slot change calls m_6596_, the same call made after the other state changes in
        // this class.
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        // Rejecting every stack here also blocks insertion through the exposed capability, while
        // extraction stays open.
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // 输出槽不允许玩家手动放入物品
            return false;
        }
    };
    /** Forge 物品能力的延迟可选 */
    private final LazyOptional<IItemHandler> outputOptional = LazyOptional.of(() -> outputHandler);

    /**
     * 创建打印机方块实体
     * 
     * @param pos   方块位置
     * @param state 方块状态
     */
    public MoneyPrinterBlockEntity(BlockPos pos, BlockState state) {
        super(MoneyRPMod.PRINTER_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * 判定当前方块是否为伪钞打印机
     * 
     * <p>通过方块类型确定方块实体的功能类型。</p>
     * 
     * @return 如果是伪钞打印机返回 true，否则（含尚无世界时）返回 false
     */
    public boolean isFake() {
        // Whether the printer is fake is read from the block now at this position, not stored, so
        // it is false before the entity has a level and whenever the block there is not a
        // MoneyPrinterBlock.
        if (f_58857_ == null) return false;
        return f_58857_.m_8055_(f_58858_).m_60734_() instanceof MoneyPrinterBlock mp && mp.isFake();
    }

    /**
     * 服务端每 tick 调用。
     * 当自动输出开启时，按定时器使用全局配置的间隔和产出数量向输出槽添加钞票。
     * 逻辑：timer++ → timer >= interval → 产出 billsPerCycle 张 → 重置 timer。
     * 有钞票在槽 → 增加，空槽 → 创建新 ItemStack。最多堆到 64 张。
     * 
     * @param level  世界
     * @param pos    方块位置
     * @param state  方块状态
     * @param be     方块实体
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, MoneyPrinterBlockEntity be) {
        // While stopped, ticks do nothing and the timer keeps its value until running resumes.
        if (!be.isRunning || level.f_46443_) return;

        Item billItem = be.getSelectedBillItem();
        // An index outside the bill list gives null here, which halts production without switching
        // the printer off.
        if (billItem == null) return;

        ItemStack output = be.outputHandler.getStackInSlot(0);
        // 如果输出槽已经有不同类型的钞票物品，停止产出
        if (!output.m_41619_() && !output.m_150930_(billItem)) {
            // A leftover stack of a different bill, for example after switching currency, switches
            // the printer off instead of mixing items; it stays off until it is turned on again.
            be.setRunning(false);
            return;
        }

        // Config seconds become ticks at 20 per second, so 5 seconds gives 100 ticks; a value of 0
        // makes the timer check below pass on every tick.
        int intervalTicks = MoneyRPConfig.getPrinterIntervalSeconds() * 20;
        int billsPerCycle = MoneyRPConfig.getPrinterBillsPerCycle();
        // Room is capped at 64 whatever the bill item's own stack limit. For example, 60 bills in
        // the slot with 10 per cycle gives toAdd 4. A full slot, or a per-cycle value of 0 or
        // less, returns before the timer moves, so a full slot pauses the count.
        int toAdd = Math.min(billsPerCycle, 64 - output.m_41613_());
        if (toAdd <= 0) return;

        be.timer++;

        // With a 100-tick interval, output happens on the 100th running tick with room since the
        // last reset, and the timer goes back to 0.
        if (be.timer >= intervalTicks) {
            be.timer = 0;

            // An empty slot gets a fresh stack from MoneyBillItem, marked fake or real for the
            // whole amount.
            if (output.m_41619_()) {
                // 创建新的钞票 ItemStack
                ItemStack produced = be.isFake()
                        ? MoneyBillItem.createFakeStack(billItem, toAdd)
                        : MoneyBillItem.createRealStack(billItem, toAdd);
                be.outputHandler.setStackInSlot(0, produced);
            } else {
                // 增加已有堆叠的数量
                output.m_41769_(toAdd);
                // 同步更新假币计数（如果此方块是伪钞打印机）
                if (be.isFake()) {
                    // Only the fake printer adds the new bills to the stack's fake count; the real
                    // printer just raises the stack size.
                    MoneyBillItem.setFakeCount(output, MoneyBillItem.getFakeCount(output) + toAdd);
                }
                // Putting the stack back through the handler's setStackInSlot triggers its
                // onContentsChanged callback.
                be.outputHandler.setStackInSlot(0, output);
            }
        }
    }

    /**
     * 获取当前选中的钞票物品
     * 
     * @return 当前货币面额对应的钞票物品，无效索引时返回 null
     */
    @Nullable
    public Item getSelectedBillItem() {
        // Values loaded from NBT are not clamped, so this bounds check is what turns an
        // out-of-range index into null instead of an error.
        List<Item> bills = MoneyRPMod.getAllBillItems();
        if (currencyIndex >= 0 && currencyIndex < bills.size()) {
            return bills.get(currencyIndex);
        }
        return null;
    }

    // ==================== 公共 API ====================

    /** @return 打印机是否正在运行 */
    public boolean isRunning() { return isRunning; }

    /**
     * 设置运行状态
     * 
     * @param running true 开启，false 关闭
     */
    public void setRunning(boolean running) {
        this.isRunning = running;
        m_6596_();
    }

    /** 切换运行状态（开 → 关 / 关 → 开） */
    public void toggleRunning() {
        setRunning(!isRunning);
    }

    /** @return 当前货币索引 */
    public int getCurrencyIndex() { return currencyIndex; }

    /**
     * 设置货币索引
     * 
     * <p>索引会被限制在 [0, billItems.size()-1] 范围内（列表为空时为 0）。
     * 切换货币时会自动重置计时器。</p>
     * 
     * @param index 新货币索引
     */
    public void setCurrencyIndex(int index) {
        List<Item> bills = MoneyRPMod.getAllBillItems();
        // Clamps into the bill list: with 3 bills, 7 becomes 2 and -1 becomes 0. An empty list
        // gives 0, which getSelectedBillItem then treats as no bill.
        this.currencyIndex = Math.max(0, Math.min(index, bills.size() - 1));
        // 切换货币时重置计时器
        this.timer = 0;
        m_6596_();
    }

    /** @return 输出槽处理器 */
    public ItemStackHandler getOutputHandler() { return outputHandler; }

    // ==================== NBT 存储 ====================

    /**
     * 将方块实体数据写入 NBT
     * 
     * @param tag 要写入的 NBT 标签
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_(TAG_RUNNING, isRunning);
        tag.m_128405_(TAG_CURRENCY_INDEX, currencyIndex);
        tag.m_128405_(TAG_TIMER, timer);
        // The output slot is stored in the handler's own serialized form under TAG_INVENTORY.
        tag.m_128365_(TAG_INVENTORY, outputHandler.serializeNBT());
    }

    /**
     * 从 NBT 读取方块实体数据
     * 
     * @param tag 要读取的 NBT 标签
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        isRunning = tag.m_128471_(TAG_RUNNING);
        // The loaded index is not clamped here; getSelectedBillItem guards its range.
        currencyIndex = tag.m_128451_(TAG_CURRENCY_INDEX);
        timer = tag.m_128451_(TAG_TIMER);
        // Only a tag that passes the TAG_INVENTORY check replaces the slot; otherwise the slot
        // keeps what it already holds.
        if (tag.m_128441_(TAG_INVENTORY)) {
            outputHandler.deserializeNBT(tag.m_128469_(TAG_INVENTORY));
        }
    }

    // ==================== MenuProvider ====================

    /** 获取打印机 GUI 的标题 */
    @Override
    public Component m_5446_() {
        // The title key follows isFake(), so it reflects the block now at this position.
        return Component.m_237115_(isFake() ?
                "block.money_rp.printer_fake" :
                "block.money_rp.printer_real");
    }

    /**
     * 获取菜单实例（供 GUI 使用）
     * 
     * <p>创建自定义 ContainerData 将打印机状态同步到客户端。</p>
     * 
     * @param containerId 容器 ID
     * @param playerInv   玩家物品栏
     * @param player      玩家
     * @return 打印机菜单实例
     */
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInv, Player player) {
        // 创建自定义 ContainerData，将打印机状态同步到客户端菜单
        // 包含运行状态、货币索引、计时器和产出间隔，产出由全局配置控制
        ContainerData data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                // Index 0 is running as 1 or 0, 1 is the currency index, 2 is the current timer
                // and 3 is the interval in ticks, read from config on each call.
                return switch (index) {
                    case 0 -> isRunning() ? 1 : 0;
                    case 1 -> getCurrencyIndex();
                    case 2 -> timer;
                    case 3 -> MoneyRPConfig.getPrinterIntervalSeconds() * 20;
                    default -> 0;
                };
            }
            @Override
            public void m_8050_(int index, int value) {
                // Only indices 0 and 1 accept writes. They go through setRunning and
                // setCurrencyIndex, so marking, clamping and the timer reset still apply; writes
                // to 2 and 3 are ignored.
                if (index == 0) setRunning(value != 0);
                if (index == 1) setCurrencyIndex(value);
            }
            @Override
            public int m_6499_() { return 4; }
        };

        return new MoneyPrinterMenu(containerId, playerInv, this, data);
    }

    // ==================== Capabilities ====================

    /**
     * 获取 Forge 物品能力处理器
     * 
     * <p>只暴露输出槽的物品处理器，只能从外部导出。</p>
     * 
     * @param cap  请求的能力类型
     * @param side 访问方向
     * @return 对应能力的处理器
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The same output slot is returned for every side, a null side included.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return outputOptional.cast();
        return super.getCapability(cap, side);
    }

    /**
     * 使所有缓存的 LazyOptional 失效
     * 
     * <p>在方块实体被移除时调用。</p>
     */
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the optional here means holders of it no longer reach the slot once the
        // entity's capabilities are invalidated.
        outputOptional.invalidate();
    }
}

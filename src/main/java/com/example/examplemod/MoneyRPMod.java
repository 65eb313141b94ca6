/*
 * Registers the money mod's content and hooks its runtime events. Nine bill denominations are
 * registered, and each gets four wrapper items: real and fake, as singles (count 1) and as stacks
 * (count 64). It also registers two printer blocks that share one block entity type, a scanner
 * block, three wallets, two menu types, a creative tab and a network channel with one packet. The
 * constructor attaches every deferred register to the mod bus, registers the common config and
 * subscribes this instance to the Forge bus. After that, each player tick normalizes fake-bill
 * data for every denomination, and bill pickups are merged into the inventory through
 * MoneyBillItem.
 */
package com.example.examplemod;

import com.example.examplemod.block.MoneyPrinterBlock;
import com.example.examplemod.block.ScanerMoneyBlock;
import com.example.examplemod.blockentity.MoneyPrinterBlockEntity;
import com.example.examplemod.config.MoneyRPConfig;
import com.example.examplemod.item.FakeStackItem;
import com.example.examplemod.item.MoneyBillItem;
import com.example.examplemod.item.WalletItem;
import com.example.examplemod.menu.MoneyPrinterMenu;
import com.example.examplemod.menu.WalletMenu;
import com.example.examplemod.network.PrinterPacket;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(MoneyRPMod.MODID)
public class MoneyRPMod {
    public static final String MODID = "money_rp";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each deferred register only collects suppliers here; nothing is created until the register
     * is attached to the mod event bus in the constructor.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    /**
     * Plain bills: the integer passed to MoneyBillItem matches the number in each registry name,
     * running from 1 up to 10000.
     */
    public static final RegistryObject<Item> BILL_1 = ITEMS.register("bill_1", () -> new MoneyBillItem(new Item.Properties(), 1));
    public static final RegistryObject<Item> BILL_5 = ITEMS.register("bill_5", () -> new MoneyBillItem(new Item.Properties(), 5));
    public static final RegistryObject<Item> BILL_10 = ITEMS.register("bill_10", () -> new MoneyBillItem(new Item.Properties(), 10));
    public static final RegistryObject<Item> BILL_20 = ITEMS.register("bill_20", () -> new MoneyBillItem(new Item.Properties(), 20));
    public static final RegistryObject<Item> BILL_100 = ITEMS.register("bill_100", () -> new MoneyBillItem(new Item.Properties(), 100));
    public static final RegistryObject<Item> BILL_500 = ITEMS.register("bill_500", () -> new MoneyBillItem(new Item.Properties(), 500));
    public static final RegistryObject<Item> BILL_1000 = ITEMS.register("bill_1000", () -> new MoneyBillItem(new Item.Properties(), 1000));
    public static final RegistryObject<Item> BILL_5000 = ITEMS.register("bill_5000", () -> new MoneyBillItem(new Item.Properties(), 5000));
    public static final RegistryObject<Item> BILL_10000 = ITEMS.register("bill_10000", () -> new MoneyBillItem(new Item.Properties(), 10000));

    /**
     * Each FakeStackItem gets a supplier of its base bill, a boolean that is false for the real_
     * entries and true for the fake_ ones, and a count of 1 here and 64 in the stack block below.
     * Passing a supplier means the bill's RegistryObject is read only when FakeStackItem asks for
     * it, not while items are being constructed.
     */
    public static final RegistryObject<Item> REAL_BILL_1 = ITEMS.register("real_bill_1", () -> new FakeStackItem(new Item.Properties(), () -> BILL_1.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_1 = ITEMS.register("fake_bill_1", () -> new FakeStackItem(new Item.Properties(), () -> BILL_1.get(), true, 1));
    public static final RegistryObject<Item> REAL_BILL_5 = ITEMS.register("real_bill_5", () -> new FakeStackItem(new Item.Properties(), () -> BILL_5.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_5 = ITEMS.register("fake_bill_5", () -> new FakeStackItem(new Item.Properties(), () -> BILL_5.get(), true, 1));
    public static final RegistryObject<Item> REAL_BILL_10 = ITEMS.register("real_bill_10", () -> new FakeStackItem(new Item.Properties(), () -> BILL_10.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_10 = ITEMS.register("fake_bill_10", () -> new FakeStackItem(new Item.Properties(), () -> BILL_10.get(), true, 1));
    public static final RegistryObject<Item> REAL_BILL_20 = ITEMS.register("real_bill_20", () -> new FakeStackItem(new Item.Properties(), () -> BILL_20.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_20 = ITEMS.register("fake_bill_20", () -> new FakeStackItem(new Item.Properties(), () -> BILL_20.get(), true, 1));
    public static final RegistryObject<Item> REAL_BILL_100 = ITEMS.register("real_bill_100", () -> new FakeStackItem(new Item.Properties(), () -> BILL_100.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_100 = ITEMS.register("fake_bill_100", () -> new FakeStackItem(new Item.Properties(), () -> BILL_100.get(), true, 1));
    public static final RegistryObject<Item> REAL_BILL_500 = ITEMS.register("real_bill_500", () -> new FakeStackItem(new Item.Properties(), () -> BILL_500.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_500 = ITEMS.register("fake_bill_500", () -> new FakeStackItem(new Item.Properties(), () -> BILL_500.get(), true, 1));
    public static final RegistryObject<Item> REAL_BILL_1000 = ITEMS.register("real_bill_1000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_1000.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_1000 = ITEMS.register("fake_bill_1000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_1000.get(), true, 1));
    public static final RegistryObject<Item> REAL_BILL_5000 = ITEMS.register("real_bill_5000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_5000.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_5000 = ITEMS.register("fake_bill_5000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_5000.get(), true, 1));
    public static final RegistryObject<Item> REAL_BILL_10000 = ITEMS.register("real_bill_10000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_10000.get(), false, 1));
    public static final RegistryObject<Item> FAKE_BILL_10000 = ITEMS.register("fake_bill_10000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_10000.get(), true, 1));

    /**
     * Stack variants take the same arguments as the singles above, except the count is 64.
     */
    public static final RegistryObject<Item> REAL_STACK_1 = ITEMS.register("real_stack_1", () -> new FakeStackItem(new Item.Properties(), () -> BILL_1.get(), false, 64));
    /**
     * The 1-denomination fake stack is registered as fake_stack, without the suffix the other
     * entries carry; renaming it would change its registry id.
     */
    public static final RegistryObject<Item> FAKE_STACK = ITEMS.register("fake_stack", () -> new FakeStackItem(new Item.Properties(), () -> BILL_1.get(), true, 64));
    public static final RegistryObject<Item> REAL_STACK_5 = ITEMS.register("real_stack_5", () -> new FakeStackItem(new Item.Properties(), () -> BILL_5.get(), false, 64));
    public static final RegistryObject<Item> FAKE_STACK_5 = ITEMS.register("fake_stack_5", () -> new FakeStackItem(new Item.Properties(), () -> BILL_5.get(), true, 64));
    public static final RegistryObject<Item> REAL_STACK_10 = ITEMS.register("real_stack_10", () -> new FakeStackItem(new Item.Properties(), () -> BILL_10.get(), false, 64));
    public static final RegistryObject<Item> FAKE_STACK_10 = ITEMS.register("fake_stack_10", () -> new FakeStackItem(new Item.Properties(), () -> BILL_10.get(), true, 64));
    public static final RegistryObject<Item> REAL_STACK_20 = ITEMS.register("real_stack_20", () -> new FakeStackItem(new Item.Properties(), () -> BILL_20.get(), false, 64));
    public static final RegistryObject<Item> FAKE_STACK_20 = ITEMS.register("fake_stack_20", () -> new FakeStackItem(new Item.Properties(), () -> BILL_20.get(), true, 64));
    public static final RegistryObject<Item> REAL_STACK_100 = ITEMS.register("real_stack_100", () -> new FakeStackItem(new Item.Properties(), () -> BILL_100.get(), false, 64));
    public static final RegistryObject<Item> FAKE_STACK_100 = ITEMS.register("fake_stack_100", () -> new FakeStackItem(new Item.Properties(), () -> BILL_100.get(), true, 64));
    public static final RegistryObject<Item> REAL_STACK_500 = ITEMS.register("real_stack_500", () -> new FakeStackItem(new Item.Properties(), () -> BILL_500.get(), false, 64));
    public static final RegistryObject<Item> FAKE_STACK_500 = ITEMS.register("fake_stack_500", () -> new FakeStackItem(new Item.Properties(), () -> BILL_500.get(), true, 64));
    public static final RegistryObject<Item> REAL_STACK_1000 = ITEMS.register("real_stack_1000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_1000.get(), false, 64));
    public static final RegistryObject<Item> FAKE_STACK_1000 = ITEMS.register("fake_stack_1000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_1000.get(), true, 64));
    public static final RegistryObject<Item> REAL_STACK_5000 = ITEMS.register("real_stack_5000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_5000.get(), false, 64));
    public static final RegistryObject<Item> FAKE_STACK_5000 = ITEMS.register("fake_stack_5000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_5000.get(), true, 64));
    public static final RegistryObject<Item> REAL_STACK_10000 = ITEMS.register("real_stack_10000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_10000.get(), false, 64));
    public static final RegistryObject<Item> FAKE_STACK_10000 = ITEMS.register("fake_stack_10000", () -> new FakeStackItem(new Item.Properties(), () -> BILL_10000.get(), true, 64));

    /**
     * The two printers share one properties chain and differ only in the boolean passed to
     * MoneyPrinterBlock: false for printer_real, true for printer_fake.
     */
    public static final RegistryObject<Block> PRINTER_REAL = BLOCKS.register("printer_real", () -> new MoneyPrinterBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_(), false));
    /**
     * Each block needs its own BlockItem, registered under the same name, to exist as an inventory
     * item.
     */
    public static final RegistryObject<Item> PRINTER_REAL_ITEM = ITEMS.register("printer_real", () -> new BlockItem(PRINTER_REAL.get(), new Item.Properties()));

    public static final RegistryObject<Block> PRINTER_FAKE = BLOCKS.register("printer_fake", () -> new MoneyPrinterBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_(), true));
    public static final RegistryObject<Item> PRINTER_FAKE_ITEM = ITEMS.register("printer_fake", () -> new BlockItem(PRINTER_FAKE.get(), new Item.Properties()));

    /**
     * One block entity type, named printer, is valid for both printer blocks, so both create a
     * MoneyPrinterBlockEntity. The builder is finished with a null argument.
     */
    public static final RegistryObject<BlockEntityType<MoneyPrinterBlockEntity>> PRINTER_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("printer", () -> BlockEntityType.Builder.m_155273_(MoneyPrinterBlockEntity::new, PRINTER_REAL.get(), PRINTER_FAKE.get()).m_58966_(null));

    /**
     * IForgeMenuType.create supplies the extra-data buffer when the menu is opened on the client,
     * so MoneyPrinterMenu must read back whatever the opening side wrote into it.
     */
    public static final RegistryObject<MenuType<MoneyPrinterMenu>> PRINTER_MENU = MENU_TYPES.register("printer",
        () -> IForgeMenuType.create((id, inv, buf) -> new MoneyPrinterMenu(id, inv, buf)));

    /**
     * Both the client and the server accept a peer only if its protocol string equals this value,
     * so changing it makes older peers incompatible.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Scanner block, built with the same properties chain as the printers.
     */
    public static final RegistryObject<Block> SCANER_MONEY = BLOCKS.register("scaner_money",
        () -> new ScanerMoneyBlock(
            BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_()));
    public static final RegistryObject<Item> SCANER_MONEY_ITEM = ITEMS.register("scaner_money",
        () -> new BlockItem(SCANER_MONEY.get(), new Item.Properties()));

    /**
     * The three wallets differ only in the WalletType enum value passed to WalletItem.
     */
    public static final RegistryObject<Item> SMALL_WALLET = ITEMS.register("small_wallet",
        () -> new WalletItem(WalletItem.WalletType.SMALL));
    public static final RegistryObject<Item> MEDIUM_WALLET = ITEMS.register("medium_wallet",
        () -> new WalletItem(WalletItem.WalletType.MEDIUM));
    public static final RegistryObject<Item> LARGE_WALLET = ITEMS.register("large_wallet",
        () -> new WalletItem(WalletItem.WalletType.LARGE));

    /**
     * WalletMenu::new must have the same (id, inventory, buffer) shape as the printer menu's
     * lambda.
     */
    public static final RegistryObject<MenuType<WalletMenu>> WALLET_MENU = MENU_TYPES.register("wallet",
        () -> IForgeMenuType.create(WalletMenu::new));

    /**
     * Returns the nine plain bills in ascending denomination order as an unmodifiable List.of. It
     * calls get() on every entry, so it only works after item registration has run.
     */
    public static List<Item> getAllBillItems() {
        return List.of(BILL_1.get(), BILL_5.get(), BILL_10.get(), BILL_20.get(),
                BILL_100.get(), BILL_500.get(), BILL_1000.get(), BILL_5000.get(), BILL_10000.get());
    }

    /**
     * The tab's icon comes from BILL_1 and its title from a translation key. The display callback
     * adds entries in a fixed order: for each denomination, the real bill, real stack, fake bill
     * and fake stack, then the wallets, the scanner and both printers. The plain BILL_ items
     * themselves are not listed.
     */
    public static final RegistryObject<CreativeModeTab> MONEY_RP_TAB = CREATIVE_TABS.register("money_rp_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> BILL_1.get().m_7968_())
                    .m_257941_(Component.m_237115_("itemGroup.money_rp.money_rp_tab"))
                    .m_257501_((params, output) -> {
                        output.m_246326_(REAL_BILL_1.get());
                        output.m_246326_(REAL_STACK_1.get());
                        output.m_246326_(FAKE_BILL_1.get());
                        output.m_246326_(FAKE_STACK.get());
                        output.m_246326_(REAL_BILL_5.get());
                        output.m_246326_(REAL_STACK_5.get());
                        output.m_246326_(FAKE_BILL_5.get());
                        output.m_246326_(FAKE_STACK_5.get());
                        output.m_246326_(REAL_BILL_10.get());
                        output.m_246326_(REAL_STACK_10.get());
                        output.m_246326_(FAKE_BILL_10.get());
                        output.m_246326_(FAKE_STACK_10.get());
                        output.m_246326_(REAL_BILL_20.get());
                        output.m_246326_(REAL_STACK_20.get());
                        output.m_246326_(FAKE_BILL_20.get());
                        output.m_246326_(FAKE_STACK_20.get());
                        output.m_246326_(REAL_BILL_100.get());
                        output.m_246326_(REAL_STACK_100.get());
                        output.m_246326_(FAKE_BILL_100.get());
                        output.m_246326_(FAKE_STACK_100.get());
                        output.m_246326_(REAL_BILL_500.get());
                        output.m_246326_(REAL_STACK_500.get());
                        output.m_246326_(FAKE_BILL_500.get());
                        output.m_246326_(FAKE_STACK_500.get());
                        output.m_246326_(REAL_BILL_1000.get());
                        output.m_246326_(REAL_STACK_1000.get());
                        output.m_246326_(FAKE_BILL_1000.get());
                        output.m_246326_(FAKE_STACK_1000.get());
                        output.m_246326_(REAL_BILL_5000.get());
                        output.m_246326_(REAL_STACK_5000.get());
                        output.m_246326_(FAKE_BILL_5000.get());
                        output.m_246326_(FAKE_STACK_5000.get());
                        output.m_246326_(REAL_BILL_10000.get());
                        output.m_246326_(REAL_STACK_10000.get());
                        output.m_246326_(FAKE_BILL_10000.get());
                        output.m_246326_(FAKE_STACK_10000.get());
                        output.m_246326_(SMALL_WALLET.get());
                        output.m_246326_(MEDIUM_WALLET.get());
                        output.m_246326_(LARGE_WALLET.get());
                        output.m_246326_(SCANER_MONEY_ITEM.get());
                        output.m_246326_(PRINTER_REAL_ITEM.get());
                        output.m_246326_(PRINTER_FAKE_ITEM.get());
                    })
                    .m_257652_()
    );

    /**
     * Forge passes the loading context, and its mod event bus is where registry events fire.
     */
    public MoneyRPMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // Each DeferredRegister must be attached here. Without that, none of the entries declared
        // above are registered and their RegistryObject.get() calls fail.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
        MENU_TYPES.register(modEventBus);
        // Registers MoneyRPConfig.SPEC as a COMMON config.
        context.registerConfig(ModConfig.Type.COMMON, MoneyRPConfig.SPEC);

        // Registering the instance, not the class, is what lets the non-static @SubscribeEvent
        // methods below receive Forge events.
        MinecraftForge.EVENT_BUS.register(this);

        // Packet discriminators start at 0 and go up by one per registration, so PrinterPacket
        // gets id 0. Any later packet must be registered after it and in the same order on both
        // sides.
        int id = 0;
        CHANNEL.registerMessage(id++, PrinterPacket.class, PrinterPacket::encode, PrinterPacket::decode, PrinterPacket::handle);
    }

    /**
     * Logs a fixed message once when the server starts.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Money_RP: \u043c\u043e\u0434 \u0432\u0430\u043b\u044e\u0442\u044b \u0437\u0430\u0433\u0440\u0443\u0436\u0435\u043d");
    }

    /**
     * Normalizes the fake data of every bill denomination in the player's inventory, once per
     * tick.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both a START and an END phase. Filtering to END runs the work once
        // per tick, and the check on the level's flag skips the rest of the ticks.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        // One call per denomination, in the same order as getAllBillItems. A new denomination has
        // to be added here as well as in that list.
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_1.get());
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_5.get());
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_10.get());
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_20.get());
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_100.get());
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_500.get());
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_1000.get());
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_5000.get());
        MoneyBillItem.normalizeInventoryFakeData(event.player, BILL_10000.get());
    }

    /**
     * Replaces normal pickup for bill stacks with MoneyBillItem's own merging, so bills are
     * combined with those already in the inventory.
     */
    @SubscribeEvent
    public void onItemPickup(EntityItemPickupEvent event) {
        // The stack carried by the item entity being picked up.
        ItemStack stack = event.getItem().m_32055_();
        // Empty stacks and non-bill items return early and go through the default pickup.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof MoneyBillItem moneyBillItem)) {
            return;
        }
        // Merge the bills into the inventory; the item entity is removed once nothing is left over
        ItemStack remaining = MoneyBillItem.mergePickupIntoInventory(event.getEntity(), stack, moneyBillItem);
        // Everything fit into the inventory: the entity is removed and the event cancelled, so the
        // default pickup does not run on the same stack a second time.
        if (remaining.m_41619_()) {
            event.getItem().m_146870_();
            event.setCanceled(true);
        } else {
            // Only part fit: the item entity keeps just the leftover stack returned by the merge,
            // and the event stays uncancelled.
            event.getItem().m_32045_(remaining);
        }
    }
}

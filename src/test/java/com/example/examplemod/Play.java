package com.example.examplemod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** A single-player round for a test: the mod loaded once as a client, a new server and client each time. */
final class Play {
    static final FMLJavaModLoadingContext MOD = ModLoader.load(Dist.CLIENT);
    final MinecraftServer server = new MinecraftServer();
    final Minecraft mc = new Minecraft(server);
    final ServerPlayer player = mc.serverPlayer();
    final Inventory inv = player.m_150109_();

    void ticks(int count) {
        for (int i = 0; i < count; i++) mc.tick();
    }

    /** The player places the block item from hotbar slot 9, facing the given way. */
    void place(Item item, BlockPos pos, net.minecraft.core.Direction facing) {
        inv.m_6836_(8, new ItemStack(item));
        inv.f_35977_ = 8;
        player.facing = facing;
        player.placeBlock(pos);
        inv.f_35977_ = 0;
    }

    /** Loads the mod's config from a folder holding the given file text, or from an empty one when null. */
    static void config(String toml) {
        try {
            Path dir = Files.createTempDirectory("config");
            if (toml != null) Files.writeString(dir.resolve("money_rp-common.toml"), toml);
            MOD.getConfigs().get(0).load(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

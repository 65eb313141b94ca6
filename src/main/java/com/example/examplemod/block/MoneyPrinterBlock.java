/*
 * Defines a printer block that comes in a fake and a real variant, chosen by the constructor flag,
 * and faces one of four directions. Its outline comes from one hand-built north shape that is
 * turned a quarter step at a time into east, south and west copies. Each shape query picks the
 * copy that matches FACING. On the server, using the block opens the MoneyPrinterBlockEntity
 * screen when the entity's isFake agrees with the block's. A ticker passes each tick to
 * MoneyPrinterBlockEntity.serverTick.
 */
package com.example.examplemod.block;

import com.example.examplemod.MoneyRPMod;
import com.example.examplemod.blockentity.MoneyPrinterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * 钞票打印机（isFake 区分伪钞打印机与正钞打印机）
 * 碰撞箱: 机身主体 + 其上的各个部件
 */
public class MoneyPrinterBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Fixed for each block instance; the block entity reads it back through isFake() to choose
     * between fake and real output and between the two titles.
     */
    private final boolean isFake;

    // 碰撞箱: 机身(0.875x0.375x0.875) + 部件
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83124_(
        // 机身主体
        Shapes.m_83048_(1/16.0, 0, 1/16.0, 15/16.0, 6/16.0, 15/16.0),
        // 机身上的部件
        Shapes.m_83048_(0.125, 0.3125, 0.46875, 0.875, 0.75, 0.53125),
        Shapes.m_83048_(0.328125, 0.09375, 0.046875, 0.671875, 0.234375, 0.125),
        Shapes.m_83048_(0.3125, 0.078125, 0.015625, 0.6875, 0.109375, 0.09375),
        Shapes.m_83048_(0.3125, 0.109375, 0.015625, 0.34375, 0.234375, 0.09375),
        Shapes.m_83048_(0.65625, 0.109375, 0.015625, 0.6875, 0.234375, 0.09375),
        // 侧面按钮
        Shapes.m_83048_(0.046875, 0.25, 0.6875, 0.125, 0.3125, 0.8125)
    );
    /**
     * Each rotated shape builds on the one before it, so EAST is one quarter turn from NORTH,
     * SOUTH two and WEST three. These initializers must stay below SHAPE_NORTH because static
     * fields initialize in textual order.
     */
    private static final VoxelShape SHAPE_EAST = rotateY(SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateY(SHAPE_EAST);
    private static final VoxelShape SHAPE_WEST = rotateY(SHAPE_SOUTH);

    /**
     * Both shape overrides return the same facing-specific shape, so the two queries always agree
     * for a given FACING.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShapeByFacing(state.m_61143_(FACING));
    }
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShapeByFacing(state.m_61143_(FACING));
    }
    @Override
    public boolean m_7923_(BlockState state) { return true; }

    private static VoxelShape getShapeByFacing(Direction facing) {
        // Any facing other than EAST, SOUTH or WEST, NORTH included, falls to the default branch.
        return switch (facing) { case EAST -> SHAPE_EAST; case SOUTH -> SHAPE_SOUTH; case WEST -> SHAPE_WEST; default -> SHAPE_NORTH; };
    }
    // 绕Y轴旋转90度: new X = 1 - old Z, new Z = old X
    private static VoxelShape rotateY(VoxelShape shape) {
        // Starts from an empty shape and unions in each turned box, keeping Y unchanged; for
        // example, the side button spanning Z 0.6875 to 0.8125 ends up spanning X 0.1875 to
        // 0.3125, and its X range 0.046875 to 0.125 becomes its Z range.
        VoxelShape result = Shapes.m_83040_();
        for (AABB b : shape.m_83299_())
            result = Shapes.m_83110_(result, Shapes.m_166049_(1-b.f_82293_, b.f_82289_, b.f_82288_, 1-b.f_82290_, b.f_82292_, b.f_82291_));
        return result;
    }

    public MoneyPrinterBlock(BlockBehaviour.Properties properties, boolean isFake) {
        super(properties);
        this.isFake = isFake;
        // A new block starts out facing NORTH until placement sets FACING from the placement
        // context.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }
    @Override public BlockState m_6843_(BlockState state, Rotation rotation) { return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING))); }
    @Override public BlockState m_6943_(BlockState state, Mirror mirror) { return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING))); }
    public boolean isFake() { return isFake; }
    @Override public BlockState m_5573_(BlockPlaceContext context) { return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()); }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }
    @Nullable @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new MoneyPrinterBlockEntity(pos, state); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success at once and opens nothing; only the server branch below opens
        // the screen, which is why the player can be cast to ServerPlayer.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockEntity be = level.m_7702_(pos);
        // The screen opens only when the entity at pos is a printer whose fake flag matches this
        // block's; otherwise the use is still consumed, with no screen. The block position is
        // written into the extra-data buffer that is sent with the screen-open request.
        if (be instanceof MoneyPrinterBlockEntity printer && printer.isFake() == isFake)
            NetworkHooks.openScreen((ServerPlayer) player, printer, buf -> buf.m_130064_(pos));
        return InteractionResult.CONSUME;
    }

    @Nullable @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned on the client, so production runs only on the server; block entity
        // types other than the printer's also get none.
        if (level.f_46443_) return null;
        return (type == MoneyRPMod.PRINTER_BLOCK_ENTITY.get())
            ? (lvl, pos, st, be) -> MoneyPrinterBlockEntity.serverTick(lvl, pos, st, (MoneyPrinterBlockEntity) be)
            : null;
    }
}

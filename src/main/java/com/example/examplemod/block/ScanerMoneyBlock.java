/*
 * Defines a scanner block with a four-way facing and a small outline of base, column and arm,
 * which turns with FACING by the same quarter-turn method the printer uses. It has no block entity
 * and keeps no state beyond its facing. On the server, using it while holding a MoneyBillItem
 * stack reads that stack's real and fake counts and sends them to the player as one translated
 * message. Any other held item passes the interaction on.
 */
package com.example.examplemod.block;

import com.example.examplemod.item.MoneyBillItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 钞票扫描仪
 * 形象: 底座 + 立柱 + 横臂
 * 使用: 手持钞票物品右键，显示其中真钞与假钞的数量
 * 提示信息直接发送到玩家聊天窗口
 */
public class ScanerMoneyBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // 单位: 1/16 (0.0625)
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83124_(
            // 底座
            m_49796_(5, 0, 7, 11, 0.5, 9),
            // 立柱
            m_49796_(7, 0, 9, 9, 5, 9.5),
            // 横臂
            m_49796_(5, 5, 7.25, 11, 6.5, 9.25)
    );

    /**
     * Chained rotations make EAST one quarter turn from NORTH, SOUTH two and WEST three; for
     * example, the arm spanning Z 7.25/16 to 9.25/16 in NORTH spans X 6.75/16 to 8.75/16 in EAST.
     */
    private static final VoxelShape SHAPE_EAST = rotateY(SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateY(SHAPE_EAST);
    private static final VoxelShape SHAPE_WEST = rotateY(SHAPE_SOUTH);

    /**
     * Both shape overrides return the same facing-specific shape.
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

    public ScanerMoneyBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new block faces NORTH until placement sets FACING from the context.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                  InteractionHand hand, BlockHitResult hit) {
        // The client returns success at once; counting and messaging happen only in the server
        // branch.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        ItemStack stack = player.m_21120_(hand);
        // Returning PASS rather than CONSUME lets other handling run when the held item is not a
        // bill.
        if (!(stack.m_41720_() instanceof MoneyBillItem)) return InteractionResult.PASS;

        // Both counts are read straight from the held stack as MoneyBillItem stores them; the
        // scanner never changes the stack.
        int fake = MoneyBillItem.getFakeCount(stack);
        int real = MoneyBillItem.getRealCount(stack);

        // The arguments go in the order real, then fake, so the scan_result translation must place
        // them in that order.
        player.m_213846_(
                Component.m_237110_("message.money_rp.scan_result", real, fake)
        );

        return InteractionResult.CONSUME;
    }

    /**
     * 根据朝向返回对应碰撞箱形状
     */
    private static VoxelShape getShapeByFacing(Direction facing) {
        // The default branch covers NORTH and any facing that is not horizontal.
        return switch (facing) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    /**
     * 绕Y轴顺时针旋转90度
     * new X = 1 - old Z,  new Z = old X
     */
    private static VoxelShape rotateY(VoxelShape shape) {
        // Y bounds are kept, and each box is unioned into a result that starts empty; for example,
        // the base spanning X 5/16 to 11/16 and Z 7/16 to 9/16 becomes X 7/16 to 9/16 and Z 5/16
        // to 11/16.
        VoxelShape result = Shapes.m_83040_();
        for (AABB box : shape.m_83299_()) {
            result = Shapes.m_83110_(result, Shapes.m_166049_(
                    1 - box.f_82293_, box.f_82289_, box.f_82288_,
                    1 - box.f_82290_, box.f_82292_, box.f_82291_
            ));
        }
        return result;
    }
}

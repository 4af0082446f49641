// Stand-in for Minecraft's ChestBlock: facing and waterlogged properties, a 27-slot chest block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class ChestBlock extends Block {
  public static final Property<Direction> FACING = Block.FACING;
  public static final Property<Boolean> WATERLOGGED = Block.WATERLOGGED;

  public ChestBlock() { super(true, false, null, FACING, WATERLOGGED); }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}

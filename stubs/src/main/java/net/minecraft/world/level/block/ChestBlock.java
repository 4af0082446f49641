// Stand-in for Minecraft's ChestBlock: facing and waterlogged, a 27-slot block entity.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Lacks Minecraft's chest type property, so chests never pair into double chests.
 */
public class ChestBlock extends Block {
  public static final Property<Direction> FACING = new Property<>("facing");
  public static final Property<Boolean> WATERLOGGED = new Property<>("waterlogged");

  public ChestBlock() {
    super(true, false, null);
    defaultState = new BlockState(this, Map.of(FACING, Direction.NORTH, WATERLOGGED, false));
  }

  @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}

// Stand-in for Minecraft's Block: solid or replaceable, its fluid, its default state.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

/**
 * One solid flag serves both isSolid and motion blocking, which Minecraft derives separately.
 */
public class Block {
  private final boolean solid, replaceable;
  private final Fluid fluid;
  protected BlockState defaultState = new BlockState(this, Map.of());

  public Block(boolean solid, boolean replaceable, Fluid fluid) {
    this.solid = solid;
    this.replaceable = replaceable;
    this.fluid = fluid;
  }

  public BlockState defaultBlockState() { return defaultState; }
  public boolean isSolid() { return solid; }
  public boolean isReplaceable() { return replaceable; }
  public Fluid getFluid() { return fluid; }
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }
  @SuppressWarnings("unchecked")
  public Holder.Reference<Block> builtInRegistryHolder() {
    return (Holder.Reference<Block>) BuiltInRegistries.BLOCK.wrapAsHolder(this);
  }
}

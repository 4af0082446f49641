// Stand-in for Minecraft's Block: whether it is solid or replaceable, the fluid it holds, its default state.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public class Block {
  public static final Property<Direction> FACING = new Property<>("facing", Direction.class);
  public static final Property<Boolean> WATERLOGGED = new Property<>("waterlogged", Boolean.class);
  private final boolean solid;
  private final boolean replaceable;
  private final Fluid fluid;
  private final BlockState defaultState;

  public Block(boolean solid, boolean replaceable, Fluid fluid, Property<?>... properties) {
    this.solid = solid;
    this.replaceable = replaceable;
    this.fluid = fluid;
    Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
    for (Property<?> p : properties) values.put(p, p == FACING ? Direction.NORTH : p == WATERLOGGED ? Boolean.FALSE : null);
    this.defaultState = new BlockState(this, values);
  }

  public BlockState defaultBlockState() { return defaultState; }

  public boolean isSolid() { return solid; }

  public boolean isReplaceable() { return replaceable; }

  public boolean isAir() { return this == Blocks.AIR; }

  public Fluid getFluid() { return fluid; }

  /** A block entity for blocks that carry one, else null. */
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

  @SuppressWarnings("unchecked")
  public Holder.Reference<Block> builtInRegistryHolder() {
    return (Holder.Reference<Block>) BuiltInRegistries.BLOCK.wrapAsHolder(this);
  }

  @Override
  public String toString() {
    return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
  }
}

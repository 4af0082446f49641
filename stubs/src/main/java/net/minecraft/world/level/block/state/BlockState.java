// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
  public Block getBlock() { return block; }
  public boolean is(Block other) { return block == other; }
  public boolean is(TagKey<Block> tag) { return block.builtInRegistryHolder().is(tag); }
  public boolean isAir() { return block == Blocks.AIR; }
  public boolean blocksMotion() { return block.isSolid(); }
  public boolean canBeReplaced() { return block.isReplaceable(); }

  /**
   * Accepts a property the block lacks, where Minecraft throws.
   */
  public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
    Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
    changed.put(property, value);
    return new BlockState(block, changed);
  }

  /**
   * A missing property gives null here, where Minecraft throws.
   */
  @SuppressWarnings("unchecked")
  public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }

  /** The fluid here: a fluid block's own, or water in a waterlogged block. */
  public FluidState getFluidState() {
    Fluid fluid = block.getFluid();
    if (fluid == null) fluid = Boolean.TRUE.equals(values.get(ChestBlock.WATERLOGGED)) ? Fluids.WATER : Fluids.EMPTY;
    return new FluidState(fluid);
  }
}

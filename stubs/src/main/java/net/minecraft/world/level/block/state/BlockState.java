// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public final class BlockState {
  private final Block block;
  private final Map<Property<?>, Comparable<?>> values;

  public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    this.block = block;
    this.values = Map.copyOf(values);
  }

  public Block getBlock() { return block; }

  public boolean is(Block other) { return block == other; }

  public boolean is(TagKey<Block> tag) { return block.builtInRegistryHolder().is(tag); }

  public boolean isAir() { return block.isAir(); }

  public boolean blocksMotion() { return block.isSolid(); }

  public boolean canBeReplaced() { return block.isReplaceable(); }

  public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.name() + " on " + block);
    Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
    changed.put(property, value);
    return new BlockState(block, changed);
  }

  public <T extends Comparable<T>> T getValue(Property<T> property) {
    Comparable<?> value = values.get(property);
    if (value == null) throw new IllegalArgumentException("No property " + property.name() + " on " + block);
    return property.valueClass().cast(value);
  }

  public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

  /** The fluid here: a fluid block's own, or water in a waterlogged block. */
  public FluidState getFluidState() {
    if (block.getFluid() != null) return new FluidState(block.getFluid());
    return Boolean.TRUE.equals(values.get(Block.WATERLOGGED)) ? new FluidState(Fluids.WATER) : new FluidState(Fluids.EMPTY);
  }

  @Override
  public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }

  @Override
  public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

  @Override
  public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}

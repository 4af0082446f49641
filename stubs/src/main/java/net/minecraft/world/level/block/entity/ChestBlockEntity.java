// Stand-in for Minecraft's ChestBlockEntity: a 27-slot container.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

/**
 * 27 slots only, without Minecraft's saving and loot tables.
 */
public class ChestBlockEntity extends BlockEntity implements Container {
  private final SimpleContainer items = new SimpleContainer(27);
  public ChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
  @Override public int getContainerSize() { return 27; }
  @Override public ItemStack getItem(int slot) { return items.getItem(slot); }
  @Override public void setItem(int slot, ItemStack stack) { items.setItem(slot, stack); }
}

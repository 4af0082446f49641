// Stand-in for Minecraft's Inventory: 36 main slots (0-8 the hotbar) and the off hand.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
  public final List<ItemStack> items = Arrays.asList(new ItemStack[36]), offhand = Arrays.asList(new ItemStack[1]);
  public int selected;

  public Inventory() { items.replaceAll(s -> ItemStack.EMPTY); offhand.set(0, ItemStack.EMPTY); }
  public ItemStack getSelected() { return items.get(selected); }

  /** Merges into matching stacks, then fills empty slots; true when all of it went in. */
  public boolean add(ItemStack stack) {
    for (ItemStack s : items) {
      if (!stack.isEmpty() && !s.isEmpty() && s.isSameItemSameComponents(stack) && s.getCount() < s.getMaxStackSize()) {
        int moved = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
        s.grow(moved);
        stack.shrink(moved);
      }
    }
    for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
      if (items.get(i).isEmpty()) { items.set(i, stack.copy()); stack.setCount(0); }
    }
    return stack.isEmpty();
  }

  public int countItem(Item item) {
    int n = 0;
    for (ItemStack s : items) if (s.is(item)) n += s.getCount();
    return n + (offhand.get(0).is(item) ? offhand.get(0).getCount() : 0);
  }
}

// Stand-in for Minecraft's AbstractHorse: a mob with a saddle slot (slot 0) in its inventory.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class AbstractHorse extends Mob {
  protected SimpleContainer inventory;

  public AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); createInventory(); }
  public int getInventoryColumns() { return 0; }

  /** Slot 0 the saddle, then 3 slots per column; old contents are kept. */
  protected void createInventory() {
    SimpleContainer old = inventory;
    inventory = new SimpleContainer(1 + 3 * getInventoryColumns());
    if (old != null) for (int i = 0; i < Math.min(old.getContainerSize(), inventory.getContainerSize()); i++) inventory.setItem(i, old.getItem(i));
  }

  @Override protected void dropEquipment() {
    for (int i = 0; i < inventory.getContainerSize(); i++) {
      spawnAtLocation(inventory.getItem(i));
      inventory.setItem(i, ItemStack.EMPTY);
    }
  }
}

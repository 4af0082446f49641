// Stand-in for Minecraft's AbstractChestedHorse: a horse that can carry a five-column chest.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class AbstractChestedHorse extends AbstractHorse {
  private boolean chest;

  public AbstractChestedHorse(EntityType<? extends AbstractChestedHorse> type, Level level) { super(type, level); }
  public boolean hasChest() { return chest; }
  /** Putting a chest on grows the inventory; taking it off keeps the slots, as they may still hold items. */
  public void setChest(boolean chest) { this.chest = chest; if (chest) createInventory(); }
  @Override public int getInventoryColumns() { return chest ? 5 : 0; }

  @Override protected void dropEquipment() {
    super.dropEquipment();
    if (chest) { spawnAtLocation(new ItemStack(Items.CHEST)); setChest(false); }
  }
}

// Stand-in for Minecraft's Player: inventory, cooldowns, food, levels, menus, names, messages.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.food.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.scores.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public abstract class Player extends LivingEntity {
  private final String name;
  private final Inventory inventory;
  private final ItemCooldowns cooldowns = new ItemCooldowns();
  private final FoodData foodData = new FoodData();
  public int experienceLevel;
  public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null);
  public AbstractContainerMenu containerMenu = inventoryMenu;
  private Component displayname, tabListDisplayName;
  /**
   * Messages are only recorded in these lists rather than sent to a client.
   */
  public final List<Component> chat = new ArrayList<>(), actionBar = new ArrayList<>();

  protected Player(Level level, String name, Inventory inventory) {
    super(EntityType.PLAYER, level);
    this.name = name;
    this.inventory = inventory;
    addAttribute(Attributes.BLOCK_INTERACTION_RANGE);
    addAttribute(Attributes.ENTITY_INTERACTION_RANGE);
    addAttribute(Attributes.BLOCK_BREAK_SPEED);
    addAttribute(NeoForgeMod.CREATIVE_FLIGHT);
  }

  public Component getName() { return Component.literal(name); }
  public String getScoreboardName() { return name; }
  public PlayerTeam getTeam() { return level().getScoreboard().getPlayersTeam(name); }
  /** The name as NameFormat listeners left it, in the team's colours. */
  public Component getDisplayName() {
    if (displayname == null) refreshDisplayName();
    return PlayerTeam.formatNameForTeam(getTeam(), displayname);
  }

  public void refreshDisplayName() {
    displayname = NeoForge.EVENT_BUS.post(new PlayerEvent.NameFormat(this, getName())).getDisplayname();
  }

  /** Null: the plain team-formatted name. */
  public Component getTabListDisplayName() { return tabListDisplayName; }

  public void refreshTabListName() {
    tabListDisplayName = NeoForge.EVENT_BUS.post(new PlayerEvent.TabListNameFormat(this)).getDisplayName();
  }

  public void displayClientMessage(Component message, boolean actionBar) { (actionBar ? this.actionBar : chat).add(message); }
  public void sendSystemMessage(Component message) { chat.add(message); }
  public boolean isLocalPlayer() { return false; }
  public Inventory getInventory() { return inventory; }
  public ItemCooldowns getCooldowns() { return cooldowns; }
  public FoodData getFoodData() { return foodData; }
  /** Creative mode: infinite materials, no wear. */
  public boolean instabuild;
  public boolean hasInfiniteMaterials() { return instabuild; }
  public void giveExperienceLevels(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }

  @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
    return switch (slot) {
      case MAINHAND -> inventory.getSelected();
      case OFFHAND -> inventory.offhand.get(0);
      default -> super.getItemBySlot(slot);
    };
  }

  @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    switch (slot) {
      case MAINHAND -> inventory.items.set(inventory.selected, stack);
      case OFFHAND -> inventory.offhand.set(0, stack);
      default -> super.setItemSlot(slot, stack);
    }
  }

  /**
   * Spawns the stack where the player stands, with no throw motion, and ignores
   * includeThrowerName, unlike Minecraft, which throws it from eye height.
   */
  public ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return spawnAtLocation(stack); }

  public void openMenu(Container container) {
    containerMenu = new AbstractContainerMenu(container);
    NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, containerMenu));
  }

  public void closeContainer() { containerMenu = inventoryMenu; }

  public void stopSleepInBed(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
    stopSleeping();
    if (updateLevelForSleepingPlayers && level() instanceof ServerLevel level) level.updateSleepingPlayerList();
  }

  @Override public void tick() { super.tick(); cooldowns.tick(); foodData.tick(); }
}

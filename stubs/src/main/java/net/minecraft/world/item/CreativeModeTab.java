// Stand-in for Minecraft's CreativeModeTab: a titled tab whose generator lists its items.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
  private Component title;
  private DisplayItemsGenerator generator;
  private List<ItemStack> displayItems = List.of();
  public static Builder builder() { return new Builder(); }
  public Component getDisplayName() { return title; }
  public void buildContents(ItemDisplayParameters parameters) {
    List<ItemStack> items = new ArrayList<>();
    // Duplicates are kept here; Minecraft throws when the same stack is added twice.
    generator.accept(parameters, item -> items.add(new ItemStack(item)));
    displayItems = List.copyOf(items);
  }
  public List<ItemStack> getDisplayItems() { return displayItems; }
  public record ItemDisplayParameters(boolean hasPermissions) {}
  public interface Output { void accept(ItemLike item); }
  public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

  public static class Builder {
    private final CreativeModeTab tab = new CreativeModeTab();
    public Builder title(Component title) { tab.title = title; return this; }
    /**
     * The icon is ignored here.
     */
    public Builder icon(Supplier<ItemStack> icon) { return this; }
    public Builder displayItems(DisplayItemsGenerator generator) { tab.generator = generator; return this; }
    public CreativeModeTab build() { return tab; }
  }
}

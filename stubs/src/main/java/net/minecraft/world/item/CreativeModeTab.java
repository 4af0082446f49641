// Stand-in for Minecraft's CreativeModeTab: a titled tab whose items are listed by its generator when it is built.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
  private final Component title;
  private final Supplier<ItemStack> icon;
  private final DisplayItemsGenerator generator;
  private List<ItemStack> displayItems = List.of();

  private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
    this.title = title;
    this.icon = icon;
    this.generator = generator;
  }

  public static Builder builder() { return new Builder(); }

  public Component getDisplayName() { return title; }

  public ItemStack getIconItem() { return icon.get(); }

  /** Rebuilds the tab's contents, as the client does when the creative screen opens. */
  public void buildContents(ItemDisplayParameters parameters) {
    List<ItemStack> items = new ArrayList<>();
    generator.accept(parameters, new Output() {
      @Override
      public void accept(ItemStack stack) { items.add(stack); }
    });
    displayItems = List.copyOf(items);
  }

  public List<ItemStack> getDisplayItems() { return displayItems; }

  public record ItemDisplayParameters(boolean hasPermissions) {}

  public interface Output {
    void accept(ItemStack stack);

    default void accept(ItemLike item) { accept(new ItemStack(item)); }
  }

  public interface DisplayItemsGenerator {
    void accept(ItemDisplayParameters parameters, Output output);
  }

  public static class Builder {
    private Component title = Component.empty();
    private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
    private DisplayItemsGenerator generator = (p, o) -> {};

    public Builder title(Component title) {
      this.title = title;
      return this;
    }

    public Builder icon(Supplier<ItemStack> icon) {
      this.icon = icon;
      return this;
    }

    public Builder displayItems(DisplayItemsGenerator generator) {
      this.generator = generator;
      return this;
    }

    public CreativeModeTab build() { return new CreativeModeTab(title, icon, generator); }
  }
}

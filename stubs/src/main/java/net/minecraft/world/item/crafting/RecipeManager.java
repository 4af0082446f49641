// Stand-in for Minecraft's RecipeManager: shapeless recipes from data, crafting a grid.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class RecipeManager {
  /** Each ingredient item once, in any slot, gives the result. */
  public record ShapelessRecipe(List<Item> ingredients, ItemStack result) {}
  private Map<ResourceLocation, ShapelessRecipe> recipes = Map.of();
  public void replaceRecipes(Map<ResourceLocation, ShapelessRecipe> recipes) { this.recipes = Map.copyOf(recipes); }
  public Map<ResourceLocation, ShapelessRecipe> getRecipes() { return recipes; }

  /** The first recipe whose ingredients are exactly the grid's non-empty stacks, else empty. */
  public ItemStack craft(List<ItemStack> grid) {
    List<Item> items = grid.stream().filter(s -> !s.isEmpty()).map(ItemStack::getItem).toList();
    for (ShapelessRecipe recipe : recipes.values()) {
      List<Item> left = new ArrayList<>(items);
      if (recipe.ingredients.size() == items.size() && recipe.ingredients.stream().allMatch(left::remove)) {
        return recipe.result.copy();
      }
    }
    return ItemStack.EMPTY;
  }
}

// Stand-in for JEI's RecipeType: a recipe kind's id and the class of its recipes.
package mezz.jei.api.recipe;

import net.minecraft.resources.*;

public record RecipeType<T>(ResourceLocation uid, Class<? extends T> recipeClass) {
  public static <T> RecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
    return new RecipeType<>(ResourceLocation.fromNamespaceAndPath(namespace, path), recipeClass);
  }
}

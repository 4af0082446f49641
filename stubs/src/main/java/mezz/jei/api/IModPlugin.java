// Stand-in for JEI's IModPlugin: a plugin's id and its three registration steps.
package mezz.jei.api;

import mezz.jei.api.registration.*;
import net.minecraft.resources.*;

public interface IModPlugin {
  ResourceLocation getPluginUid();
  default void registerCategories(IRecipeCategoryRegistration registration) {}
  default void registerRecipes(IRecipeRegistration registration) {}
  default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {}
}

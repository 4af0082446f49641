// Stand-in for JEI's IRecipeCatalystRegistration: the items that make a recipe type.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.*;
import net.minecraft.world.level.*;

public interface IRecipeCatalystRegistration {
  void addRecipeCatalysts(RecipeType<?> type, ItemLike... catalysts);
}

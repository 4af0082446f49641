// Stand-in for JEI's IRecipeRegistration: where plugins add recipes to a registered type.
package mezz.jei.api.registration;

import java.util.*;
import mezz.jei.api.recipe.*;

public interface IRecipeRegistration {
  <T> void addRecipes(RecipeType<T> type, List<T> recipes);
}

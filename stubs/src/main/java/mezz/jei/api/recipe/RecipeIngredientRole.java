// Stand-in for JEI's RecipeIngredientRole: what a slot's ingredient does in the recipe.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT }

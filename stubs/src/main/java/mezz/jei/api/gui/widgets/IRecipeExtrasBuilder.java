// Stand-in for JEI's IRecipeExtrasBuilder: adds arrow and plus-sign widgets to a recipe.
package mezz.jei.api.gui.widgets;

public interface IRecipeExtrasBuilder {
  interface Placeable { void setPosition(int x, int y); }
  Placeable addRecipeArrowWidget();
  Placeable addRecipePlusSignWidget();
}

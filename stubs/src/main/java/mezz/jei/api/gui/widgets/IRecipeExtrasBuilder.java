// Stand-in for JEI's IRecipeExtrasBuilder: adds the arrow and plus-sign widgets to a recipe.
package mezz.jei.api.gui.widgets;

public interface IRecipeExtrasBuilder {
  /** A widget added by the builder, placed with setPosition. */
  interface Placeable {
    void setPosition(int x, int y);
  }

  Placeable addRecipeArrowWidget();

  Placeable addRecipePlusSignWidget();
}

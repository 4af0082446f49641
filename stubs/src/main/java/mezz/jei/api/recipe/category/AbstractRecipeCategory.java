// Stand-in for JEI's AbstractRecipeCategory: type, title, icon and size given up front.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.recipe.*;
import net.minecraft.network.chat.*;

public abstract class AbstractRecipeCategory<T> implements IRecipeCategory<T> {
  private final RecipeType<T> type;
  private final Component title;
  private final IDrawable icon;
  private final int width, height;

  protected AbstractRecipeCategory(RecipeType<T> type, Component title, IDrawable icon, int width, int height) {
    this.type = type;
    this.title = title;
    this.icon = icon;
    this.width = width;
    this.height = height;
  }

  @Override public RecipeType<T> getRecipeType() { return type; }
  @Override public Component getTitle() { return title; }
  @Override public IDrawable getIcon() { return icon; }
  @Override public int getWidth() { return width; }
  @Override public int getHeight() { return height; }
}

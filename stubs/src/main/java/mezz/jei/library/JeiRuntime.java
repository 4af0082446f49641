// Stand-in for JEI's runtime: loads @JeiPlugin classes, keeps what they add, lays out recipes.
package mezz.jei.library;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.gui.widgets.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.loading.*;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration {
  /** The icon made by createDrawableItemLike: a 16x16 item. */
  public record ItemDrawable(ItemStack stack) implements IDrawable {
    @Override public int getWidth() { return 16; }
    @Override public int getHeight() { return 16; }
  }

  /** A laid-out slot and the stacks it shows (backgrounds are not kept). */
  public record Slot(List<ItemStack> stacks) implements IRecipeSlotBuilder {
    @Override public IRecipeSlotBuilder setStandardSlotBackground() { return this; }
    @Override public IRecipeSlotBuilder setOutputSlotBackground() { return this; }
    @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack.copy()); return this; }
  }

  public record Layout(List<Slot> slots, List<GuiGraphics.Drawn> drawn) {}

  // Widgets are placed nowhere: the stand-in does not keep them.
  private static final IRecipeExtrasBuilder EXTRAS = new IRecipeExtrasBuilder() {
    @Override public Placeable addRecipeArrowWidget() { return (x, y) -> {}; }
    @Override public Placeable addRecipePlusSignWidget() { return (x, y) -> {}; }
  };
  private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
  private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
  private final Map<RecipeType<?>, List<ItemStack>> catalysts = new HashMap<>();

  private JeiRuntime() {}

  /** Builds every @JeiPlugin class, then registers all categories, then recipes, then catalysts. */
  public static JeiRuntime load() {
    JeiRuntime jei = new JeiRuntime();
    List<IModPlugin> plugins = new ArrayList<>();
    for (ModScan.Found found : ModScan.annotated("Lmezz/jei/api/JeiPlugin;")) {
      try {
        plugins.add((IModPlugin) Class.forName(found.className()).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    // Only these three phases run, and no plugin call is guarded, so one plugin's exception ends
    // loading. JEI runs its other IModPlugin phases too, and it catches and logs a failing plugin.
    plugins.forEach(p -> p.registerCategories(jei));
    plugins.forEach(p -> p.registerRecipes(jei));
    plugins.forEach(p -> p.registerRecipeCatalysts(jei));
    return jei;
  }

  public List<IRecipeCategory<?>> categories() { return List.copyOf(categories.values()); }

  @SuppressWarnings("unchecked")
  public <T> List<T> recipes(RecipeType<T> type) { return (List<T>) recipes.getOrDefault(type, List.of()); }

  public List<ItemStack> catalysts(RecipeType<?> type) { return catalysts.getOrDefault(type, List.of()); }

  /** Lays out and draws one recipe of a registered type, as JEI does when the recipe is shown. */
  @SuppressWarnings("unchecked")
  public <T> Layout layout(RecipeType<T> type, T recipe) {
    IRecipeCategory<T> category = (IRecipeCategory<T>) categories.get(type);
    List<Slot> slots = new ArrayList<>();
    // The slot's role, x and y are ignored, and only the order of the addSlot calls is kept. JEI
    // places each slot at its given position.
    category.setRecipe((role, x, y) -> {
      slots.add(new Slot(new ArrayList<>()));
      return slots.getLast();
    }, recipe, null);
    category.createRecipeExtras(EXTRAS, recipe, null);
    GuiGraphics graphics = new GuiGraphics();
    category.draw(recipe, null, graphics, 0, 0);
    return new Layout(slots, graphics.drawn);
  }

  @Override public IJeiHelpers getJeiHelpers() { return () -> item -> new ItemDrawable(new ItemStack(item)); }

  @Override public void addRecipeCategories(IRecipeCategory<?>... added) {
    // A second category of the same type silently replaces the first, where JEI rejects an already
    // registered recipe type with an exception.
    for (IRecipeCategory<?> category : added) categories.put(category.getRecipeType(), category);
  }

  @Override public <T> void addRecipes(RecipeType<T> type, List<T> added) {
    recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
  }

  @Override public void addRecipeCatalysts(RecipeType<?> type, ItemLike... items) {
    for (ItemLike item : items) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(new ItemStack(item));
  }
}

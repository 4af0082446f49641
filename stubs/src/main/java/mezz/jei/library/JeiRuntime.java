// Stand-in for JEI's runtime (the stand-in's own, not JEI API): loads @JeiPlugin classes, keeps their categories, recipes and catalysts, lays out recipes.
package mezz.jei.library;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.gui.widgets.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.loading.*;

public final class JeiRuntime {
  /** The icon made by createDrawableItemLike: a 16x16 item. */
  public record ItemDrawable(ItemStack stack) implements IDrawable {
    @Override public int getWidth() { return 16; }
    @Override public int getHeight() { return 16; }
  }

  /** A laid-out slot; background is "none", "standard" or "output". */
  public record Slot(RecipeIngredientRole role, int x, int y, String background, List<ItemStack> stacks) {}

  /** A recipe widget; kind is "arrow" or "plus". */
  public record Widget(String kind, int x, int y) {}

  public record Layout(List<Slot> slots, List<Widget> widgets, List<GuiGraphics.Drawn> drawn) {}

  private static final IFocusGroup NO_FOCUS = new IFocusGroup() {};
  private static final IRecipeSlotsView NO_SLOTS = new IRecipeSlotsView() {};
  private static final IGuiHelper GUI = item -> new ItemDrawable(new ItemStack(item));
  private static final IJeiHelpers HELPERS = () -> GUI;

  private final Map<ResourceLocation, IModPlugin> plugins = new LinkedHashMap<>();
  private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
  private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
  private final Map<RecipeType<?>, List<ItemStack>> catalysts = new HashMap<>();

  private JeiRuntime() {}

  /** Finds, builds and registers every @JeiPlugin class: all categories first, then recipes, then catalysts. */
  public static JeiRuntime load() {
    JeiRuntime jei = new JeiRuntime();
    for (ModScan.Found found : ModScan.annotated("Lmezz/jei/api/JeiPlugin;")) {
      IModPlugin plugin;
      try {
        plugin = (IModPlugin) Class.forName(found.className(), true, JeiRuntime.class.getClassLoader())
            .getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create JEI plugin " + found.className(), e);
      }
      if (jei.plugins.putIfAbsent(plugin.getPluginUid(), plugin) != null) {
        throw new IllegalStateException("Two JEI plugins with id " + plugin.getPluginUid());
      }
    }
    for (IModPlugin plugin : jei.plugins.values()) plugin.registerCategories(jei.new Categories());
    for (IModPlugin plugin : jei.plugins.values()) plugin.registerRecipes(jei.new Recipes());
    for (IModPlugin plugin : jei.plugins.values()) plugin.registerRecipeCatalysts(jei.new Catalysts());
    return jei;
  }

  public List<IRecipeCategory<?>> categories() { return List.copyOf(categories.values()); }

  @SuppressWarnings("unchecked")
  public <T> List<T> recipes(RecipeType<T> type) {
    return (List<T>) Collections.unmodifiableList(recipes.getOrDefault(type, List.of()));
  }

  public List<ItemStack> catalysts(RecipeType<?> type) {
    return Collections.unmodifiableList(catalysts.getOrDefault(type, List.of()));
  }

  /** Lays out and draws one recipe of a registered type, as JEI does when the recipe is shown. */
  @SuppressWarnings("unchecked")
  public <T> Layout layout(RecipeType<T> type, T recipe) {
    IRecipeCategory<T> category = (IRecipeCategory<T>) registered(type);
    List<SlotBuilder> slots = new ArrayList<>();
    List<WidgetBuilder> widgets = new ArrayList<>();
    category.setRecipe((role, x, y) -> {
      SlotBuilder slot = new SlotBuilder(role, x, y);
      slots.add(slot);
      return slot;
    }, recipe, NO_FOCUS);
    category.createRecipeExtras(new IRecipeExtrasBuilder() {
      @Override public Placeable addRecipeArrowWidget() { return add("arrow"); }
      @Override public Placeable addRecipePlusSignWidget() { return add("plus"); }
      private Placeable add(String kind) {
        WidgetBuilder widget = new WidgetBuilder(kind);
        widgets.add(widget);
        return widget;
      }
    }, recipe, NO_FOCUS);
    GuiGraphics graphics = new GuiGraphics();
    category.draw(recipe, NO_SLOTS, graphics, 0, 0);
    return new Layout(
        slots.stream().map(s -> new Slot(s.role, s.x, s.y, s.background, List.copyOf(s.stacks))).toList(),
        widgets.stream().map(w -> new Widget(w.kind, w.x, w.y)).toList(),
        List.copyOf(graphics.drawn));
  }

  private IRecipeCategory<?> registered(RecipeType<?> type) {
    IRecipeCategory<?> category = categories.get(type);
    if (category == null) throw new IllegalArgumentException("No JEI category for recipe type " + type.uid());
    return category;
  }

  private final class Categories implements IRecipeCategoryRegistration {
    @Override public IJeiHelpers getJeiHelpers() { return HELPERS; }

    @Override public void addRecipeCategories(IRecipeCategory<?>... added) {
      for (IRecipeCategory<?> category : added) {
        if (categories.putIfAbsent(category.getRecipeType(), category) != null) {
          throw new IllegalStateException("Two JEI categories for recipe type " + category.getRecipeType().uid());
        }
      }
    }
  }

  private final class Recipes implements IRecipeRegistration {
    @Override public <T> void addRecipes(RecipeType<T> type, List<T> added) {
      registered(type);
      for (T recipe : added) {
        if (!type.recipeClass().isInstance(recipe)) {
          throw new IllegalArgumentException("Recipe " + recipe + " is not a " + type.recipeClass().getName());
        }
      }
      recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }
  }

  private final class Catalysts implements IRecipeCatalystRegistration {
    @Override public void addRecipeCatalysts(RecipeType<?> type, ItemLike... items) {
      registered(type);
      List<ItemStack> list = catalysts.computeIfAbsent(type, t -> new ArrayList<>());
      for (ItemLike item : items) list.add(new ItemStack(item));
    }
  }

  private static final class SlotBuilder implements IRecipeSlotBuilder {
    final RecipeIngredientRole role;
    final int x, y;
    final List<ItemStack> stacks = new ArrayList<>();
    String background = "none";

    SlotBuilder(RecipeIngredientRole role, int x, int y) {
      this.role = role;
      this.x = x;
      this.y = y;
    }

    @Override public IRecipeSlotBuilder setStandardSlotBackground() { background = "standard"; return this; }
    @Override public IRecipeSlotBuilder setOutputSlotBackground() { background = "output"; return this; }
    @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack.copy()); return this; }
  }

  private static final class WidgetBuilder implements IRecipeExtrasBuilder.Placeable {
    final String kind;
    int x, y;

    WidgetBuilder(String kind) { this.kind = kind; }

    @Override public void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
    }
  }
}

// Stand-in for JEI's IRecipeSlotBuilder: a slot's background and the stacks it shows.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.*;

public interface IRecipeSlotBuilder {
  IRecipeSlotBuilder setStandardSlotBackground();
  IRecipeSlotBuilder setOutputSlotBackground();
  IRecipeSlotBuilder addItemStack(ItemStack stack);
}

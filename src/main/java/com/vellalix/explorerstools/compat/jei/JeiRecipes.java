package com.vellalix.explorerstools.compat.jei;

import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.attunement.Attunement;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The recipe types this mod's JEI categories use, and the recipes shown in them.
 */
final class JeiRecipes {
    /** An item turned into another for a cost in experience levels. */
    record Infusion(ItemStack input, ItemStack output, int levels) {}

    /** A portal rod bound into its other form. */
    record Binding(ItemStack input, ItemStack output) {}

    /** An attunement: the item that attunes a compass, and the resulting compass. */
    record Attuning(ResourceLocation id, Attunement attunement, ItemStack item, ItemStack result) {}

    /**
     * Each type ties a category to its recipes; the same constant must go to the category
     * constructor and to addRecipes.
     */
    static final RecipeType<Infusion> INFUSION = RecipeType.create(ExplorersTools.MOD_ID, "infusion", Infusion.class);
    static final RecipeType<Binding> PORTAL_BINDING =
            RecipeType.create(ExplorersTools.MOD_ID, "portal_binding", Binding.class);
    static final RecipeType<Attuning> ATTUNEMENT =
            RecipeType.create(ExplorersTools.MOD_ID, "attunement", Attuning.class);

    private JeiRecipes() {}
}

/*
 * Registers three JEI categories, fills each with recipes only when its feature is enabled, and
 * marks the plain compass as the catalyst for attunement. Infusion and portal binding each get one
 * fixed recipe built from registered items. Attunement recipes come from the attunement registry
 * of the client level, one per entry. Each recipe type passed to addRecipes must match a category
 * registered in registerCategories, because each category's constructor binds exactly one
 * JeiRecipes type.
 */
package com.vellalix.explorerstools.compat.jei;

import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.attunement.Attunement;
import com.vellalix.explorerstools.attunement.Attunements;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.item.MossyAmethystItem;
import com.vellalix.explorerstools.registry.ModItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * JEI integration: one category each for infusion, portal binding and compass attunement.
 */
@JeiPlugin
public final class ExplorersJeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // The uid is the mod's namespace with the path "jei".
        return ExplorersTools.id("jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper gui = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(
                new JeiCategories.Infusion(gui),
                new JeiCategories.PortalBinding(gui),
                new JeiCategories.Attuning(gui)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Only list recipes for features that are enabled.
        if (Feature.SURFACE_WARPER.isEnabled()) {
            // The level cost comes from MossyAmethystItem.INFUSION_LEVELS and reaches the player
            // only through the category's cost text line.
            registration.addRecipes(JeiRecipes.INFUSION, List.of(new JeiRecipes.Infusion(
                    new ItemStack(ModItems.MOSSY_AMETHYST.get()), new ItemStack(ModItems.SURFACE_WARPER.get()), MossyAmethystItem.INFUSION_LEVELS)));
        }
        if (Feature.PORTAL_RODS.isEnabled()) {
            registration.addRecipes(JeiRecipes.PORTAL_BINDING, List.of(new JeiRecipes.Binding(
                    new ItemStack(ModItems.PORTAL_ROD.get()), new ItemStack(ModItems.CRYING_PORTAL_ROD.get()))));
        }
        if (Feature.COMPASS_ATTUNEMENT.isEnabled()) {
            registration.addRecipes(JeiRecipes.ATTUNEMENT, attunements());
        }
    }

    private static List<JeiRecipes.Attuning> attunements() {
        List<JeiRecipes.Attuning> recipes = new ArrayList<>();
        // Attunements are read from the client level's registries, so when no level exists an
        // empty list is returned and the attunement category lists nothing.
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return recipes;
        }
        // If the registry is absent, ifPresent does nothing and the list stays empty; sorting by
        // holder id gives the same order each time recipes are registered.
        level.registryAccess().registry(Attunement.REGISTRY).ifPresent(registry -> registry.holders()
                .sorted(Comparator.comparing(holder -> holder.key().location()))
                .forEach(holder -> {
                    Attunement attunement = holder.value();
                    // The result is a named, glinting compass.
                    ItemStack result = new ItemStack(Items.COMPASS);
                    result.set(DataComponents.CUSTOM_NAME, Attunements.compassName(attunement));
                    result.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
                    // The holder id, the attunement itself (used for the text lines), its item as
                    // the input and the named compass as the output make up one recipe.
                    recipes.add(new JeiRecipes.Attuning(holder.key().location(), attunement,
                            new ItemStack(attunement.item()), result));
                }));
        return recipes;
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Listing the compass as catalyst makes the attunement category appear when a player looks
        // up uses of a compass.
        registration.addRecipeCatalysts(JeiRecipes.ATTUNEMENT, Items.COMPASS);
    }
}

/*
 * Defines the three JEI categories, each laying its slots along the row at SLOT_Y and leaving the
 * text under it to TextCategory through lines(). Infusion and portal binding share oneToOne, with
 * one input slot and one output slot and an arrow between them. Attuning uses two inputs joined by
 * a plus sign and then an arrow to the result. The row count each constructor passes sets the
 * category height as TEXT_TOP plus ten per row: 2 rows give 46 and 4 rows give 66. pretty turns
 * registry paths into readable names for the attunement text.
 */
package com.vellalix.explorerstools.compat.jei;

import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.attunement.Attunement;
import com.vellalix.explorerstools.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The three categories this mod adds. Each draws its slots in a row and explains itself in text
 * below, via {@link TextCategory}.
 */
final class JeiCategories {
    /** The row every category's slots hang from. */
    private static final int SLOT_Y = 4;

    private JeiCategories() {}

    /** A row with one item in and one item out. */
    private static void oneToOne(IRecipeLayoutBuilder builder, ItemStack input, ItemStack output) {
        // The input sits at x 38 and the output at x 94, and each category draws its arrow at x 62
        // between them.
        builder.addSlot(RecipeIngredientRole.INPUT, 38, SLOT_Y).setStandardSlotBackground().addItemStack(input);
        builder.addSlot(RecipeIngredientRole.OUTPUT, 94, SLOT_Y).setOutputSlotBackground().addItemStack(output);
    }

    static final class Infusion extends TextCategory<JeiRecipes.Infusion> {
        Infusion(IGuiHelper gui) {
            // Two rows are reserved for the two lines from lines(), giving a height of 26 + 2 * 10
            // = 46.
            super(JeiRecipes.INFUSION, Component.translatable(ModLang.JEI_INFUSION),
                    gui.createDrawableItemLike(ModItems.MOSSY_AMETHYST.get()), 2);
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, JeiRecipes.Infusion recipe, IFocusGroup focuses) {
            oneToOne(builder, recipe.input(), recipe.output());
        }

        @Override
        public void createRecipeExtras(IRecipeExtrasBuilder builder, JeiRecipes.Infusion recipe, IFocusGroup focuses) {
            // The arrow is on the slot row, between the input at 38 and the output at 94.
            builder.addRecipeArrowWidget().setPosition(62, SLOT_Y);
        }

        @Override
        List<Component> lines(JeiRecipes.Infusion recipe) {
            return List.of(
                    Component.translatable(ModLang.JEI_INFUSION_HOW),
                    Component.translatable(ModLang.JEI_INFUSION_COST, recipe.levels()));
        }
    }

    static final class PortalBinding extends TextCategory<JeiRecipes.Binding> {
        PortalBinding(IGuiHelper gui) {
            // Like infusion, two rows are reserved, one for each fixed line.
            super(JeiRecipes.PORTAL_BINDING, Component.translatable(ModLang.JEI_PORTAL_BINDING),
                    gui.createDrawableItemLike(ModItems.PORTAL_ROD.get()), 2);
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, JeiRecipes.Binding recipe, IFocusGroup focuses) {
            oneToOne(builder, recipe.input(), recipe.output());
        }

        @Override
        public void createRecipeExtras(IRecipeExtrasBuilder builder, JeiRecipes.Binding recipe, IFocusGroup focuses) {
            builder.addRecipeArrowWidget().setPosition(62, SLOT_Y);
        }

        @Override
        List<Component> lines(JeiRecipes.Binding recipe) {
            // Both lines are fixed translations, so every binding recipe shows the same text.
            return List.of(
                    Component.translatable(ModLang.JEI_PORTAL_BINDING_HOW),
                    Component.translatable(ModLang.JEI_PORTAL_BINDING_WHERE));
        }
    }

    /** An item plus a compass gives an attuned compass. */
    static final class Attuning extends TextCategory<JeiRecipes.Attuning> {
        /**
         * Left to right the row is item at 20, plus at 39, compass at 56, arrow at 80, result at
         * 112.
         */
        private static final int COMPASS_X = 56;
        private static final int RESULT_X = 112;
        private static final int PLUS_X = 39;
        private static final int ARROW_X = 80;

        Attuning(IGuiHelper gui) {
            // Four rows are reserved for three lines, because the target and dimension lists can
            // wrap past one row each.
            super(JeiRecipes.ATTUNEMENT, Component.translatable(ModLang.JEI_ATTUNEMENT),
                    gui.createDrawableItemLike(Items.COMPASS), 4);
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, JeiRecipes.Attuning recipe, IFocusGroup focuses) {
            builder.addSlot(RecipeIngredientRole.INPUT, 20, SLOT_Y)
                    .setStandardSlotBackground().addItemStack(recipe.item());
            // The second input is always a fresh plain compass, whatever the attunement.
            builder.addSlot(RecipeIngredientRole.INPUT, COMPASS_X, SLOT_Y)
                    .setStandardSlotBackground().addItemStack(new ItemStack(Items.COMPASS));
            builder.addSlot(RecipeIngredientRole.OUTPUT, RESULT_X, SLOT_Y)
                    .setOutputSlotBackground().addItemStack(recipe.result());
        }

        @Override
        public void createRecipeExtras(IRecipeExtrasBuilder builder, JeiRecipes.Attuning recipe, IFocusGroup focuses) {
            // The plus sign is set two pixels below the slot row.
            builder.addRecipePlusSignWidget().setPosition(PLUS_X, SLOT_Y + 2);
            builder.addRecipeArrowWidget().setPosition(ARROW_X, SLOT_Y);
        }

        @Override
        List<Component> lines(JeiRecipes.Attuning recipe) {
            Attunement attunement = recipe.attunement();
            List<Component> lines = new ArrayList<>();

            // The attunement's own target name if it has one, else its structure ids made readable.
            Component targets = attunement.targetName().orElseGet(() -> Component.literal(
                    attunement.structures().stream()
                            .map(structure -> pretty(structure.id().getPath()))
                            .distinct()
                            .collect(Collectors.joining(", "))));
            lines.add(Component.translatable(ModLang.JEI_ATTUNEMENT_TARGETS, targets));

            // An empty dimension list means the attunement works in any dimension. Otherwise each
            // dimension path is made readable, e.g. "the_nether" becomes "The Nether".
            lines.add(attunement.dimensions().isEmpty()
                    ? Component.translatable(ModLang.JEI_ATTUNEMENT_ANYWHERE)
                    : Component.translatable(ModLang.JEI_ATTUNEMENT_ONLY_IN,
                            attunement.dimensions().stream()
                                    .map(ResourceKey::location)
                                    .map(id -> pretty(id.getPath()))
                                    .collect(Collectors.joining(", "))));

            // consume() picks whether the text says the attuning item is used up or kept.
            lines.add(Component.translatable(attunement.consume()
                    ? ModLang.JEI_ATTUNEMENT_CONSUMED
                    : ModLang.JEI_ATTUNEMENT_KEPT));
            return lines;
        }
    }

    /** The last path segment as title-case words, e.g. {@code village_plains} to "Village Plains". */
    static String pretty(String path) {
        // lastIndexOf gives -1 when there is no slash, so +1 keeps the whole path, and
        // "worldgen/village_plains" keeps only "village_plains".
        String last = path.substring(path.lastIndexOf('/') + 1);
        StringBuilder out = new StringBuilder();
        for (String word : last.split("_")) {
            // Doubled or edge underscores make empty words, which are skipped, so "_a__b" gives "A
            // B". Only the first letter is upper-cased, and an empty path returns "".
            if (!word.isEmpty()) {
                out.append(out.isEmpty() ? "" : " ")
                        .append(word.substring(0, 1).toUpperCase(Locale.ROOT))
                        .append(word.substring(1));
            }
        }
        return out.toString();
    }
}

package com.vellalix.explorerstools.compat.jei;

import java.util.List;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * A category that draws explanatory text below its slot row.
 *
 * <p>The text is built in {@code draw} from the recipe JEI hands it, wrapped to the category width
 * and centred line by line.
 */
abstract class TextCategory<T> extends AbstractRecipeCategory<T> {
    static final int WIDTH = 150;
    static final int TEXT_TOP = 26;
    private static final int LINE_HEIGHT = 10;
    private static final int TEXT_COLOR = 0xFF404040;

    /**
     * @param wrappedRows how many lines the text takes, so the category is tall enough for them.
     */
    TextCategory(RecipeType<T> type, Component title, IDrawable icon, int wrappedRows) {
        // Height is the text top plus one row per wrapped line: 4 rows give 26 + 40 = 66.
        super(type, title, icon, WIDTH, TEXT_TOP + wrappedRows * LINE_HEIGHT);
    }

    abstract List<Component> lines(T recipe);

    @Override
    public void draw(T recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;
        // Text starts at 26, below the slot row at 4.
        int y = TEXT_TOP;
        for (Component line : lines(recipe)) {
            // Wrap each line to the category width and centre every wrapped part.
            for (FormattedCharSequence part : font.split(line, WIDTH)) {
                // Centred by integer division: a part 61 wide starts at (150 − 61) / 2 = 44. The
                // false turns off the drop shadow.
                graphics.drawString(font, part, (WIDTH - font.width(part)) / 2, y, TEXT_COLOR, false);
                y += LINE_HEIGHT;
            }
        }
    }
}

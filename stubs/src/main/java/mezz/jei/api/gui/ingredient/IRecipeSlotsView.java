// Stand-in for JEI's IRecipeSlotsView: the laid-out slots handed to draw; the mod reads nothing from it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}

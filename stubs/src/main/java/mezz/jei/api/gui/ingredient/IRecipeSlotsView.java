// Stand-in for JEI's IRecipeSlotsView: the slots handed to draw (the stand-in passes null).
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}

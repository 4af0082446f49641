// Stand-in for JEI's IFocusGroup: the focused ingredients (the stand-in passes null).
package mezz.jei.api.recipe;

public interface IFocusGroup {}

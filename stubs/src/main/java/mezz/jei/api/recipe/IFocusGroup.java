// Stand-in for JEI's IFocusGroup: the ingredients a user focused on; the stand-in always passes none.
package mezz.jei.api.recipe;

public interface IFocusGroup {}

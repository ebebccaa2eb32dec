// Stand-in for JEI's IFocusGroup: the stand-in shows recipes without a focus.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}

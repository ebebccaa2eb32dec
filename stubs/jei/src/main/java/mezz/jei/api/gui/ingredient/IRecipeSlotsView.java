// Stand-in for JEI's IRecipeSlotsView: only handed on.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}

// Stand-in for JEI's IRecipeExtrasBuilder.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.inputs.IJeiInputHandler;

/**
 * Takes only input handlers, unlike JEI's builder, which also takes widgets.
 */
public interface IRecipeExtrasBuilder {
    void addInputHandler(IJeiInputHandler inputHandler);
}

// Stand-in for JEI's IJeiInputHandler: an area of a recipe that takes input.
package mezz.jei.api.gui.inputs;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface IJeiInputHandler {
    ScreenRectangle getArea();

    boolean handleInput(double mouseX, double mouseY, IJeiUserInput input);
}

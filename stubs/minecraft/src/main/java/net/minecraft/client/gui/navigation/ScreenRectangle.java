// Stand-in for Minecraft's ScreenRectangle: a box on screen.
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(int left, int top, int width, int height) {
    public boolean contains(double x, double y) {
        return x >= left && x < left + width && y >= top && y < top + height;
    }
}

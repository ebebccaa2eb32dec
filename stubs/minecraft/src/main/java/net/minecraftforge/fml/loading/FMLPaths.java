// Stand-in for Forge's FMLPaths: the game folder is set by the start or a test, never fixed.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    private static Path gameDir;

    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath();
    }

    public Path get() {
        if (gameDir == null) throw new IllegalStateException("The game folder has not been set");
        return this == GAMEDIR ? gameDir : gameDir.resolve("config");
    }
}

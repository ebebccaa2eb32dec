// Stand-in renderer record: what the last frame would have drawn. The renderer stand-ins draw
// nothing but keep what they were handed, so a run or a test can see a screen, the HUD or a preview.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Frame {
    public record Text(String text, int x, int y, int color) {
    }

    public record Block(BlockPos pos, BlockState state) {
    }

    public record Box(AABB box, boolean filled) {
    }

    public record Item(ItemStack stack, int x, int y) {
    }

    private static Frame current = new Frame();
    public final List<Text> texts = new ArrayList<>();
    public final List<Block> blocks = new ArrayList<>();
    public final List<Box> boxes = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();

    public static Frame current() {
        return current;
    }

    /** Starts a new frame; the last one stays readable until then. */
    public static Frame begin() {
        current = new Frame();
        return current;
    }

    public String toString() {
        return "texts=" + texts + "\nblocks=" + blocks + "\nboxes=" + boxes + "\nitems=" + items;
    }

    /** Blocks of a mesh drawn on a screen, at their screen place (x, y, depth). */
    public final List<Block> guiBlocks = new ArrayList<>();
}

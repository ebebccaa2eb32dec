// Stand-in for Minecraft's player Inventory: 36 slots, the first 9 the hotbar.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** items */
    public final List<ItemStack> f_35974_ = new ArrayList<>();
    /** selected hotbar slot */
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        f_35978_ = player;
        for (int i = 0; i < 36; i++) f_35974_.add(ItemStack.f_41583_);
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /** add: merges into matching stacks, then the first empty slot; false when it does not fit */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (ItemStack s : f_35974_) {
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) return true;
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }
}

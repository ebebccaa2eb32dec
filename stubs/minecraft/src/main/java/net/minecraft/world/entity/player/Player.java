// Stand-in for Minecraft's Player: the server and the local player share one inventory, game mode
// and chat, as one single-player game does.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** What both players of the one game share. */
    public static class Shared {
        public Inventory inventory;
        public boolean creative;
        /** messages shown to the player: the chat and the action bar */
        public final List<Component> messages = new java.util.ArrayList<>();
    }

    protected final Shared shared;
    /** inventoryMenu */
    public final InventoryMenu f_36095_ = new InventoryMenu();
    /** containerMenu */
    public AbstractContainerMenu f_36096_ = f_36095_;

    protected Player(Level level, Shared shared) {
        super(EntityType.f_20532_, level);
        this.shared = shared;
        if (shared.inventory == null) shared.inventory = new Inventory(this);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return shared.inventory;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? shared.inventory.m_36056_() : super.m_21120_(hand);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) shared.inventory.f_35974_.set(shared.inventory.f_35977_, stack);
        else super.m_21008_(hand, stack);
    }

    /** isCreative */
    public boolean m_7500_() {
        return shared.creative;
    }

    /** displayClientMessage: shown in the chat, or in the action bar when the flag is set */
    public void m_5661_(Component message, boolean actionBar) {
        shared.messages.add(message);
    }

    /** getEyeHeight */
    public float m_20192_() {
        return 1.62F;
    }

    /** drop: the stack thrown from just under the eyes, as an item entity in the level */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        ItemEntity item = new ItemEntity(level, m_20182_().f_82479_, m_20182_().f_82480_ + m_20192_() - 0.3, m_20182_().f_82481_, stack);
        level.m_7967_(item);
        return item;
    }

    /** closeContainer */
    public void m_6915_() {
        f_36096_ = f_36095_;
    }

    public Component m_7755_() {
        return Component.m_237113_("Dev");
    }
}

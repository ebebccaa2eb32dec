// Stand-in for Minecraft's CreativeModeTab: its title, icon and the items its generator lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        title = b.title;
        icon = b.icon;
        generator = b.generator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The tab's contents, as the game builds them when the tab is shown. */
    public List<ItemStack> m_260957_() {
        // This stub runs the generator again on each call, with empty display parameters;
        // Minecraft returns the stacks kept from its last content build.
        List<ItemStack> items = new ArrayList<>();
        generator.m_257865_(new ItemDisplayParameters(), new Output() {
            public void m_246342_(ItemStack stack) {
                // This stub keeps every stack, duplicates and counts other than one included;
                // Minecraft throws on either.
                items.add(stack);
            }
        });
        return items;
    }

    public static class ItemDisplayParameters {
    }

    public interface Output {
        /** accept a stack */
        void m_246342_(ItemStack stack);

        /** accept an item */
        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters params, Output output);
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {
        };

        /** title */
        public Builder m_257941_(Component c) {
            title = c;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> s) {
            icon = s;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator g) {
            generator = g;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}

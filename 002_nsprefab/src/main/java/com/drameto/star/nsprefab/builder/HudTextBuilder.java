/*
 * Collects chat components as HUD lines, one entry per text line, along with a colour, then hands
 * itself to HudOverlayRenderer for display. Its setters return this, so calls can be chained
 * before showMessage.
 */
package com.drameto.star.nsprefab.builder;

import com.drameto.star.nsprefab.event.HudOverlayRenderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class HudTextBuilder {
    public List<Component> messages = new ArrayList<>();
    public int textColor = 0xFFFFFF00;

    public HudTextBuilder addMessage(Component message){
        String fullMessageString = message.getString();
        Style style = message.m_7383_();
        // A multi-line message is split into separate entries, each rebuilt from the text of
        // getString with only the style read via m_7383_. For example, "a\nb" adds two entries,
        // and because String.split drops trailing empty pieces, "a\n" adds only "a".
        if (fullMessageString.contains("\n")){
            String[] lines = fullMessageString.split("\n");
            for (String line : lines) {
                messages.add(Component.m_237113_(line).m_130948_(style));

            }
        }else {
            messages.add(message);
        }
        return this;
    }

    public HudTextBuilder setTextColor(int color){
        textColor = color;
        return this;
    }

    public void showMessage(){
        HudOverlayRenderer.show(this);
    }

    /**
     * This method is static, so it turns the overlay off without needing the builder that showed
     * it.
     */
    public static void disableMessage(){
        HudOverlayRenderer.disable();
    }
}

// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** the translation key, or null for a literal */
    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : format(Language.m_128107_().m_6834_(key, key)));
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    private String format(String pattern) {
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                sb.append(c);
                continue;
            }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (pattern.charAt(i + 1) == '%') {
                sb.append('%');
                i++;
            } else if (pattern.charAt(j) == 's' && j == i + 1) {
                sb.append(arg(next++));
                i = j;
            } else if (j > i + 1 && pattern.startsWith("$s", j)) {
                sb.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                i = j + 1;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String arg(int i) {
        if (i < 0 || i >= args.length) return "";
        return args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
    }

    public Style m_7383_() {
        return style;
    }

    public List<Component> m_7360_() {
        return siblings;
    }

    public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(literal, key, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting f) {
        style = style.m_131157_(f);
        return this;
    }

    /** setStyle */
    public MutableComponent m_130948_(Style s) {
        style = s;
        return this;
    }

    /** append */
    public MutableComponent m_7220_(Component c) {
        siblings.add(c);
        return this;
    }

    public String toString() {
        // Gives the resolved text, whereas the game's toString shows the component's contents,
        // siblings and style.
        return getString();
    }

    /** withStyle: the style as the operator changes it */
    public MutableComponent m_130938_(UnaryOperator<Style> op) {
        return m_130948_(op.apply(style));
    }
}

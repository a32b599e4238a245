// Stand-in for Minecraft's mutable component: literal text, or a key whose text is filled with its arguments.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    public ChatFormatting style;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        style = format;
        return this;
    }

    public Object[] getArgs() {
        return args;
    }

    public String getString() {
        if (args == null) return text;
        // Only plain %s is filled here, in order; Minecraft's positional %1$s and escaped %% forms
        // are not handled.
        String[] parts = Language.TEXT.getOrDefault(text, text).split("%s", -1);
        var out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            Object arg = i <= args.length ? args[i - 1] : "%s";
            out.append(arg instanceof Component c ? c.getString() : arg).append(parts[i]);
        }
        return out.toString();
    }
}

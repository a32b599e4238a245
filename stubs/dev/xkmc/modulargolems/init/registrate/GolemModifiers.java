// Stand-in for Modular Golems' modifier registration: modifiers by id, with their description text.
package dev.xkmc.modulargolems.init.registrate;

import com.tterrag.registrate.util.nullness.NonNullSupplier;

import dev.xkmc.modulargolems.content.modifier.base.GolemModifier;
import dev.xkmc.modulargolems.init.ModularGolems;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.locale.Language;

public class GolemModifiers {
    public static final Registry<GolemModifier> MODIFIERS = new Registry<>();

    public static <T extends GolemModifier> Supplier<T> reg(String name, NonNullSupplier<T> factory, String desc) {
        T modifier = factory.get();
        MODIFIERS.register(ModularGolems.loc(name), modifier);
        Language.TEXT.put(modifier.getDescriptionId() + ".desc", desc);
        return () -> modifier;
    }
}

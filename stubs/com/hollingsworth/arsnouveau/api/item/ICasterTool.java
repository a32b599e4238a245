// Stand-in for Ars Nouveau's caster tool, with the scribing step Ars runs when a spell is written onto it.
package com.hollingsworth.arsnouveau.api.item;

import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public interface ICasterTool {
    default AbstractCaster<?> getSpellCaster(ItemStack stack) {
        return stack.get(DataComponentRegistry.SPELL_CASTER.get());
    }

    default boolean isScribedSpellValid(AbstractCaster<?> caster, Player player, InteractionHand hand, ItemStack stack,
            Spell spell) {
        return true;
    }

    default void sendInvalidMessage(Player player) {
    }

    default void scribeModifiedSpell(AbstractCaster<?> caster, Player player, InteractionHand hand, ItemStack stack,
            Spell.Mutable spell) {
    }

    default boolean scribe(Player player, InteractionHand hand, ItemStack stack, Spell spell) {
        var caster = getSpellCaster(stack);
        if (!isScribedSpellValid(caster, player, hand, stack, spell)) {
            sendInvalidMessage(player);
            return false;
        }
        var mutable = spell.mutable();
        scribeModifiedSpell(caster, player, hand, stack, mutable);
        // Replaces the whole caster with a new SpellCaster whose hidden flag is false; Ars instead
        // writes the spell into the stack's existing caster and keeps that caster's other
        // settings.
        stack.set(DataComponentRegistry.SPELL_CASTER.get(), new SpellCaster(mutable.immutable(), false));
        return true;
    }

    default void getInformation(ItemStack stack, Item.TooltipContext ctx, List<Component> tips, TooltipFlag flag) {
        tips.add(Component.literal(getSpellCaster(stack).getSpell().unsafeList().stream()
                .map(p -> p.getClass().getSimpleName()).collect(Collectors.joining(" > "))));
    }
}

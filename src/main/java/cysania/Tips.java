/*
 * Chooses between the spell image tooltip and the caster tool's text information, using the glyph
 * tooltip config and the shift key. Holding shift swaps the image for the text.
 */
package cysania;

import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.client.gui.SpellTooltip;
import com.hollingsworth.arsnouveau.setup.config.Config;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

final class Tips {
    private Tips() {}

    static void text(ICasterTool t, ItemStack s, Item.TooltipContext c, List<Component> l, TooltipFlag f) {
        boolean shift = Screen.hasShiftDown();
        // The text is shown while shift is held, or whenever glyph tooltips are turned off.
        if (shift || !Config.GLYPH_TOOLTIPS.get()) t.getInformation(s, c, l, f);
    }

    static Optional<TooltipComponent> image(ICasterTool t, ItemStack s) {
        AbstractCaster caster = t.getSpellCaster(s);
        boolean shift = Screen.hasShiftDown();
        // The image is shown only when glyph tooltips are on, shift is up, and the caster holds a
        // spell that is neither hidden nor empty.
        if (caster != null && Config.GLYPH_TOOLTIPS.get() && !shift
                && !caster.isSpellHidden() && !caster.getSpell().isEmpty())
            return Optional.of(new SpellTooltip(caster));
        return Optional.empty();
    }
}

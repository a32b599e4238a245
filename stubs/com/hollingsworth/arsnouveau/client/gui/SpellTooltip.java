// Stand-in for Ars Nouveau's spell image tooltip.
package com.hollingsworth.arsnouveau.client.gui;

import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;

import net.minecraft.world.inventory.tooltip.TooltipComponent;

public record SpellTooltip(AbstractCaster<?> caster) implements TooltipComponent {
}

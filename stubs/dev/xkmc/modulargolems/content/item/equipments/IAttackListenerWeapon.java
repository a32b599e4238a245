// Stand-in for Modular Golems' weapon that hears its golem's attacks.
package dev.xkmc.modulargolems.content.item.equipments;

import dev.xkmc.l2damagetracker.contents.attack.DamageData;
import dev.xkmc.modulargolems.content.entity.metalgolem.MetalGolemEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

public interface IAttackListenerWeapon {
    void onAttack(DamageData.Attack event, DamageSource source, MetalGolemEntity golem, ItemStack stack);
}

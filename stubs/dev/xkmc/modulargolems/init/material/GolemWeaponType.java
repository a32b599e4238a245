// Stand-in for Modular Golems' golem weapon kinds, each built from a material.
package dev.xkmc.modulargolems.init.material;

import dev.xkmc.modulargolems.init.ModularGolems;

import java.util.Locale;

public enum GolemWeaponType {
    SPEAR(1.0, 0.9f), AXE(1.3, 0.7f), SWORD(1.0, 1.2f);

    private final double damage;
    private final float speed;

    GolemWeaponType(double damage, float speed) {
        this.damage = damage;
        this.speed = speed;
    }

    public void buildItem(IGolemWeaponMaterial material) {
        ModularGolems.REGISTRATE.item(material.getName() + "_golem_" + name().toLowerCase(Locale.ROOT),
                p -> material.factory().create(material.modify(p), 1000, damage * material.getDamage(), speed, 0.5f))
                .register();
    }
}

/*
 * Mod entry point: it registers the common config and runs ArcaneReg.register. Only when Ars
 * Nouveau is loaded does it add CasterWeapons.onLoadComplete, which installs the golem bow
 * behavior.
 */
package cysania;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(CysaNia.MODID)
public class CysaNia {

    public static final String MODID = "mg_arcane";

    public CysaNia(IEventBus bus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, ArcaneConfig.SPEC);
        ArcaneReg.register();
        if (ModList.get().isLoaded("ars_nouveau"))
            bus.addListener(CasterWeapons::onLoadComplete);
    }
}

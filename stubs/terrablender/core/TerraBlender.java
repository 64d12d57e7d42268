// Stand-in for TerraBlender's mod core (outside code, small working replacement): calls the `terrablender` entrypoints once per game start.
package terrablender.core;

import net.fabricmc.loader.api.FabricLoader;
import terrablender.api.TerraBlenderApi;

public final class TerraBlender {
    private static boolean initialized;

    private TerraBlender() {
    }

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        FabricLoader.getInstance().getEntrypoints("terrablender", TerraBlenderApi.class).forEach(TerraBlenderApi::onTerraBlenderInitialized);
    }
}

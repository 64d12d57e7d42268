// Stand-in for Fabric Loader's ClientModInitializer (the host's loader): the "client" entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}

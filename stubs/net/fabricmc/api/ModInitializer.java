// Stand-in for Fabric Loader, not Fabric itself: what the stand-in game calls on each main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}

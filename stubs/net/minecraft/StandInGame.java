// Stand-in for the game and Fabric Loader, not the game: the program's start. It loads the mod
// the way the loader does, then walks the player along x, one block a tick, through the biomes
// given as arguments (biome:ticks each, such as plains:40 desert:120). Each tick it fires
// END_CLIENT_TICK, then draws one frame: every HUD listener, then the toasts.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public final class StandInGame {
    public static void main(String[] args) throws Exception {
        JsonObject mod = read("fabric.mod.json");
        // Only main entrypoints run here; Fabric Loader also runs client entrypoints.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (Map.Entry<String, JsonElement> entry : read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()) {
            class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
        }

        List<class_5321<class_1959>> biomesAlongX = new ArrayList<>();
        for (String arg : args) {
            String[] stretch = arg.split(":");
            biomesAlongX.addAll(Collections.nCopies(Integer.parseInt(stretch[1]), new class_5321<>(class_2960.method_60656(stretch[0]))));
        }
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746();
        client.field_1687 = new World(biomesAlongX);
        class_9779 tickCounter = new class_9779();

        for (int tick = 1; tick <= biomesAlongX.size(); tick++) {
            client.field_1724.x = tick - 1;
            for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
                listener.onEndTick(client);
            }
            // One frame a tick here; the game draws frames apart from its ticks.
            class_332 context = new class_332(tick);
            for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners()) {
                listener.onHudRender(context, tickCounter);
            }
            client.method_1566().draw(context, client);
        }
    }

    private static JsonObject read(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(StandInGame.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}

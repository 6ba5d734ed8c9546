/*
 * Shows a coloured, fading biome name at the top of the HUD whenever the player settles in a
 * listed biome, and shows a toast the first time each biome name is confirmed. The client tick
 * handler advances tickCounter every tick and polls every tenth tick. A new reading becomes a
 * candidate and is confirmed only after it stays unchanged for STABILITY_POLLS_REQUIRED further
 * polls. On confirmation it calls triggerDisplay, and onHudRender derives the alpha from
 * tickCounter minus displayStartTick. Both handlers share only static fields, and onInitialize
 * must set discoveredFilePath before loading the discovered set or registering the handlers.
 */
package com.example;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1959;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All state is static, so the two handlers and the helpers see the same counters, candidate and
 * display fields.
 */
public class BiomeNotify implements ModInitializer {
    public static final String MOD_ID = "biomenotify";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Renk paleti
    private static final int COLOR_TEMPERATE = 0x55FF55;      // Yeşil
    private static final int COLOR_COLD      = 0x55FFFF;      // Buz mavisi
    private static final int COLOR_HOT       = 0xFFFF55;      // Sarı
    private static final int COLOR_TROPICAL  = 0x00AA00;      // Koyu yeşil
    private static final int COLOR_WATER     = 0x5555FF;      // Deniz mavisi
    private static final int COLOR_SPECIAL_GRAY = 0xAAAAAA;   // Gri (Pale Garden, Windswept)
    private static final int COLOR_MUSHROOM  = 0xFF55FF;      // Mor/Mantar
    private static final int COLOR_LUSH_CAVE = COLOR_TEMPERATE; // Temperate
    private static final int COLOR_DRIPSTONE = 0x555555;      // Dripstone Koyu gri
    private static final int COLOR_DEEP_DARK = 0x00AAAA;      // Deep Dark Turquoise
    private static final int COLOR_NETHER    = 0xFF5555;      // Kırmızı (Cehennem)
    private static final int COLOR_NETHER_SPECIAL = 0x00AAAA; // Warped Forest Turquoise
    private static final int COLOR_END       = 0xFF55FF;      // Mor (End)

    /**
     * nameKey is passed to class_2561.method_43471 to build both the HUD text and the toast
     * description; color holds RGB only, and the alpha byte is added at render time.
     */
    private record BiomeInfo(String nameKey, int color) {}

    /**
     * Map.ofEntries builds an immutable map and throws at class initialisation on a duplicate key.
     * Several entries share one nameKey (all oceans, all windswept variants, both beaches), so
     * they show identical text but are still tracked as separate discoveries by their own key.
     */
    private static final Map<String, BiomeInfo> ALLOWED_BIOMES = Map.ofEntries(
        // === Temperate (Yeşil) ===
        Map.entry("plains",            new BiomeInfo("biomenotify.biome.plains", COLOR_TEMPERATE)),
        Map.entry("forest",            new BiomeInfo("biomenotify.biome.forest", COLOR_TEMPERATE)),
        Map.entry("birch_forest",      new BiomeInfo("biomenotify.biome.birch_forest", COLOR_TEMPERATE)),
        Map.entry("dark_forest",       new BiomeInfo("biomenotify.biome.dark_forest", COLOR_TEMPERATE)),
        Map.entry("meadow",            new BiomeInfo("biomenotify.biome.meadow", COLOR_TEMPERATE)),
        Map.entry("cherry_grove",      new BiomeInfo("biomenotify.biome.cherry_grove", COLOR_TEMPERATE)),

        // === Cold (Buz Mavisi) ===
        Map.entry("taiga",             new BiomeInfo("biomenotify.biome.taiga", COLOR_COLD)),
        Map.entry("snowy_plains",      new BiomeInfo("biomenotify.biome.snowy_plains", COLOR_COLD)),
        Map.entry("ice_spikes",        new BiomeInfo("biomenotify.biome.ice_spikes", COLOR_COLD)),
        Map.entry("snowy_slopes",      new BiomeInfo("biomenotify.biome.snowy_slopes", COLOR_COLD)),
        Map.entry("jagged_peaks",      new BiomeInfo("biomenotify.biome.jagged_peaks", COLOR_COLD)),
        Map.entry("grove",             new BiomeInfo("biomenotify.biome.grove", COLOR_COLD)),

        // === Hot (Sarı) ===
        Map.entry("desert",            new BiomeInfo("biomenotify.biome.desert", COLOR_HOT)),
        Map.entry("savanna",           new BiomeInfo("biomenotify.biome.savanna", COLOR_HOT)),
        Map.entry("badlands",          new BiomeInfo("biomenotify.biome.badlands", COLOR_HOT)),

        // === Tropical (Koyu Yeşil) ===
        Map.entry("jungle",            new BiomeInfo("biomenotify.biome.jungle", COLOR_TROPICAL)),
        Map.entry("swamp",             new BiomeInfo("biomenotify.biome.swamp", COLOR_TROPICAL)),
        Map.entry("mangrove_swamp",    new BiomeInfo("biomenotify.biome.mangrove_swamp", COLOR_TROPICAL)),

        // === Water (Su Mavisi) ===
        Map.entry("river",             new BiomeInfo("biomenotify.biome.river", COLOR_WATER)),
        Map.entry("beach",             new BiomeInfo("biomenotify.biome.beach", COLOR_WATER)),
        Map.entry("snowy_beach",       new BiomeInfo("biomenotify.biome.beach", COLOR_WATER)),
        Map.entry("ocean",             new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),
        Map.entry("deep_ocean",        new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),
        Map.entry("warm_ocean",        new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),
        Map.entry("lukewarm_ocean",    new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),
        Map.entry("cold_ocean",        new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),
        Map.entry("frozen_ocean",      new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),
        Map.entry("deep_lukewarm_ocean", new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),
        Map.entry("deep_cold_ocean",   new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),
        Map.entry("deep_frozen_ocean", new BiomeInfo("biomenotify.biome.ocean", COLOR_WATER)),

        // === Special (Gri / Mor) ===
        Map.entry("pale_garden",       new BiomeInfo("biomenotify.biome.pale_garden", COLOR_SPECIAL_GRAY)),
        Map.entry("mushroom_fields",   new BiomeInfo("biomenotify.biome.mushroom_fields", COLOR_MUSHROOM)),
        Map.entry("windswept_hills",   new BiomeInfo("biomenotify.biome.windswept_hills", COLOR_SPECIAL_GRAY)),
        Map.entry("windswept_gravelly_hills", new BiomeInfo("biomenotify.biome.windswept_hills", COLOR_SPECIAL_GRAY)),
        Map.entry("windswept_forest",  new BiomeInfo("biomenotify.biome.windswept_hills", COLOR_SPECIAL_GRAY)),
        Map.entry("windswept_savanna", new BiomeInfo("biomenotify.biome.windswept_hills", COLOR_SPECIAL_GRAY)),

        // === Cave Biomes (Yeşil/Dripstone/Deep Dark) ===
        Map.entry("lush_caves",        new BiomeInfo("biomenotify.biome.lush_caves", COLOR_LUSH_CAVE)),
        Map.entry("dripstone_caves",   new BiomeInfo("biomenotify.biome.dripstone_caves", COLOR_DRIPSTONE)),
        Map.entry("deep_dark",         new BiomeInfo("biomenotify.biome.deep_dark", COLOR_DEEP_DARK)),

        // === Nether Biomes (Kırmızı / Warped) ===
        Map.entry("nether_wastes",     new BiomeInfo("biomenotify.biome.nether_wastes", COLOR_NETHER)),
        Map.entry("crimson_forest",    new BiomeInfo("biomenotify.biome.crimson_forest", COLOR_NETHER)),
        Map.entry("basalt_deltas",     new BiomeInfo("biomenotify.biome.basalt_deltas", COLOR_NETHER)),
        Map.entry("soul_sand_valley",  new BiomeInfo("biomenotify.biome.soul_sand_valley", COLOR_NETHER)),
        Map.entry("warped_forest",     new BiomeInfo("biomenotify.biome.warped_forest", COLOR_NETHER_SPECIAL)),

        // === End Biomes (Mor) ===
        Map.entry("the_end",           new BiomeInfo("biomenotify.biome.the_end", COLOR_END)),
        Map.entry("end_highlands",     new BiomeInfo("biomenotify.biome.end_highlands", COLOR_END))
    );

    // Stabilite state makinesi: yeni bir aday biyom, ilk görüldüğü poll'dan sonra
    // STABILITY_POLLS_REQUIRED poll daha aynı kalırsa girilmiş sayılır; böylece
    // biyom sınırındaki titreşim bildirim üretmez.
    private static class_5321<class_1959> activeBiome = null;       // Gösterimde kilitli biyom — sadece confirmed biyomlardan gelir
    private static class_5321<class_1959> candidateBiome = null;   // Henüz doğrulanmamış yeni aday
    /**
     * Its starting value is never read, because candidateBiome starts null and the first non-null
     * reading always overwrites both fields together.
     */
    private static int candidateSincePoll = -1000;                 // Adayın ilk görüldüğü poll (pollCounter)

    /**
     * Counts only polls that got past the player and world null check, so stability is measured in
     * real polls rather than ticks.
     */
    private static int pollCounter = 0;
    /**
     * Increments even while no player or world exists, so the poll phase and any running fade keep
     * advancing during that time.
     */
    private static int tickCounter = 0; // Her tick artar; poll ve gösterim zamanlaması için
    private static final int POLL_INTERVAL_TICKS = 10;
    private static final int STABILITY_POLLS_REQUIRED = 2;

    // Gösterilen bildirim bilgisi
    private static class_2561 currentDisplayText = null;
    private static int currentDisplayColor = 0xFFFFFF;
    private static int displayStartTick = -1000;

    private static final int FADE_IN_TICKS   = 10;
    private static final int STAY_TICKS      = 60;
    private static final int FADE_OUT_TICKS  = 20;
    /**
     * 10 + 60 + 20 = 90 ticks for one notification.
     */
    private static final int TOTAL_DISPLAY_TICKS = FADE_IN_TICKS + STAY_TICKS + FADE_OUT_TICKS;

    /**
     * Keyed by raw biome name and filled from the file at start, so a duplicate line in the file
     * collapses to a single entry.
     */
    private static final Set<String> discoveredBiomes = new HashSet<>();
    private static Path discoveredFilePath;

    @Override
    public void onInitialize() {
        LOGGER.info("BiomeNotify yüklendi!");

        // Must be assigned before loadDiscoveredBiomes and before the first saveDiscoveredBiome,
        // because both use it.
        discoveredFilePath = FabricLoader.getInstance().getConfigDir().resolve("biomenotify_discovered.txt");
        loadDiscoveredBiomes();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            tickCounter++; // Her tick artar
            class_746 player = client.field_1724;
            // The return comes after the increment on purpose, so tickCounter never stalls.
            if (player == null || client.field_1687 == null) return;

            // Biyom her POLL_INTERVAL_TICKS tick'te bir kontrol edilir.
            // Gösterim her karede tickCounter'a göre hesaplanır — bkz. onHudRender.
            if (tickCounter % POLL_INTERVAL_TICKS != 0) return;

            // Incremented only on poll ticks, once per ten ticks while in a world.
            pollCounter++;

            class_5321<class_1959> actualBiome = client.field_1687.method_23753(player.method_24515())
                    .method_40230()
                    .orElse(null);

            // A reading with no key is skipped without touching the candidate, so it neither
            // confirms nor resets a pending one.
            if (actualBiome == null) return;

            // Hâlihazırda confirmed biyomda — bekleyen aday iptal, işlem bitti
            if (actualBiome.equals(activeBiome)) {
                // A brief step across a border and back clears the pending candidate, so no
                // notification fires.
                candidateBiome = null;
                return;
            }

            // Yeni aday: ilk görüldüğü poll'u kaydet ve beklemeye başla
            if (!actualBiome.equals(candidateBiome)) {
                candidateBiome = actualBiome;
                // A different third reading also lands here, replacing the candidate and
                // restarting its count.
                candidateSincePoll = pollCounter;
                return;
            }

            // Aday yeterince uzun süre aynı kaldıysa onayla
            int stablePolls = pollCounter - candidateSincePoll;
            if (stablePolls < STABILITY_POLLS_REQUIRED) return;

            // activeBiome is set even for biomes missing from ALLOWED_BIOMES, so leaving an
            // unlisted biome can still notify on the way back into a listed one.
            activeBiome = actualBiome;
            candidateBiome = null;

            String rawName = actualBiome.method_29177().method_12832();
            BiomeInfo info = ALLOWED_BIOMES.get(rawName);

            // An unlisted biome is still confirmed above, but it produces no HUD text, no toast
            // and no file entry.
            if (info == null) return; // Listede olmayan biyom — gösterim/Toast yok

            // Biyom adını göster
            class_2561 biomeText = class_2561.method_43471(info.nameKey());

            // Bildirimi tetikle (toplam TOTAL_DISPLAY_TICKS tick)
            triggerDisplay(biomeText, info.color());

            // Keşfedilen biyomları kaydet + Toast ver
            if (!discoveredBiomes.contains(rawName)) {
                // The set is updated before the write, so a failed write still suppresses repeat
                // toasts this session, but the toast returns after a restart.
                discoveredBiomes.add(rawName);
                saveDiscoveredBiome(rawName);

                // The toast goes to class_310.method_1566().method_1999 only on the first
                // confirmation of this raw name, in addition to the HUD text.
                client.method_1566().method_1999(new BiomeToastWidget(biomeText));
            }
        });

        // Drawing happens every frame, separately from the ten-tick poll, so a fade keeps running
        // between polls.
        HudRenderCallback.EVENT.register(this::onHudRender);
    }

    /**
     * Overwrites any notification still fading, so a new confirmation restarts the sequence from
     * alpha 0 with the new text and colour.
     */
    private void triggerDisplay(class_2561 text, int color) {
        currentDisplayText = text;
        currentDisplayColor = color;
        displayStartTick = tickCounter;
    }

    private void onHudRender(class_332 context, class_9779 tickDelta) {
        // Null means nothing is showing, either before the first confirmation or after the
        // previous one expired.
        if (currentDisplayText == null) return;

        int elapsed = tickCounter - displayStartTick;

        // elapsed 90 still draws at alpha 0, and elapsed 91 clears the text so later frames return
        // at once.
        if (elapsed > TOTAL_DISPLAY_TICKS) {
            currentDisplayText = null;
            return;
        }

        // Elapsed tick cinsinden hesaplanır; tickDelta kullanılmaz
        float alpha;
        // Alpha changes only when tickCounter does, so it steps once per tick. Example: elapsed 5
        // gives 0.5, and elapsed 80 is 10 ticks into the fade-out, so 1 - 10/20 = 0.5.
        if (elapsed < FADE_IN_TICKS) {
            alpha = elapsed / (float) FADE_IN_TICKS;
        } else if (elapsed < FADE_IN_TICKS + STAY_TICKS) {
            // 60 tick (3 sn) tam görünür
            alpha = 1.0f;
        } else {
            int fadeOutElapsed = elapsed - FADE_IN_TICKS - STAY_TICKS;
            alpha = 1.0f - (fadeOutElapsed / (float) FADE_OUT_TICKS);
        }
        // Keeps alpha within 0..1 before it is scaled to a byte.
        alpha = Math.max(0f, Math.min(1f, alpha));

        class_310 mc = class_310.method_1551();
        int screenWidth = mc.method_22683().method_4486();
        // The translate comes before the scale, so the 20-pixel offset and the centre point are
        // not scaled, while the text and its x offset are.
        float scale = 0.75f;

        // Measured at full size; the 0.75 scale shrinks the text and this offset together, so
        // centring still holds. Example: width 100 gives x = -50, which ends up 37.5 pixels left
        // of centre.
        int textWidth = mc.field_1772.method_27525(currentDisplayText);
        // Shifting binds tighter than OR, so the alpha byte lands in the top 8 bits. Example:
        // alpha 0.5 gives (int)127.5 = 127, which OR'd with 0x55FF55 gives 0x7F55FF55.
        int colorWithAlpha = (int)(alpha * 255) << 24 | (currentDisplayColor & 0x00FFFFFF);

        // The push and pop must stay paired so the translate and scale do not leak into other HUD
        // drawing.
        context.method_51448().pushMatrix();
        context.method_51448().translate(screenWidth / 2f, 20);
        context.method_51448().scale(scale, scale);
        context.method_51439(mc.field_1772, currentDisplayText,
                -(textWidth / 2), 0, colorWithAlpha, true);
        context.method_51448().popMatrix();
    }

    private void loadDiscoveredBiomes() {
        try {
            // A missing file leaves the set empty, so every listed biome toasts once again.
            if (Files.exists(discoveredFilePath)) {
                discoveredBiomes.addAll(Files.readAllLines(discoveredFilePath, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // On a read failure the mod keeps running with whatever lines were added before the
            // error.
            LOGGER.warn("Keşfedilen biome dosyası okunamadı: " + e.getMessage());
        }
    }

    private void saveDiscoveredBiome(String biomeId) {
        try {
            // CREATE with APPEND creates the file on the first discovery and afterwards adds one
            // line per new biome, matching the line-per-entry format loadDiscoveredBiomes reads.
            Files.writeString(discoveredFilePath, biomeId + System.lineSeparator(),
                    StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // A failed write is only logged, so the biome is known for this session but not
            // persisted.
            LOGGER.warn("Keşfedilen biome kaydedilemedi: " + e.getMessage());
        }
    }

    public static class_2960 id(String path) {
        // Pairs MOD_ID with the given path through class_2960.method_60655.
        return class_2960.method_60655(MOD_ID, path);
    }
}

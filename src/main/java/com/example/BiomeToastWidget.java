package com.example;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

/**
 * Custom toast widget for discovered biomes.
 * Shows a title and the biome name on the system toast background.
 */
public class BiomeToastWidget implements class_368 {
    private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60656("toast/system");

    private static final int WIDTH = 160;
    private static final int HEIGHT = 32;

    /**
     * This is compared with the difference between the time passed to draw now and on its first
     * call.
     */
    private static final long DISPLAY_TIME_MS = 4000L; // 4 saniye

    private final class_2561 title;
    private final class_2561 description;
    private long startTime;
    private boolean justUpdated = true;
    private class_368.class_369 visibility = class_368.class_369.field_2210;

    public BiomeToastWidget(class_2561 biomeName) {
        this.title = class_2561.method_43471("biomenotify.toast.title");
        this.description = biomeName;
    }

    @Override
    public void method_1986(class_332 context, class_327 textRenderer, long time) {
        // The first draw stores its time argument as the start. Later draws measure from it,
        // because the update callback below leaves the time unset.
        if (justUpdated) {
            this.startTime = time;
            justUpdated = false;
        }

        // Arka plan texture'ı çiz
        context.method_52706(class_10799.field_56883, BACKGROUND_TEXTURE, 0, 0, WIDTH, HEIGHT);

        // Başlık çiz (üstte)
        int titleWidth = textRenderer.method_27525(title);
        // Text wider than WIDTH gives a negative x and overflows both edges evenly.
        int titleX = (WIDTH - titleWidth) / 2;
        context.method_51439(textRenderer, title, titleX, 7, 0xFFFFFFFF, false);

        // Açıklama çiz (altta - Biome ismi)
        int descWidth = textRenderer.method_27525(description);
        int descX = (WIDTH - descWidth) / 2;
        context.method_51439(textRenderer, description, descX, 18, 0xFFFFFFFF, false);

        // Süreye göre görünürlüğü kontrol et
        if (time - this.startTime >= DISPLAY_TIME_MS) {
            this.visibility = class_368.class_369.field_2209;
        }
    }

    @Override
    public class_368.class_369 method_61988() {
        return this.visibility;
    }

    @Override
    public void method_61989(class_374 manager, long time) {
        // Başlangıç zamanı ilk draw çağrısında set ediliyor
    }
}

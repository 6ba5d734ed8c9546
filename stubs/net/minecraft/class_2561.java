// Stand-in for the game, not the game: a translatable text, shown through the language the game
// loaded, or as its key where the language lacks it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;

    private class_2561(String key) {
        this.key = key;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    @Override
    public String toString() {
        // Here toString gives the translation; the game's text gives it through getString.
        return LANGUAGE.getOrDefault(key, key);
    }
}

// Stand-in for the game, not the game: a toast, drawn by the toast manager until it is hidden.
package net.minecraft;

public interface class_368 {
    void method_1986(class_332 context, class_327 textRenderer, long time);

    class_369 method_61988();

    void method_61989(class_374 manager, long time);

    enum class_369 {
        field_2210, // shown
        field_2209  // hidden
    }
}

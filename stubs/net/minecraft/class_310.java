// Stand-in for the game, not the game: the client, one instance, with its player, world, font,
// toasts and window.
package net.minecraft;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public World field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_374 toastManager = new class_374();
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_374 method_1566() {
        return toastManager;
    }

    public class_1041 method_22683() {
        return window;
    }
}

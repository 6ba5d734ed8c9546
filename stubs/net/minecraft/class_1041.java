// Stand-in for the game, not the game: a window of fixed size at GUI scale 2.
package net.minecraft;

public final class class_1041 {
    private static final int WIDTH = 854;
    private static final int GUI_SCALE = 2;

    public int method_4486() {
        return WIDTH / GUI_SCALE;
    }
}

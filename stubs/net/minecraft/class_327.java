// Stand-in for the game, not the game: the font, a fixed width a character and a fixed height.
package net.minecraft;

public final class class_327 {
    static final int CHAR_WIDTH = 6;
    static final int HEIGHT = 9;

    public int method_27525(class_2561 text) {
        return CHAR_WIDTH * text.toString().length();
    }
}

// Stand-in for the game, not the game: the draw context of one frame. It prints each draw as a
// line: the tick, the text as the language renders it or the texture's identifier, the box it
// covers on the screen after the matrix stack, and the colour as ARGB.
package net.minecraft;

import java.util.Locale;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class class_332 {
    private final int tick;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    class_332(int tick) {
        this.tick = tick;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * Shadow is ignored here; the game draws one when the flag is true.
     */
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        print("\"" + text + "\"", x, y, textRenderer.method_27525(text), class_327.HEIGHT, color);
    }

    public void method_52706(String pipeline, class_2960 texture, int x, int y, int width, int height) {
        print(texture.toString(), x, y, width, height, 0xFFFFFFFF);
    }

    private void print(String what, int x, int y, int width, int height, int color) {
        Vector2f from = matrices.transformPosition(new Vector2f(x, y));
        Vector2f to = matrices.transformPosition(new Vector2f(x + width, y + height));
        System.out.printf(Locale.ROOT, "tick %d %s at %.2f,%.2f to %.2f,%.2f colour %08X%n",
                tick, what, from.x, from.y, to.x, to.y, color);
    }
}

// Stand-in for the game, not the game: the toast manager. Each frame it updates and draws each
// toast at the screen's top right, one under another, with its time since it was added at 50 ms
// a tick, and drops it once hidden.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_374 {
    private static final int TOAST_WIDTH = 160;
    private static final int TOAST_HEIGHT = 32;

    private final Map<class_368, Integer> ticksSinceAdded = new LinkedHashMap<>();

    public void method_1999(class_368 toast) {
        ticksSinceAdded.put(toast, 0);
    }

    void draw(class_332 context, class_310 client) {
        int y = 0;
        for (Iterator<Map.Entry<class_368, Integer>> it = ticksSinceAdded.entrySet().iterator(); it.hasNext(); y += TOAST_HEIGHT) {
            Map.Entry<class_368, Integer> entry = it.next();
            class_368 toast = entry.getKey();
            // Time counts ticks at 50 ms here; the game's manager reads its real clock.
            long time = entry.getValue() * 50L;
            entry.setValue(entry.getValue() + 1);
            toast.method_61989(this, time);
            context.method_51448().pushMatrix().translate(client.method_22683().method_4486() - TOAST_WIDTH, y);
            toast.method_1986(context, client.field_1772, time);
            context.method_51448().popMatrix();
            if (toast.method_61988() == class_368.class_369.field_2209) {
                it.remove();
            }
        }
    }
}

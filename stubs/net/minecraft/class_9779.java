// Stand-in for the game, not the game: the frame's tick counter, which the mod does not read.
package net.minecraft;

public final class class_9779 {
}

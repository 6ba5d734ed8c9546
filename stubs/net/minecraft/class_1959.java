// Stand-in for the game, not the game: a biome, known to the mod only through its key.
package net.minecraft;

public final class class_1959 {
}

// Stand-in for the game, not the game: a registry key, equal to another when their identifiers are.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
    public class_2960 method_29177() {
        return id;
    }
}

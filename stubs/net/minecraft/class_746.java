// Stand-in for the game, not the game: the player, walked along x by the stand-in game.
package net.minecraft;

public final class class_746 {
    int x;

    public World.BlockPos method_24515() {
        return new World.BlockPos(x, 64, 0);
    }
}

// Stand-in for the game, not the game: the client world, one biome a block along x.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public final class World {
    private final List<class_5321<class_1959>> biomesAlongX;

    World(List<class_5321<class_1959>> biomesAlongX) {
        this.biomesAlongX = biomesAlongX;
    }

    public BiomeEntry method_23753(BlockPos pos) {
        return new BiomeEntry(biomesAlongX.get(pos.x()));
    }

    public record BlockPos(int x, int y, int z) {
    }

    public record BiomeEntry(class_5321<class_1959> key) {
        public Optional<class_5321<class_1959>> method_40230() {
            // Always present here; in the game a direct biome entry has no key.
            return Optional.of(key);
        }
    }
}

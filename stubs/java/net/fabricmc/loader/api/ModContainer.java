// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

public final class ModContainer {
    private final Path root;

    ModContainer(Path root) {
        this.root = root;
    }

    public List<Path> getRootPaths() {
        return List.of(root);
    }
}

// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.List;

public final class ModContainer {
    final JsonObject metadata;
    private final Path root;

    ModContainer(JsonObject metadata, Path root) {
        this.metadata = metadata;
        this.root = root;
    }

    /**
     * Fabric Loader's ModContainer also offers metadata access; this one only gives root paths.
     */
    public List<Path> getRootPaths() {
        return List.of(root);
    }
}

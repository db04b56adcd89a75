// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import launch.Launch;
import net.fabricmc.api.ClientModInitializer;

public final class FabricLoader {
    private static final Set<String> BUILT_IN = Set.of("minecraft", "fabricloader", "java");
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new HashMap<>();

    private FabricLoader() {
        try {
            // Each entry of a mod's entrypoint list must be a plain class name with a public
            // no-argument constructor, while Fabric Loader also accepts object entries with an
            // adapter and Class::member references.
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                final JsonObject json = Launch.json(url).getAsJsonObject();
                mods.put(json.get("id").getAsString(), new ModContainer(json, Launch.root(url, "fabric.mod.json")));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric Loader's public API has no such method; this one runs every "client" entrypoint's
     * onInitializeClient.
     */
    public static void launch() {
        INSTANCE.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /**
     * The folder comes from the configDir system property or "run/config", not from the game
     * directory as in Fabric Loader.
     */
    public Path getConfigDir() {
        return Path.of(System.getProperty("configDir", "run/config"));
    }

    public boolean isModLoaded(String id) {
        return BUILT_IN.contains(id) || mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        final List<T> entrypoints = new ArrayList<>();
        for (ModContainer mod : mods.values()) {
            final JsonObject all = mod.metadata.getAsJsonObject("entrypoints");
            if (all != null && all.has(key)) {
                for (JsonElement name : all.getAsJsonArray(key)) {
                    try {
                        entrypoints.add(type.cast(Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader())
                                .getConstructor().newInstance()));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return entrypoints;
    }
}

// Stand-in for Minecraft.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> translations = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    public FormattedCharSequence getVisualOrder(Component text) {
        return new FormattedCharSequence(text.getString());
    }

    /**
     * Reads only each namespace's en_us.json under the given root's assets folder, whereas
     * Minecraft loads the selected language from its resource packs.
     */
    public void load(Path root) {
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(root.resolve("assets"))) {
            for (Path namespace : namespaces) {
                final Path file = namespace.resolve("lang/en_us.json");
                if (Files.exists(file)) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

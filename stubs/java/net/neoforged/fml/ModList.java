// Stand-in for NeoForge.
package net.neoforged.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import launch.Launch;
import net.minecraft.locale.Language;
import org.objectweb.asm.tree.AnnotationNode;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainerById(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public static void launch() throws Exception {
        final URL toml = ClassLoader.getSystemResource("META-INF/neoforge.mods.toml");
        final Path root = Launch.root(toml, "META-INF/neoforge.mods.toml");
        Language.getInstance().load(root);
        final List<String> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.map(file -> root.relativize(file).toString()).filter(file -> file.endsWith(".class"))
                    .map(file -> file.substring(0, file.length() - 6).replace('/', '.')).toList();
        }
        for (String name : classes) {
            final List<AnnotationNode> annotations = Launch.classNode(name).visibleAnnotations;
            for (AnnotationNode mod : annotations == null ? List.<AnnotationNode>of() : annotations) {
                if (!mod.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
                    continue;
                }
                final Map<String, Object> values = new HashMap<>();
                for (int i = 0; i < mod.values.size(); i += 2) {
                    values.put((String) mod.values.get(i), mod.values.get(i + 1));
                }
                final List<?> dist = (List<?>) values.get("dist");
                if (dist == null || dist.stream().anyMatch(side -> ((String[]) side)[1].equals("CLIENT"))) {
                    final ModContainer container = new ModContainer();
                    INSTANCE.mods.put((String) values.get("value"), container);
                    // Needs a public constructor that takes only a ModContainer, while NeoForge
                    // also accepts constructors that take an event bus or a dist.
                    Class.forName(name, true, ModList.class.getClassLoader())
                            .getConstructor(ModContainer.class).newInstance(container);
                }
            }
        }
    }
}

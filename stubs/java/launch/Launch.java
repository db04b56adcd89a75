// Stand-in for the Fabric and NeoForge launchers: applies a loader's mixins, starts its mods, runs a main class.
package launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public final class Launch {
    private static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "launch.", "com.google.gson.", "org.junit.", "org.opentest4j.");
    private static ClassLoader game;

    public static void main(String[] args) throws Throwable {
        final ClassLoader loader = start(args[0]);
        final String main = args.length > 1 ? args[1] : "net.minecraft.client.main.Main";
        loader.loadClass(main).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    }

    public static synchronized ClassLoader start(String loader) throws Exception {
        if (game != null) {
            return game;
        }
        System.setProperty("mixin.service", Service.class.getName());
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        final boolean fabric = loader.equals("fabric");
        if (fabric) {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                final JsonElement mixins = json(url).getAsJsonObject().get("mixins");
                if (mixins != null) {
                    mixins.getAsJsonArray().forEach(config -> Mixins.addConfiguration(config.getAsString()));
                }
            }
        } else {
            Mixins.addConfiguration("neoforge.mixins.json");
            final Matcher config = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"")
                    .matcher(new String(ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes()));
            while (config.find()) {
                Mixins.addConfiguration(config.group(1));
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Service.phases.accept(MixinEnvironment.Phase.DEFAULT);
        final IMixinTransformer transformer = Service.instance.transformer();
        game = new ClassLoader(Launch.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> type = findLoadedClass(name);
                    final URL url = type != null || SHARED.stream().anyMatch(name::startsWith) ? null
                            : getParent().getResource(name.replace('.', '/') + ".class");
                    if (url != null) {
                        try (InputStream in = url.openStream()) {
                            final byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                            type = defineClass(name, bytes, 0, bytes.length);
                        } catch (IOException e) {
                            throw new ClassNotFoundException(name, e);
                        }
                    }
                    return type != null ? type : super.loadClass(name, resolve);
                }
            }
        };
        Thread.currentThread().setContextClassLoader(game);
        game.loadClass(fabric ? "net.fabricmc.loader.api.FabricLoader" : "net.neoforged.fml.ModList")
                .getMethod("launch").invoke(null);
        return game;
    }

    public static JsonElement json(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
            return JsonParser.parseReader(reader);
        }
    }

    public static Path root(URL url, String resource) throws Exception {
        Path root = Path.of(url.toURI());
        for (String ignored : resource.split("/")) {
            root = root.getParent();
        }
        return root;
    }

    public static ClassNode classNode(String name) throws ClassNotFoundException, IOException {
        final InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null) {
            throw new ClassNotFoundException(name);
        }
        final ClassNode node = new ClassNode();
        try (in) {
            new ClassReader(in).accept(node, 0);
        }
        return node;
    }

    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        static Service instance;
        static IConsumer<MixinEnvironment.Phase> phases;

        public Service() {
            instance = this;
        }

        IMixinTransformer transformer() {
            return (IMixinTransformer) getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        @Override
        @SuppressWarnings("deprecation")
        public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
            super.wire(phase, phaseConsumer);
            phases = phaseConsumer;
        }

        @Override
        public String getName() {
            return "Launch";
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public IClassProvider getClassProvider() {
            return this;
        }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        @Override
        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        @Override
        public IClassTracker getClassTracker() {
            return null;
        }

        @Override
        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        @Override
        public Collection<String> getPlatformAgents() {
            return List.of();
        }

        @Override
        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return ClassLoader.getSystemResourceAsStream(name);
        }

        @Override
        protected ILogger createLogger(String name) {
            return new LoggerAdapterConsole(name);
        }

        @Override
        public URL[] getClassPath() {
            return new URL[0];
        }

        @Override
        public Class<?> findClass(String name) throws ClassNotFoundException {
            return Class.forName(name, true, game);
        }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, game);
        }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, Launch.class.getClassLoader());
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
            return classNode(name);
        }

        /**
         * runTransformers is ignored here, and readerFlags in the next overload too: the node is
         * always read untransformed from the system class path with flags 0. The Mixin interface
         * offers these parameters to request transformed bytes and to pass ClassReader flags.
         */
        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return classNode(name);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
                throws ClassNotFoundException, IOException {
            return classNode(name);
        }
    }

    public static final class Properties implements IGlobalPropertyService {
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) values.get(key);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            values.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            return String.valueOf(values.getOrDefault(key, defaultValue));
        }

        private record Key(String name) implements IPropertyKey {
        }
    }
}

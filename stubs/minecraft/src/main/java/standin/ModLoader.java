// Stand-in for Forge's mod loading: finds each mod on the class path from its META-INF/mods.toml,
// reads its annotated classes with ASM (never loading a mixin class), constructs the @Mod class,
// fills the deferred registers, registers the @Mod.EventBusSubscriber classes and runs client setup.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    /** A class and the values of one of its annotations, as read from its bytes. */
    public record Scanned(String className, Map<String, Object> values) {
    }

    public record LoadedMod(String modId, Object instance, FMLJavaModLoadingContext context) {
    }

    private static final Map<String, List<Scanned>> BY_ANNOTATION = new HashMap<>();
    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    public static List<LoadedMod> mods() {
        return Collections.unmodifiableList(MODS);
    }

    /** The classes of the loaded mods that carry the annotation (its descriptor, e.g. "Lmezz/jei/api/JeiPlugin;"). */
    public static List<Scanned> annotatedWith(String descriptor) {
        return BY_ANNOTATION.getOrDefault(descriptor, List.of());
    }

    static void load() throws Exception {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        for (String vanilla : new String[]{"net.minecraftforge.registries.ForgeRegistries", "net.minecraft.world.level.block.Blocks",
                "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType", "net.minecraft.sounds.SoundEvents"})
            Class.forName(vanilla, true, cl);
        URL vanillaLang = cl.getResource("assets/minecraft/lang/en_us.json");
        if (vanillaLang != null) Language.m_128107_().load(vanillaLang);

        Map<String, String> modClasses = new LinkedHashMap<>();
        List<String> modIds = new ArrayList<>();
        for (URL toml : Collections.list(cl.getResources("META-INF/mods.toml"))) {
            List<String> ids = modIds(toml);
            modIds.addAll(ids);
            for (String id : ids) {
                URL lang = new URL(toml, "../assets/" + id + "/lang/en_us.json");
                try (InputStream ignored = lang.openStream()) {
                    Language.m_128107_().load(lang);
                } catch (IOException missing) {
                    // a mod without texts
                }
            }
            scan(toml);
        }
        annotatedWith(MOD).forEach(s -> modClasses.put((String) s.values.get("value"), s.className));

        for (String id : modIds) {
            String className = modClasses.get(id);
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(id);
            FMLJavaModLoadingContext.setCurrent(context);
            Object instance = null;
            if (className != null) {
                Class<?> c = Class.forName(className, true, cl);
                try {
                    instance = c.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                } catch (NoSuchMethodException e) {
                    instance = c.getConstructor().newInstance();
                }
            }
            for (Scanned s : annotatedWith(SUBSCRIBER)) {
                // A subscriber class without a modid gets "" here and so is never registered,
                // whereas Forge falls back to the id of the mod whose file holds the class.
                Object modid = s.values.getOrDefault("modid", "");
                @SuppressWarnings("unchecked")
                List<Object> dists = (List<Object>) s.values.getOrDefault("value", List.of("CLIENT"));
                if (!id.equals(modid) || !dists.contains("CLIENT")) continue;
                IEventBus bus = "MOD".equals(s.values.get("bus")) ? context.getModEventBus() : MinecraftForge.EVENT_BUS;
                bus.register(Class.forName(s.className, true, cl));
            }
            MODS.add(new LoadedMod(id, instance, context));
        }
        FMLJavaModLoadingContext.setCurrent(null);
        // Each mod bus gets a single RegisterEvent here, whereas Forge posts one RegisterEvent for
        // each registry.
        for (LoadedMod m : MODS) m.context.getModEventBus().post(new RegisterEvent());
        for (LoadedMod m : MODS) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            m.context.getModEventBus().post(setup);
            setup.runEnqueuedWork();
        }
    }

    /** The modId of each [[mods]] table of a mods.toml. */
    static List<String> modIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        String table = "";
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                // The file is matched line by line instead of being parsed as TOML, so a modId
                // counts only when it is written as modId = "..." on one line inside a [[mods]]
                // table.
                if (line.startsWith("[")) table = line;
                else if (table.equals("[[mods]]") && line.matches("modId\\s*=.*")) ids.add(line.replaceAll("modId\\s*=\\s*\"([^\"]*)\".*", "$1"));
            }
        }
        return ids;
    }

    private static void scan(URL toml) throws Exception {
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection conn = (JarURLConnection) toml.openConnection();
            try (JarFile jar = new JarFile(Paths.get(conn.getJarFileURL().toURI()).toFile())) {
                for (JarEntry e : Collections.list(jar.entries()))
                    if (e.getName().endsWith(".class")) try (InputStream in = jar.getInputStream(e)) {
                        read(in.readAllBytes());
                    }
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                    try {
                        read(Files.readAllBytes(p));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
            }
        }
    }

    private static void read(byte[] bytes) {
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            String name;

            public void visit(int version, int access, String name, String sig, String superName, String[] interfaces) {
                this.name = name.replace('/', '.');
            }

            // Only annotations on the class itself are recorded, whereas Forge's scan also records
            // annotations on fields and methods.
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                Map<String, Object> values = new HashMap<>();
                BY_ANNOTATION.computeIfAbsent(descriptor, d -> new ArrayList<>()).add(new Scanned(name, values));
                return new Values(values);
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }

    /** Annotation values: plain values, enum constants by name, arrays as lists. */
    private static class Values extends AnnotationVisitor {
        private final Map<String, Object> values;
        private final List<Object> array;

        Values(Map<String, Object> values) {
            super(Opcodes.ASM9);
            this.values = values;
            this.array = null;
        }

        Values(List<Object> array) {
            super(Opcodes.ASM9);
            this.values = null;
            this.array = array;
        }

        private void put(String name, Object v) {
            if (array != null) array.add(v);
            else values.put(name, v);
        }

        public void visit(String name, Object value) {
            put(name, value);
        }

        public void visitEnum(String name, String descriptor, String value) {
            put(name, value);
        }

        public AnnotationVisitor visitArray(String name) {
            List<Object> list = new ArrayList<>();
            put(name, list);
            return new Values(list);
        }
    }
}

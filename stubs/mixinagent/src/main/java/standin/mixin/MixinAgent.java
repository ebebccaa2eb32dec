// Stand-in for Forge's launcher (ModLauncher + MixinBootstrap): a Java agent that boots Mixin, adds the mixin
// configs declared in every META-INF/mods.toml ([[mixins]] config = "..."), and applies them as classes load.
package standin.mixin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent implements ClassFileTransformer {
    private static final String[] SKIPPED = {
        "standin/mixin/", "org/spongepowered/", "org/objectweb/asm/", "java/", "jdk/", "sun/", "com/sun/"
    };
    private static final Set<String> CONFIGS = ConcurrentHashMap.newKeySet();
    private final IMixinTransformer mixins;

    private MixinAgent(IMixinTransformer mixins) {
        this.mixins = mixins;
    }

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        StandinMixinService service = (StandinMixinService) MixinService.getService();
        addConfigs(ClassLoader.getSystemClassLoader());
        addConfigs(Thread.currentThread().getContextClassLoader());
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        service.gotoDefaultPhase();
        inst.addTransformer(new MixinAgent(service.createTransformer()));
    }

    /** Adds the mixin configs of every mods.toml a class loader sees, the first time that loader comes by. */
    private static void addConfigs(ClassLoader loader) {
        if (loader == null || !StandinMixinService.addLoader(loader)) return;
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                for (String config : mixinConfigs(url)) {
                    if (CONFIGS.add(config)) Mixins.addConfiguration(config);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read mods.toml", e);
        }
    }

    /** The `config = "..."` values of the [[mixins]] tables of a mods.toml. */
    static List<String> mixinConfigs(URL modsToml) throws IOException {
        List<String> configs = new ArrayList<>();
        boolean inMixins = false;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.strip();
                if (line.startsWith("[")) {
                    // The file is read line by line rather than as TOML, so a config counts only
                    // when it is written as config = "..." on one line inside a [[mixins]] table.
                    inMixins = line.replace(" ", "").equals("[[mixins]]");
                } else if (inMixins && line.matches("config\\s*=\\s*\"[^\"]+\".*")) {
                    configs.add(line.substring(line.indexOf('"') + 1, line.indexOf('"', line.indexOf('"') + 1)));
                }
            }
        }
        return configs;
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || loader == ClassLoader.getPlatformClassLoader() || redefined != null || name == null) return null;
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) return null;
        }
        try {
            addConfigs(loader);
            String className = name.replace('/', '.');
            byte[] out = mixins.transformClassBytes(className, className, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            System.err.println("[mixinagent] failed to transform " + name);
            t.printStackTrace();
            return null;
        }
    }
}

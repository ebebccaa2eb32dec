// Stand-in for Minecraft's Language: en_us.json of every loaded mod, merged.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language m_128107_() {
        return INSTANCE;
    }

    /** getOrDefault */
    public String m_6834_(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }

    /** Reads one en_us.json into the table; done by the loader for each mod. */
    public void load(URL json) {
        try (Reader r = new InputStreamReader(json.openStream(), StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            o.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException("Bad language file " + json, e);
        }
    }
}

// Stand-in for Minecraft's ResourceLocation: namespace:path.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace, path;

    /**
     * No character check here, whereas the game's constructor rejects invalid namespaces and
     * paths.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static ResourceLocation parse(String id) {
        return new ResourceLocation(id);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public String m_135827_() {
        return namespace;
    }

    public String m_135815_() {
        return path;
    }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    public int hashCode() {
        return namespace.hashCode() * 31 + path.hashCode();
    }

    public int compareTo(ResourceLocation o) {
        return toString().compareTo(o.toString());
    }

    public String toString() {
        return namespace + ":" + path;
    }
}

// Stand-in for Minecraft 1.20.1's Identifier (yarn net.minecraft.util.Identifier), written from this mod's calls.
package net.minecraft;

/** A namespaced id {@code namespace:path}; the namespace defaults to {@code minecraft}. */
public class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        // Throws IllegalArgumentException where the game throws its own
        // InvalidIdentifierException, so code that catches only that type will not catch these.
        if (!validNamespace(namespace)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!validPath(path)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public class_2960(String id) {
        this(split(id)[0], split(id)[1]);
    }

    private static String[] split(String id) {
        int i = id.indexOf(':');
        if (i < 0) return new String[] {"minecraft", id};
        return new String[] {i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1)};
    }

    /** Parses {@code ns:path}; null when the text is not a valid id. */
    public static class_2960 method_12829(String id) {
        String[] p = split(id);
        return validNamespace(p[0]) && validPath(p[1]) ? new class_2960(p[0], p[1]) : null;
    }

    private static boolean validNamespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    private static boolean validPath(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    public String method_12832() { return path; }

    public String method_12836() { return namespace; }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public boolean equals(Object o) {
        return this == o || (o instanceof class_2960 id && namespace.equals(id.namespace) && path.equals(id.path));
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}

// Stand-in for Minecraft 1.21.1's Identifier (class_2960), part of the host game: a namespaced id.
package net.minecraft;

/**
 * A namespaced id that checks its characters when created and compares by namespace and path.
 */
public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        if (!valid(namespace, "[a-z0-9_.-]*") || !valid(path, "[a-z0-9_./-]*")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** Parses "namespace:path" (namespace defaults to minecraft); null when the text is not a valid id. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        // Text that starts with a colon gets an empty namespace here, while the game's parser
        // gives it the minecraft namespace.
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = colon < 0 ? id : id.substring(colon + 1);
        return valid(namespace, "[a-z0-9_.-]*") && valid(path, "[a-z0-9_./-]*") ? new class_2960(namespace, path) : null;
    }

    private static boolean valid(String text, String pattern) {
        return text.matches(pattern);
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override public boolean equals(Object other) {
        return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}

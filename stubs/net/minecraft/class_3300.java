// Stand-in for Minecraft 1.21.1's ResourceManager (class_3300), part of the host game: resources are the class path's assets/<namespace>/<path>.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class class_3300 {
    public InputStream open(class_2960 id) throws IOException {
        InputStream stream = class_3300.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath());
        if (stream == null) throw new FileNotFoundException(id.toString());
        return stream;
    }

    public boolean exists(class_2960 id) {
        return class_3300.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath()) != null;
    }
}

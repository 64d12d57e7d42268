// Stand-in for Minecraft 1.21.1's PersistentStateManager (class_26), part of the host game: saved states by name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved;

    public class_26(Map<String, class_2487> saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, ignored -> saved.containsKey(id)
                ? type.deserializer().apply(saved.get(id).method_10562("data"), null) : type.constructor().get());
    }

    /** What a save writes: each state under "data", as the game's files hold it. */
    public Map<String, class_2487> save() {
        Map<String, class_2487> out = new HashMap<>(saved);
        loaded.forEach((id, state) -> {
            class_2487 file = new class_2487();
            file.method_10566("data", state.method_75(new class_2487(), null));
            out.put(id, file);
        });
        return out;
    }
}

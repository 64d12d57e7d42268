// Stand-in for Minecraft 1.21.1's ServerAdvancementLoader (class_2989), part of the host game: reads data/*/advancement/.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds advancements from JSON objects that are already keyed by id.
 */
public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new HashMap<>();

    /**
     * Only criteria names and requirements are read, while the game's loader also keeps the
     * parent, display and rewards.
     */
    public class_2989(Map<class_2960, JsonObject> files) {
        files.forEach((id, json) -> {
            JsonObject criteria = json.getAsJsonObject("criteria");
            List<List<String>> requirements = new ArrayList<>();
            if (json.has("requirements")) {
                for (JsonElement group : json.getAsJsonArray("requirements")) {
                    List<String> names = new ArrayList<>();
                    for (JsonElement name : (JsonArray) group) names.add(name.getAsString());
                    requirements.add(names);
                }
            } else {
                for (String name : criteria.keySet()) requirements.add(List.of(name));
            }
            advancements.put(id, new class_8779(id, criteria.keySet(), requirements));
        });
    }

    public class_8779 method_12896(class_2960 id) { return advancements.get(id); }
}

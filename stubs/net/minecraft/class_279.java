// Stand-in for Minecraft 1.21.1's PostEffectProcessor (class_279), part of the host game: a post chain read from its JSON, its passes' programs and their uniforms.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_279 {
    private final class_2960 id;
    /** Each pass's program uniforms by name, with their values. */
    private final List<Map<String, float[]>> passes = new ArrayList<>();
    /** The uniforms the chain's JSON sets on its passes, in order. */
    private final Set<String> chainUniforms = new LinkedHashSet<>();

    /**
     * Reads assets/<ns>/<path> for the chain and, as 1.21.1 does, minecraft:shaders/program/<name>.json for each
     * pass's program and minecraft:shaders/program/<stage>.vsh/.fsh for its stages: a name holding ':' is no valid
     * path, so that pass fails and the chain with it. The game's own programs and stages are in its jar, absent
     * here: a program is then taken as having no uniforms, a stage as it is.
     */
    public class_279(class_3300 resources, class_2960 id) throws IOException {
        this.id = id;
        JsonArray chain = read(resources, id).getAsJsonArray("passes");
        for (int i = 0; i < chain.size(); i++) {
            try {
                passes.add(pass(resources, chain.get(i).getAsJsonObject()));
            } catch (Exception error) {
                throw new IOException("passes[" + i + "] of " + id + ": " + error.getMessage(), error);
            }
        }
    }

    private Map<String, float[]> pass(class_3300 resources, JsonObject pass) throws IOException {
        String name = pass.get("name").getAsString();
        Map<String, float[]> uniforms = new LinkedHashMap<>();
        class_2960 program = class_2960.method_60655("minecraft", "shaders/program/" + name + ".json");
        if (resources.exists(program)) {
            JsonObject json = read(resources, program);
            stage(resources, json.get("vertex").getAsString() + ".vsh");
            stage(resources, json.get("fragment").getAsString() + ".fsh");
            if (json.has("uniforms")) for (JsonElement uniform : json.getAsJsonArray("uniforms")) put(uniforms, uniform.getAsJsonObject());
        }
        if (pass.has("uniforms")) {
            for (JsonElement uniform : pass.getAsJsonArray("uniforms")) {
                String uniformName = uniform.getAsJsonObject().get("name").getAsString();
                if (!uniforms.containsKey(uniformName)) throw new IOException("Uniform '" + uniformName + "' does not exist for '" + name + "'");
                put(uniforms, uniform.getAsJsonObject());
                chainUniforms.add(uniformName);
            }
        }
        return uniforms;
    }

    /** Reads a stage's source when it is here; one of the game's own, absent here, is taken as it is. */
    private static void stage(class_3300 resources, String file) throws IOException {
        class_2960 stage = class_2960.method_60655("minecraft", "shaders/program/" + file);
        if (resources.exists(stage)) resources.open(stage).close();
    }

    private static JsonObject read(class_3300 resources, class_2960 id) throws IOException {
        try (InputStream stream = resources.open(id)) {
            return JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void put(Map<String, float[]> uniforms, JsonObject uniform) {
        JsonArray values = uniform.getAsJsonArray("values");
        float[] floats = new float[values.size()];
        for (int i = 0; i < floats.length; i++) floats[i] = values.get(i).getAsFloat();
        uniforms.put(uniform.get("name").getAsString(), floats);
    }

    /** Sets the first value of the uniform on every pass whose program has it; other passes ignore it. */
    public void method_57799(String name, float value) {
        for (Map<String, float[]> uniforms : passes) {
            float[] values = uniforms.get(name);
            if (values != null) values[0] = value;
        }
    }

    /** The first value of the uniform on the first pass that has it, or null. */
    public Float getUniform(String name) {
        for (Map<String, float[]> uniforms : passes) if (uniforms.containsKey(name)) return uniforms.get(name)[0];
        return null;
    }

    /** The id, then each uniform the chain sets with its current value. */
    @Override public String toString() {
        StringBuilder out = new StringBuilder(id.toString());
        for (String name : chainUniforms) out.append(' ').append(name).append('=').append(getUniform(name));
        return out.toString();
    }
}

/*
 * Reads the mod's settings from thelight.json in the Fabric config directory once, when the class
 * is first used, and keeps them in the mutable static INSTANCE, which other code reads directly.
 * Values read from disk are clamped into range. A missing or empty file is replaced with defaults,
 * while unparsable content falls back to defaults without touching the file. Each setter clamps
 * its value, updates INSTANCE and rewrites the whole object as pretty-printed JSON.
 */
package dev.thelight;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class TheLightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("thelight.json");

    /**
     * Must stay declared after GSON and PATH: static initializers run in source order, and load()
     * needs both of them.
     */
    public static TheLightConfig INSTANCE = load();

    /**
     * These initializers are the defaults. Gson builds the object through the implicit no-argument
     * constructor, so keys absent from the file keep these values.
     */
    public boolean enableNaturalSpawns = true;
    public boolean enableFog = true;
    public boolean enableWorldChanges = true;
    public boolean enableDarkAbduction = true;
    public boolean extremeMode = true;
    public boolean superExtremeMode = true;
    public float sightingChance = 0.1f;
    public float fogChance = 0.018f;
    public float darkAbductionChance = 0.004f;
    public float darkBrightness = 1.0f;

    private static TheLightConfig load() {
        try {
            if (Files.exists(PATH)) {
                String json = Files.readString(PATH, StandardCharsets.UTF_8);
                // Gson returns null for an empty file or a JSON null, which falls through to
                // writing defaults over the file. Malformed JSON throws instead and is caught
                // below, leaving the file as it was.
                TheLightConfig saved = GSON.fromJson(json, TheLightConfig.class);
                if (saved != null) {
                    if (!JsonParser.parseString(json).getAsJsonObject().has("extremeMode")) saved.extremeMode = true;
                    if (!JsonParser.parseString(json).getAsJsonObject().has("superExtremeMode")) saved.superExtremeMode = true;
                    // Chances are clamped to 0–1 and brightness to 0.4–1.4, the same ranges the
                    // setters and the client command use. For example, a saved sightingChance of
                    // 1.5 loads as 1.0, and a darkBrightness of 0.1 loads as 0.4.
                    saved.sightingChance = Math.max(0.0f, Math.min(1.0f, saved.sightingChance));
                    saved.fogChance = Math.max(0.0f, Math.min(1.0f, saved.fogChance));
                    saved.darkAbductionChance = Math.max(0.0f, Math.min(1.0f, saved.darkAbductionChance));
                    saved.darkBrightness = Math.max(0.4f, Math.min(1.4f, saved.darkBrightness));
                    return saved;
                }
            }
            TheLightConfig defaults = new TheLightConfig();
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(defaults), StandardCharsets.UTF_8);
            return defaults;
        } catch (IOException | RuntimeException error) {
            System.err.println("[The Light] Could not load config: " + error.getMessage());
            return new TheLightConfig();
        }
    }

    public static void setSightingChance(float chance) {
        // The in-memory value changes even if the write below fails, so the new chance applies for
        // this session regardless.
        INSTANCE.sightingChance = Math.max(0.0f, Math.min(1.0f, chance));
        try {
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(INSTANCE), StandardCharsets.UTF_8);
        } catch (IOException error) {
            System.err.println("[The Light] Could not save sighting frequency: " + error.getMessage());
        }
    }

    public static void setDarkBrightness(float brightness) {
        // The whole INSTANCE is serialized, so any other in-memory changes are written to the file
        // along with the brightness.
        INSTANCE.darkBrightness = Math.max(0.4f, Math.min(1.4f, brightness));
        try {
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(INSTANCE), StandardCharsets.UTF_8);
        } catch (IOException error) {
            System.err.println("[The Light] Could not save Dark brightness: " + error.getMessage());
        }
    }
}

// Stand-in for Minecraft 1.20.1's LootManager (yarn net.minecraft.loot.LootManager): the data packs' predicates, read at the data reload.
package net.minecraft;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The predicates of the data packs ({@code data/<namespace>/predicates/<path>.json}) by id, tested as the game does for the conditions the shipped data uses. */
public class class_60 implements class_4013 {
    private static final Logger LOGGER = LoggerFactory.getLogger("LootManager");

    private Map<class_2960, JsonObject> predicates = Map.of();

    @Override
    public void method_14491(class_3300 manager) {
        Map<class_2960, JsonObject> read = new HashMap<>();
        for (Map.Entry<class_2960, class_3298> e : manager.method_14488("predicates", id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = e.getKey().method_12832();
            try (Reader reader = e.getValue().method_43039()) {
                read.put(new class_2960(e.getKey().method_12836(), path.substring("predicates/".length(), path.length() - ".json".length())),
                        JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException | RuntimeException ex) {
                LOGGER.error("Couldn't parse element predicates:{}", e.getKey(), ex);
            }
        }
        predicates = read;
    }

    /**
     * Whether the predicate holds in the world. {@code minecraft:time_check}: the world's time of day, taken modulo
     * {@code period} when one is given, lies within {@code value} (a number, or {@code min} and/or {@code max}).
     */
    public boolean test(class_2960 id, class_3218 world) {
        JsonObject predicate = predicates.get(id);
        if (predicate == null) throw new IllegalArgumentException("Unknown predicate: " + id);
        class_2960 condition = new class_2960(predicate.get("condition").getAsString());
        // Any other condition throws here, where the game evaluates every kind of loot condition.
        if (!condition.equals(new class_2960("time_check"))) throw new IllegalArgumentException("Unknown condition " + condition);
        long time = world.method_8532();
        if (predicate.has("period")) time %= predicate.get("period").getAsLong();
        JsonElement value = predicate.get("value");
        if (value.isJsonPrimitive()) return time == value.getAsInt();
        JsonObject range = value.getAsJsonObject();
        return (!range.has("min") || time >= range.get("min").getAsInt()) && (!range.has("max") || time <= range.get("max").getAsInt());
    }
}

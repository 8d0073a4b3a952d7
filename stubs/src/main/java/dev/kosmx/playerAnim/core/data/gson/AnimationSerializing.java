// Stand-in for playerAnimator's AnimationSerializing (dev.kosmx.playerAnim.core.data.gson), written from this mod's calls.
package dev.kosmx.playerAnim.core.data.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnimationSerializing {
    /**
     * Reads an Emotecraft-format file: an object (or an array of objects) with an {@code "emote"} object holding
     * the ticks. Objects without {@code "emote"} are not animations and give nothing.
     */
    public static List<KeyframeAnimation> deserializeAnimation(InputStream stream) throws IOException {
        JsonElement root;
        try {
            root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new IOException("not a JSON animation", e);
        }
        List<KeyframeAnimation> out = new ArrayList<>();
        if (root.isJsonArray()) {
            for (JsonElement element : root.getAsJsonArray()) {
                read(element, out);
            }
        } else {
            read(root, out);
        }
        return out;
    }

    private static void read(JsonElement element, List<KeyframeAnimation> out) {
        if (!element.isJsonObject() || !element.getAsJsonObject().has("emote")) {
            return;
        }
        JsonObject node = element.getAsJsonObject();
        JsonObject emote = node.getAsJsonObject("emote");
        int begin = emote.has("beginTick") ? emote.get("beginTick").getAsInt() : 0;
        int end = emote.has("endTick") ? emote.get("endTick").getAsInt() : begin;
        int stop = emote.has("stopTick") ? emote.get("stopTick").getAsInt() : end;
        boolean loop = emote.has("isLoop") && emote.get("isLoop").getAsBoolean();
        int returnTick = emote.has("returnTick") ? emote.get("returnTick").getAsInt() : 0;
        Map<String, Object> extra = new HashMap<>();
        if (node.has("name")) {
            extra.put("name", node.get("name").getAsString());
        }
        // Only ticks, the loop flag and the name are passed on; playerAnimator's serializer also
        // reads the body-part keyframes, which this stub drops.
        out.add(new KeyframeAnimation(begin, end, stop, loop, returnTick, extra));
    }
}

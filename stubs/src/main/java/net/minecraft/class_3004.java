// Stand-in for Minecraft 1.20.1's BossBarManager (yarn net.minecraft.entity.boss.BossBarManager), written from this mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** The server's command boss bars by id. */
public class class_3004 {
    private final Map<class_2960, class_3002> bars = new LinkedHashMap<>();

    public class_3002 method_12971(class_2960 id) { return bars.get(id); }

    public class_3002 method_12970(class_2960 id, class_2561 displayName) {
        class_3002 bar = new class_3002(id, displayName);
        bars.put(id, bar);
        return bar;
    }
}

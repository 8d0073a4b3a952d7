// Stand-in for Minecraft 1.20.1's ServerBossBar (yarn net.minecraft.entity.boss.ServerBossBar), written from this mod's calls.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** A boss bar shown to a set of players while visible. */
public class class_3213 {
    /**
     * No packets are sent here; the game's bar tells players when they are added or removed and
     * when visibility changes.
     */
    private final Set<class_3222> players = new LinkedHashSet<>();
    private final Set<class_3222> unmodifiablePlayers = Collections.unmodifiableSet(players);
    protected class_2561 name;
    private boolean visible = true;

    public class_3213(class_2561 name) {
        this.name = name;
    }

    public void method_14088(class_3222 player) { players.add(player); }

    public void method_14089(class_3222 player) { players.remove(player); }

    public Collection<class_3222> method_14092() { return unmodifiablePlayers; }

    public void method_14091(boolean visible) { this.visible = visible; }

    public boolean method_14093() { return visible; }
}

// Stand-in for Minecraft 1.20.1's AbstractTeam (yarn net.minecraft.scoreboard.AbstractTeam), written from this mod's calls.
package net.minecraft;

/** A scoreboard team as entities see it. */
public abstract class class_270 {
    /** Same team: false against null, otherwise identity, as the game compares teams. */
    public boolean method_1206(class_270 team) {
        return team != null && this == team;
    }

    public abstract boolean method_1205();
}

// Stand-in for Minecraft 1.20.1's Team (yarn net.minecraft.scoreboard.Team), written from this mod's calls.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/** A named team of a scoreboard with its members and friendly-fire rule (on by default, as in the game). */
public class class_268 extends class_270 {
    private final Set<String> playerList = new LinkedHashSet<>();
    private boolean friendlyFire = true;

    public class_268(class_269 scoreboard, String name) {
    }

    @Override public boolean method_1205() { return friendlyFire; }

    /**
     * Tells no scoreboard of the change, unlike the game.
     */
    public void method_1135(boolean allowed) { this.friendlyFire = allowed; }

    /** The member names (the game's getPlayerList). */
    Set<String> players() { return playerList; }
}

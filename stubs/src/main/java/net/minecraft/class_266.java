// Stand-in for Minecraft 1.20.1's ScoreboardObjective (yarn net.minecraft.scoreboard.ScoreboardObjective), written from this mod's calls.
package net.minecraft;

/** A named objective of a scoreboard (criteria and display are not kept). */
public class class_266 {
    private final String name;

    public class_266(class_269 scoreboard, String name) {
        this.name = name;
    }

    @Override public String toString() { return "Objective[" + name + "]"; }
}

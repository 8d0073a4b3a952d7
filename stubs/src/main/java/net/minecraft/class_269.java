// Stand-in for Minecraft 1.20.1's Scoreboard (yarn net.minecraft.scoreboard.Scoreboard), written from this mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Objectives with per-holder scores, and teams with their members. */
public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<String, Map<class_266, class_267>> playerScores = new HashMap<>();
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> teamsByPlayer = new HashMap<>();

    /** Adds an objective (its criterion and display are not kept); throws when the name is taken, as the game does. */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        class_266 objective = new class_266(this, name);
        objectives.put(name, objective);
        return objective;
    }

    public class_266 method_1170(String name) { return objectives.get(name); }

    public boolean method_1183(String playerName, class_266 objective) {
        Map<class_266, class_267> scores = playerScores.get(playerName);
        return scores != null && scores.containsKey(objective);
    }

    /** The holder's score on the objective, created at 0 when missing (as the game does). */
    public class_267 method_1180(String playerName, class_266 objective) {
        return playerScores.computeIfAbsent(playerName, k -> new HashMap<>())
                .computeIfAbsent(objective, o -> new class_267(this, o, playerName));
    }

    public class_268 method_1164(String playerName) { return teamsByPlayer.get(playerName); }

    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        class_268 team = new class_268(this, name);
        teams.put(name, team);
        return team;
    }

    /** Puts the holder in the team, leaving any team it was in. */
    public boolean method_1172(String playerName, class_268 team) {
        class_268 old = teamsByPlayer.put(playerName, team);
        if (old != null) old.players().remove(playerName);
        team.players().add(playerName);
        return true;
    }
}

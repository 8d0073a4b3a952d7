// Stand-in for Minecraft 1.20.1's CommandBossBar (yarn net.minecraft.entity.boss.CommandBossBar), written from this mod's calls.
package net.minecraft;

/** A boss bar made by the /bossbar command, named by id. */
public class class_3002 extends class_3213 {

    /**
     * The id is dropped here; the game's bar keeps it.
     */
    public class_3002(class_2960 id, class_2561 displayName) {
        super(displayName);
    }
}

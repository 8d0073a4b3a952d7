package dev.melvoza.lrmfixes.metiers;

/** Miner XP carried by a primed TNT. */
public interface TntPaieAcces {
    /**
     * The miner XP this primed TNT carries, paid when it explodes.
     */
    int lrmfixes$xpMineur();
    void lrmfixes$setXpMineur(int xp);
}

package dev.melvoza.lrmfixes.metiers;

/** Access to the usage counter of an anvil. */
public interface EnclumeAcces {
    /**
     * The usage count held by the anvil that implements this.
     */
    int lrmfixes$usage();
}

package dev.melvoza.lrmfixes.metiers;

/**
 * Access to the placed-blocks store of a server world.
 */
public interface BlocsPosesAcces {
    /**
     * Implemented on the server world, which is how de() reaches a world's store.
     */
    BlocsPoses lrmfixes$blocsPoses();
}

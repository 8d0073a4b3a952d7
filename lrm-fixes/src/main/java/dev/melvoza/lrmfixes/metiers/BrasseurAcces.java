package dev.melvoza.lrmfixes.metiers;

import java.util.UUID;

/** Access to the UUID of the brewer. */
public interface BrasseurAcces {
    /**
     * The UUID of the brewer, as stored by the implementing object.
     */
    UUID lrmfixes$brasseur();

    void lrmfixes$setBrasseur(UUID brasseur);
}

// Stand-in for Tierify's AttributeDataLoader (draylar.tiered.data), written from this mod's calls.
package draylar.tiered.data;

import draylar.tiered.api.PotentialAttribute;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

/** Holds the tiers loaded from data packs, by tier id. */
public class AttributeDataLoader {
    /**
     * Never loads data packs itself.
     */
    private final Map<class_2960, PotentialAttribute> itemAttributes = new ConcurrentHashMap<>();

    public Map<class_2960, PotentialAttribute> getItemAttributes() {
        return itemAttributes;
    }
}

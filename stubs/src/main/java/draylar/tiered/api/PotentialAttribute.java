// Stand-in for Tierify's PotentialAttribute (draylar.tiered.api), written from this mod's calls.
package draylar.tiered.api;

import java.util.List;

/** One reforge tier: the attribute templates it grants. */
public class PotentialAttribute {
    private final List<AttributeTemplate> attributes;

    public PotentialAttribute(List<AttributeTemplate> attributes) {
        this.attributes = List.copyOf(attributes);
    }

    public List<AttributeTemplate> getAttributes() {
        return attributes;
    }
}

// Stand-in for Minecraft 1.20.1's ResourceManager (yarn net.minecraft.resource.ResourceManager), written from this mod's calls.
package net.minecraft;

import java.util.Map;
import java.util.function.Predicate;

/** The resources of the enabled packs. */
public interface class_3300 {
    /** The resources under {@code startingPath} (in every namespace) whose id passes the filter; later packs win. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}

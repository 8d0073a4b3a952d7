// Stand-in for MixinSquared's MixinCanceller (com.bawnorton.mixinsquared.api.MixinCanceller), written from this mod's calls.
package com.bawnorton.mixinsquared.api;

import java.util.List;

/** A {@code mixinsquared} entrypoint, asked before another mod's mixin is applied whether to drop it. */
public interface MixinCanceller {
    boolean shouldCancel(List<String> targetClassNames, String mixinClassName);
}

// Stand-in for playerAnimator's KeyframeAnimation (dev.kosmx.playerAnim.core.data), written from this mod's calls.
package dev.kosmx.playerAnim.core.data;

import java.util.HashMap;
import java.util.Map;

/** The timing of one player animation (the keyframes themselves are not kept by this stand-in). */
public final class KeyframeAnimation {
    public final int beginTick;
    public final int endTick;
    public final int stopTick;
    public final boolean isInfinite;
    public final int returnToTick;
    public final Map<String, Object> extraData;

    public KeyframeAnimation(int beginTick, int endTick, int stopTick, boolean isInfinite, int returnToTick,
                             Map<String, Object> extraData) {
        this.beginTick = beginTick;
        this.endTick = endTick;
        this.stopTick = stopTick;
        this.isInfinite = isInfinite;
        this.returnToTick = returnToTick;
        this.extraData = new HashMap<>(extraData);
    }
}

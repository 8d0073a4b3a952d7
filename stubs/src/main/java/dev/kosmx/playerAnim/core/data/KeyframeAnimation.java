// Stand-in for playerAnimator's KeyframeAnimation (dev.kosmx.playerAnim.core.data), written from this mod's calls.
package dev.kosmx.playerAnim.core.data;

import java.util.Map;

/** The timing of one player animation (the keyframes themselves are not kept by this stand-in). */
public final class KeyframeAnimation {
    public final int endTick;

    /**
     * Keeps endTick only; rest ignored.
     */
    public KeyframeAnimation(int beginTick, int endTick, int stopTick, boolean isInfinite, int returnToTick,
                             Map<String, Object> extraData) {
        this.endTick = endTick;
    }
}

// Stand-in for Some More Blocks' WeatheringRotatedCopperFullBlock (net.seface.somemoreblocks.block.WeatheringRotatedCopperFullBlock), written from this mod's mixin.
package net.seface.somemoreblocks.block;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5955;

/**
 * A rotated copper block of Some More Blocks that oxidizes to the next block of its own chain.
 * At the last stage there is no next block and {@code getDegradationResult} throws (FIX-11).
 */
public class WeatheringRotatedCopperFullBlock extends class_2248 implements class_5955 {

    /** The next oxidation stage, null at the fully oxidized stage. */
    private final class_2248 next;

    public WeatheringRotatedCopperFullBlock(class_2248 next, class_4970.class_2251 settings) {
        super(settings);
        this.next = next;
    }

    /** Only a block with a next stage keeps ticking to oxidize. */
    @Override
    public boolean method_9542(class_2680 state) {
        return next != null;
    }

    @Override
    public Optional<class_2680> method_31639(class_2680 state) {
        if (next == null) {
            throw new IllegalStateException("No next oxidation stage for " + state.method_26204());
        }
        return Optional.of(next.method_9564());
    }
}

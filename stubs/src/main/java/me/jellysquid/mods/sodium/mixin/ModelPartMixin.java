// Stand-in for Sodium's model part mixin: adds isHidden() to the game's ModelPart for its entity renderer.
package me.jellysquid.mods.sodium.mixin;

import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = class_630.class, remap = false)
public abstract class ModelPartMixin {

    @Shadow public boolean field_38456;

    /** Sodium's entity renderer skips a part that reads hidden: the game's own flag. */
    public boolean isHidden() {
        return this.field_38456;
    }
}

// Stand-in for First Person Model's model part mixin: replaces Sodium's isHidden() with its own flag.
package dev.tr7zw.firstperson.mixins;

import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = class_630.class, priority = 1050, remap = false)
public abstract class ModelPartMixin {

    /** Set by First Person Model for the parts it hides in first person view. */
    @Unique public boolean firstperson$hidden;

    /** Replaces Sodium's isHidden(): only the first person flag counts, the game's is lost. */
    public boolean isHidden() {
        return this.firstperson$hidden;
    }
}

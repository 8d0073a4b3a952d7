// Stand-in for Minecraft 1.20.1's MobEntityRenderer (yarn net.minecraft.client.render.entity.MobEntityRenderer), written from this mod's calls.
package net.minecraft;

/** Renders a mob with its model and shadow. */
public abstract class class_927<T extends class_1308, M extends class_583<T>> {
    protected M field_4737;

    /**
     * The shadow radius is dropped here, where the game's renderer keeps it for the shadow.
     */
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        this.field_4737 = model;
    }

    public M method_4038() { return field_4737; }
}

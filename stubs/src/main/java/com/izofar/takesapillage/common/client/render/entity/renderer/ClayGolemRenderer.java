// Stand-in for It Takes a Pillage's ClayGolemRenderer (com.izofar.takesapillage.common.client.render.entity.renderer.ClayGolemRenderer), written from this mod's mixin.
package com.izofar.takesapillage.common.client.render.entity.renderer;

import com.izofar.takesapillage.common.client.render.entity.model.ClayGolemModel;

import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/** Renders the clay golem with a model baked from the vanilla iron golem layer (its own layer goes unused). */
public class ClayGolemRenderer extends class_927<class_1308, ClayGolemModel<class_1308>> {
    public ClayGolemRenderer(class_5617.class_5618 ctx) {
        super(ctx, new ClayGolemModel<>(ctx.method_32167(new class_5601(new class_2960("minecraft", "iron_golem"), "main"))),
                0.7F);
    }
}

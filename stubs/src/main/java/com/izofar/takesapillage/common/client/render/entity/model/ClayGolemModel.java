// Stand-in for It Takes a Pillage's ClayGolemModel (com.izofar.takesapillage.common.client.render.entity.model.ClayGolemModel), written from this mod's reflection.
package com.izofar.takesapillage.common.client.render.entity.model;

import net.minecraft.class_1308;
import net.minecraft.class_583;
import net.minecraft.class_630;

/** The clay golem's model, built on a baked model part. */
public class ClayGolemModel<T extends class_1308> extends class_583<T> {

    private final class_630 root;

    public ClayGolemModel(class_630 root) {
        this.root = root;
    }

    public class_630 getRoot() {
        return root;
    }
}

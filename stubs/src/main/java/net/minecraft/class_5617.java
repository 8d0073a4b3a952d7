// Stand-in for Minecraft 1.20.1's EntityRendererFactory (yarn net.minecraft.client.render.entity.EntityRendererFactory), written from this mod's calls.
package net.minecraft;

import java.util.Map;

/** Builds an entity renderer from the renderer context. */
public interface class_5617<T extends class_1297> {
    /** What a renderer is built with; here the model parts by layer. */
    class class_5618 {
        private final Map<class_5601, class_630> parts;

        public class_5618(Map<class_5601, class_630> parts) {
            this.parts = Map.copyOf(parts);
        }

        /** The model part of a layer; fails when no model is registered for it. */
        public class_630 method_32167(class_5601 layer) {
            class_630 part = parts.get(layer);
            if (part == null) throw new IllegalArgumentException("No model for layer " + layer);
            return part;
        }
    }
}

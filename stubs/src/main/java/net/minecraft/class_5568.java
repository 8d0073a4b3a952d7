// Stand-in for Minecraft 1.20.1's EntityLike (yarn net.minecraft.world.entity.EntityLike), written from this mod's calls.
package net.minecraft;

import java.util.UUID;

/** What the world's entity storage knows of an entity: id, box and block position. */
public interface class_5568 {
    UUID method_5667();

    class_238 method_5829();

    class_2338 method_24515();
}

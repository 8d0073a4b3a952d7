// Stand-in for Minecraft 1.20.1's EntityModel (yarn net.minecraft.client.render.entity.model.EntityModel), written from this mod's calls.
package net.minecraft;

/** The model of an entity type, built from model parts. */
public abstract class class_583<T extends class_1297> {
}

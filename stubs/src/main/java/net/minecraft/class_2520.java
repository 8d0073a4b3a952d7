// Stand-in for Minecraft 1.20.1's NbtElement (yarn net.minecraft.nbt.NbtElement), written from this mod's calls.
package net.minecraft;

/** An NBT value; compounds and lists are elements, other values are kept as plain Java values. */
public interface class_2520 {
    byte method_10711();

    class_2520 method_10707();
}

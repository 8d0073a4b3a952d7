// Stand-in for Minecraft 1.20.1's FoodComponent (yarn net.minecraft.item.FoodComponent), written from this mod's calls.
package net.minecraft;

/** What eating an item gives; nothing eats here, so it keeps nothing: an item holding one is food. */
public class class_4174 {
    private class_4174() {}

    /** Builds a food component. */
    public static class class_4175 {
        public class_4174 method_19242() { return new class_4174(); }
    }
}

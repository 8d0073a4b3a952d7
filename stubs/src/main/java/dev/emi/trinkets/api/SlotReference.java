// Stand-in for Trinkets' SlotReference (dev.emi.trinkets.api), written from this mod's calls.
package dev.emi.trinkets.api;

/** A trinket slot: its group and name (the real one holds the slot's inventory) and the index within it. */
public record SlotReference(String group, String name, int index) {
}

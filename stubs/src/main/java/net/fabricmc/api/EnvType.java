// Stand-in for Fabric Loader's EnvType (net.fabricmc.api.EnvType), written from this mod's calls.
package net.fabricmc.api;

/** The side the game runs as. */
public enum EnvType {
    CLIENT,
    SERVER
}

// Stand-in for Minecraft 1.20.1's Resource (yarn net.minecraft.resource.Resource), written from this mod's calls.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** One file of a resource pack, opened on demand. */
public class class_3298 {
    /** Opens the file's contents. */
    @FunctionalInterface
    public interface Opener {
        InputStream open() throws IOException;
    }

    private final Opener opener;

    /**
     * packName is ignored here; the game's Resource keeps its pack.
     */
    public class_3298(String packName, Opener opener) {
        this.opener = opener;
    }

    public InputStream method_14482() throws IOException { return opener.open(); }

    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8));
    }
}

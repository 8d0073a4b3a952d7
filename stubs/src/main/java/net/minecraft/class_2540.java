// Stand-in for Minecraft 1.20.1's PacketByteBuf (yarn net.minecraft.network.PacketByteBuf), written from this mod's calls.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte buffer with a read index (the Netty ByteBuf part the game uses) and the game's encodings. */
public class class_2540 {
    private byte[] bytes;
    private int readerIndex;
    private int writerIndex;

    public class_2540() { this(new byte[0]); }

    /** A buffer holding these bytes, ready to read. */
    public class_2540(byte[] content) {
        this.bytes = content.clone();
        this.writerIndex = content.length;
    }

    public int readableBytes() { return writerIndex - readerIndex; }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        return bytes[readerIndex++];
    }

    /** The next {@code length} bytes as a new buffer. */
    public class_2540 readBytes(int length) {
        if (length < 0 || length > readableBytes()) throw new IndexOutOfBoundsException("length(" + length + ") exceeds readable bytes(" + readableBytes() + ")");
        class_2540 out = new class_2540(Arrays.copyOfRange(bytes, readerIndex, readerIndex + length));
        readerIndex += length;
        return out;
    }

    public class_2540 writeByte(int b) {
        ensure(1);
        bytes[writerIndex++] = (byte) b;
        return this;
    }

    public class_2540 writeBytes(byte[] src) {
        ensure(src.length);
        System.arraycopy(src, 0, bytes, writerIndex, src.length);
        writerIndex += src.length;
        return this;
    }

    private void ensure(int more) {
        if (writerIndex + more > bytes.length) bytes = Arrays.copyOf(bytes, Math.max(writerIndex + more, bytes.length * 2));
    }

    public int method_10816() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public String method_19772() {
        // Unlike the game's readString, this has no 32767-character limit on the length read, and
        // a negative length fails here with IndexOutOfBoundsException rather than the game's
        // decoder error.
        int n = method_10816();
        return new String(readBytes(n).bytes, StandardCharsets.UTF_8);
    }

    public class_2540 method_10814(String s) {
        // Any length is written, while the game's writeString throws an EncoderException for a
        // string over 32767 characters.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        method_10804(b.length);
        return writeBytes(b);
    }

    public class_2960 method_10810() { return new class_2960(method_19772()); }

    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }
}

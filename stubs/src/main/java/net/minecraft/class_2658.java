// Stand-in for Minecraft 1.20.1's CustomPayloadS2CPacket (yarn net.minecraft.network.packet.s2c.play.CustomPayloadS2CPacket), written from this mod's calls.
package net.minecraft;

/** A mod's payload on a channel, sent to the client; reading refuses payloads over 1 MiB. */
public class class_2658 {
    private final class_2960 channel;
    private final class_2540 data;

    public class_2658(class_2540 buf) {
        this.channel = buf.method_10810();
        int i = buf.readableBytes();
        if (i >= 0 && i <= 1048576) {
            this.data = buf.readBytes(i);
        } else {
            throw new IllegalArgumentException("Payload may not be larger than 1048576 bytes");
        }
    }

    public class_2960 method_11456() { return channel; }

    public class_2540 method_11458() { return data; }
}

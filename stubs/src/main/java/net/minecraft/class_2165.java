// Stand-in for Minecraft 1.20.1's CommandOutput (yarn net.minecraft.server.command.CommandOutput): where a command source's messages go.
package net.minecraft;

public interface class_2165 {
    void method_9203(class_2561 message);

    default boolean method_9200() { return true; }
}

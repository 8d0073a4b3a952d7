// Stand-in for Minecraft 1.20.1's BlockTags (yarn net.minecraft.registry.tag.BlockTags), written from this mod's calls.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15459 = class_6862.method_40092(class_7924.field_41254, new class_2960("stairs"));
    public static final class_6862<class_2248> field_15475 = class_6862.method_40092(class_7924.field_41254, new class_2960("logs"));
}

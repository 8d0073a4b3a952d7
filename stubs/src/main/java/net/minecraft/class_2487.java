// Stand-in for Minecraft 1.20.1's NbtCompound (yarn net.minecraft.nbt.NbtCompound), written from this mod's calls.
package net.minecraft;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/** A typed map of NBT values; a missing or mistyped key reads as the type's empty value. */
public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    /** The NBT type id of a stored value. */
    static byte typeOf(Object v) {
        if (v instanceof class_2520 e) return e.method_10711();
        if (v instanceof Byte) return 1;
        if (v instanceof Short) return 2;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Float) return 5;
        if (v instanceof Double) return 6;
        if (v instanceof byte[]) return 7;
        if (v instanceof String) return 8;
        if (v instanceof int[]) return 11;
        if (v instanceof long[]) return 12;
        return 0;
    }

    static Object copyOf(Object v) {
        if (v instanceof class_2520 e) return e.method_10707();
        if (v instanceof int[] a) return a.clone();
        if (v instanceof long[] a) return a.clone();
        if (v instanceof byte[] a) return a.clone();
        return v;
    }

    @Override public byte method_10711() { return 10; }

    @Override public class_2520 method_10707() { return method_10553(); }

    public class_2487 method_10553() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, copyOf(v)));
        return c;
    }

    public Set<String> method_10541() { return entries.keySet(); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** True when the key holds the given type (99: any number). */
    public boolean method_10573(String key, int type) {
        Object v = entries.get(key);
        if (v == null) return false;
        byte t = typeOf(v);
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    public void method_10551(String key) { entries.remove(key); }

    /**
     * Returns the element just put, while the game's put returns the element it replaced under the
     * key, or null when there was none.
     */
    public class_2520 method_10566(String key, class_2520 element) { entries.put(key, element); return element; }

    public void method_10569(String key, int value) { entries.put(key, value); }

    public void method_10544(String key, long value) { entries.put(key, value); }

    public void method_10549(String key, double value) { entries.put(key, value); }

    public void method_10582(String key, String value) { entries.put(key, Objects.requireNonNull(value)); }

    public void method_10564(String key, long[] value) { entries.put(key, value); }

    public void method_25927(String key, UUID uuid) {
        long hi = uuid.getMostSignificantBits(), lo = uuid.getLeastSignificantBits();
        entries.put(key, new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }

    public boolean method_25928(String key) { return entries.get(key) instanceof int[] a && a.length == 4; }

    public UUID method_25926(String key) {
        int[] a = entries.get(key) instanceof int[] x && x.length == 4 ? x : null;
        if (a == null) throw new IllegalArgumentException("Expected UUID-Tag to be of type int[4] at " + key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public int method_10550(String key) { return entries.get(key) instanceof Number n ? n.intValue() : 0; }

    public long method_10537(String key) { return entries.get(key) instanceof Number n ? n.longValue() : 0L; }

    public double method_10574(String key) { return entries.get(key) instanceof Number n ? n.doubleValue() : 0.0; }

    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }

    public long[] method_10565(String key) { return entries.get(key) instanceof long[] a ? a : new long[0]; }

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** The list under the key when its elements have the given type, else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type)) return l;
        return new class_2499();
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof class_2487 c) || !entries.keySet().equals(c.entries.keySet())) return false;
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            if (!Objects.deepEquals(e.getValue(), c.entries.get(e.getKey()))) return false;
        }
        return true;
    }

    @Override public int hashCode() {
        int h = 0;
        for (Map.Entry<String, Object> e : entries.entrySet()) h += e.getKey().hashCode() ^ Arrays.deepHashCode(new Object[] {e.getValue()});
        return h;
    }

    /**
     * Numbers print without the type suffixes the game's SNBT adds (such as L for longs and d for
     * doubles), and keys and strings are not escaped as the game escapes them.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            if (b.length() > 1) b.append(',');
            Object v = e.getValue();
            b.append(e.getKey()).append(':').append(v instanceof String s ? '"' + s + '"'
                    : v instanceof int[] a ? "[I;" + Arrays.toString(a).replaceAll("[\\[\\] ]", "") + "]"
                    : v instanceof long[] a ? "[L;" + Arrays.toString(a).replaceAll("[\\[\\] ]", "") + "]"
                    : String.valueOf(v));
        }
        return b.append('}').toString();
    }
}

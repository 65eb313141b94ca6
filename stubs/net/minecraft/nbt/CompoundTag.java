// Stand-in of Minecraft 1.20.1's CompoundTag: named NBT values, compared by value, for building and running this mod without the game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Numbers and strings are kept as their boxed Java values (Integer, Long, Byte, String), so an int and a long differ as in NBT. */
public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** putLong */
    public void m_128356_(String key, long value) { tags.put(key, value); }
    /** put */
    public Tag m_128365_(String key, Tag value) { tags.put(key, value); return value; }
    /** putBoolean */
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    /** putInt */
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void putByte(String key, byte value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /** getInt */
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    /** getLong */
    public long m_128454_(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0L; }
    public byte getByte(String key) { return tags.get(key) instanceof Number n ? n.byteValue() : 0; }
    /** getBoolean */
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    /** getCompound */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return Objects.hashCode(tags); }
    @Override public String toString() { return tags.toString(); }
}

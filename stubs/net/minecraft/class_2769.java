// Stand-in for Minecraft's Property: a kind of value that a block state holds.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
    public abstract boolean allows(T value);
}

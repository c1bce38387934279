// Stand-in for Minecraft's BlockPos: a block's whole-number position, ordered by y, then z, then x.
package net.minecraft;

import java.util.Comparator;

public class class_2338 implements Comparable<class_2338> {
    private static final Comparator<class_2338> ORDER =
            Comparator.<class_2338>comparingInt(p -> p.y).thenComparingInt(p -> p.z).thenComparingInt(p -> p.x);
    public final int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // up
    public class_2338 method_10084() {
        return new class_2338(x, y + 1, z);
    }

    // down
    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    // north
    public class_2338 method_10095() {
        return new class_2338(x, y, z - 1);
    }

    // south
    public class_2338 method_10072() {
        return new class_2338(x, y, z + 1);
    }

    // east
    public class_2338 method_10078() {
        return new class_2338(x + 1, y, z);
    }

    // west
    public class_2338 method_10067() {
        return new class_2338(x - 1, y, z);
    }

    @Override
    public int compareTo(class_2338 other) {
        return ORDER.compare(this, other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2338 && compareTo((class_2338) other) == 0;
    }

    @Override
    public int hashCode() {
        return (y * 31 + z) * 31 + x;
    }

    @Override
    public String toString() {
        // Prints "x y z", the form Main's output lines use; Minecraft's BlockPos prints its
        // coordinates labelled, as x=, y= and z=.
        return x + " " + y + " " + z;
    }
}

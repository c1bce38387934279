// Stand-in for Minecraft's Entity: a position, a size and an alive flag.
package net.minecraft;

public class class_1297 {
    public double x, y, z;
    public boolean alive = true;
    private final double width, height, eyeHeight;

    public class_1297(double width, double height, double eyeHeight) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    // setPosition
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // isAlive
    public boolean method_5805() {
        return alive;
    }

    // getBlockPos: the block the position floors to
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // getBoundingBox: width wide around the position, height tall from it
    public class_238 method_5829() {
        double half = width / 2;
        return new class_238(x - half, y, z - half, x + half, y + height, z + half);
    }

    // getEyePos
    public class_243 method_33571() {
        return new class_243(x, y + eyeHeight, z);
    }
}

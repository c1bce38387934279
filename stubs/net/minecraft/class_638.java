// Stand-in for Minecraft's ClientWorld: the world as this client sees it.
package net.minecraft;

public class class_638 extends class_1937 {
}

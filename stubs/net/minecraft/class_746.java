// Stand-in for Minecraft's ClientPlayerEntity: the player on this client.
package net.minecraft;

public class class_746 extends class_1657 {
}

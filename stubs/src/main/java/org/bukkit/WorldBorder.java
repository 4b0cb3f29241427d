// Stand-in for Bukkit's WorldBorder: keeps the border's size, 60000000 in a new world.
package org.bukkit;

public class WorldBorder {
    private double size = 60000000;

    public double getSize() { return size; }
    public void setSize(double size) { this.size = size; }
}

// Stand-in for Bukkit's LivingEntity: a named creature at a location.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class LivingEntity {
    private final String name;
    private final Location location;

    public LivingEntity(String name, Location location) {
        this.name = name;
        this.location = location;
    }
    public String getName() { return name; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
}

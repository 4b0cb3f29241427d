// Stand-in for Bukkit's Player: what the player is sent is printed.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit's Player is an interface; this stub is a concrete class.
 */
public class Player extends LivingEntity implements CommandSender {
    private final PrintStream out;
    private final PlayerInventory inventory;

    public Player(String name, Location location, PrintStream out) {
        super(name, location);
        this.out = out;
        inventory = new PlayerInventory(name, out);
    }
    public void sendMessage(String message) { out.println("to " + getName() + ": " + message); }
    public PlayerInventory getInventory() { return inventory; }
}

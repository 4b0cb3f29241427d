// Stand-in for Bukkit's PlayerInventory: keeps the player's items and prints what comes and goes.
package org.bukkit.inventory;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
    private final List<ItemStack> items = new ArrayList<>();
    private final String owner;
    private final PrintStream out;
    private ItemStack hand;

    public PlayerInventory(String owner, PrintStream out) {
        this.owner = owner;
        this.out = out;
    }
    public void addItem(ItemStack item) {
        items.add(item);
        out.println(owner + " gains " + item);
    }
    public void removeItem(ItemStack item) {
        // Matches only the very same ItemStack, which lacks equals; Bukkit removes by type and
        // amount.
        if (items.remove(item)) {
            out.println(owner + " loses " + item);
        }
    }
    public ItemStack getItemInHand() { return hand; }
    public void setItemInHand(ItemStack item) {
        items.remove(hand);
        items.add(hand = item);
    }
}

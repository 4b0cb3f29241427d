// Stand-in for Bukkit's CommandSender: who runs a command, the player or the console.
package org.bukkit.command;

public interface CommandSender {
    String getName();
    void sendMessage(String message);
}

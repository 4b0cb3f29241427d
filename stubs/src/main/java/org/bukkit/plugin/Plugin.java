// Stand-in for Bukkit's Plugin: a plug-in that the server has loaded.
package org.bukkit.plugin;

public interface Plugin {
}

// Stand-in for Bukkit's World: keeps its blocks, its time and its border.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<String, Block> blocks = new HashMap<>();
    private final WorldBorder border = new WorldBorder();
    private long time;

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block());
    }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public WorldBorder getWorldBorder() { return border; }
}

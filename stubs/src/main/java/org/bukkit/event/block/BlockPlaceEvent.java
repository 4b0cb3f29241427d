// Stand-in for Bukkit's BlockPlaceEvent: a player places a block; a cancelled placement is undone.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent {
    private boolean cancelled;

    public BlockPlaceEvent(Block block, Player player) { super(block, player); }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}

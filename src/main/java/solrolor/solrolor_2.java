/*
 * Runs a survival game inside a world border, as a Bukkit plugin that listens to its own events.
 * Kills, deaths, respawns and placing or breaking ore blocks all feed barrierMove, which grows or
 * shrinks the border. Reaching either size limit ends the game through gameover. The commands set
 * up the arena with cagebuild, place random spawners, print help or end the game. Server-side
 * changes are issued as console commands through runCommand.
 */
package solrolor;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class solrolor_2 extends JavaPlugin implements Listener                   {
    /**
     * Border width that frees the player; float literals widened to double.
     */
    final double   worldmaxsize = 10000F;
    /**
     * Border width at or below which the game is lost.
     */
    final double   worldminsize = 8F;
    @Override
    public void onEnable()                                                      {
        PluginManager manager = getServer().getPluginManager();
        // The plugin registers itself, which is what makes the @EventHandler methods below fire.
        manager.registerEvents(this, this);
    }
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event)                             {
        Player player = event.getPlayer();
    }
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event)                           {
        // This fires for any entity, players included, so every death grows the border by one
        // block.
        String entityname = event.getEntity().getName();
        serverMessage(entityname+" died");
        barrierMove(event.getEntity().getWorld(), 1F);
    }
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event)                       {
        Player player = event.getPlayer();
        player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD, 1));
        // Respawning costs ten blocks of border width and returns the starting sword.
        barrierMove(player.getWorld(), -10F);
    }
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event)                             {
        Player player = event.getPlayer();
        // Block types are matched by enum name. Each ore block bought with placing is undone by
        // the matching case in onBlockDestroy.
        switch(event.getBlock().getType().name())                               {
            case "BED_BLOCK":
                event.setCancelled(true);
                player.getInventory().removeItem(player.getInventory().getItemInHand());
                player.sendMessage("Sorry! SolroLor won't allow you to sleep");
            break;
            case "REDSTONE_BLOCK": barrierMove(player.getWorld(), 10F); break;
            case "LAPIS_BLOCK": barrierMove(player.getWorld(), 50F); break;
            case "IRON_BLOCK": barrierMove(player.getWorld(), 100F); break;
            // For example, a 64-wide border becomes 564 after a gold block is placed.
            case "GOLD_BLOCK": barrierMove(player.getWorld(), 500F); break;
            case "DIAMOND_BLOCK": barrierMove(player.getWorld(), 1000F); break;
            case "EMERALD_BLOCK": barrierMove(player.getWorld(), 5000F); break;
        }
    }

    @EventHandler
    public void onBlockDestroy(BlockBreakEvent event)                           {
        Player player = event.getPlayer();
        switch(event.getBlock().getType().name())                               {
            case "REDSTONE_BLOCK": barrierMove(player.getWorld(), -10F); break;
            case "LAPIS_BLOCK": barrierMove(player.getWorld(), -50F); break;
            case "IRON_BLOCK": barrierMove(player.getWorld(), -100F); break;
            case "GOLD_BLOCK": barrierMove(player.getWorld(), -500F); break;
            case "DIAMOND_BLOCK": barrierMove(player.getWorld(), -1000F); break;
            case "EMERALD_BLOCK": barrierMove(player.getWorld(), -5000F); break;
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)    {
        // Console senders yield null here, so only the player-only commands are guarded before
        // use.
        Player player = getServer().getPlayer(sender.getName());
        if(player == null && cmd.getName().matches("cagespawner|cagebuild"))    {
            sender.sendMessage("Only a player can use /"+cmd.getName());
            return true;
        }
        switch(cmd.getName())                {
            case "cagespawner": rndMonsterSpawner(player); break;
            case "cagehelp": sender.sendMessage(helpMessage()); break;
            case "cageover": gameover(sender.getName()+"_GAVE_UP"); break;
            case "cagebuild": cagebuild(player, sender); break;    
        }
        // Returning true for every command keeps Bukkit from printing the usage text.
        return true;
    }

    private void cagebuild(Player player, CommandSender sender)         {
        int playerx = player.getLocation().getBlockX();
        int playery =  player.getLocation().getBlockY();
        int playerz = player.getLocation().getBlockZ();
        // Centres the arena on the player and sets it to 64 blocks wide.
        runCommand("worldborder center "+playerx+" "+playerz);
        runCommand("worldborder set 64");
        runCommand("gamemode 0 @p");
        runCommand("difficulty normal");
        // Fixing the time at 18000 with the daylight cycle off keeps barrierMove active, since it
        // only acts after 17000.
        runCommand("time set 18000");
        runCommand("gamerule doDaylightCycle false");
        runCommand("gamerule mobGriefing false");
        runCommand("setblock "+playerx+" "+playery+" "+playerz+" torch");
        player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD, 1));
        // Places the reward one block below and diagonally offset from the player.
        bonusBlock(playerx+1, playery-1, playerz-1, "log");
        player.sendMessage(helpMessage());
        runCommand("tp @a "+playerx+" "+playery+" "+playerz);
        runCommand("spawnpoint @a");
    }

    private String helpMessage()                        {
        String res = "SolroLor is simple:";
        res = res + "\n if you kill barriers will expand,";
        res = res + "\n  if you die barriers will shrink ";
        res = res + "\n if barriers extend over "+worldmaxsize+" you are free! ";
        res = res + "\n if barriers shrink on you it's game over! ";
        res = res + "\n you can also pay placing redstone, lapis, iron, gold, diamond or emerald blocks ";
        res = res + "\n barrier will extend as much as the block is rare ";
        res = res + "\n don't remove any of the block above or barriers will shrink back";
        return res;
    }

    private void bonusBlock(int px, int py, int pz, String bonusitemname) {
        cmdBlock(px+" "+py+" "+pz, "/give @p "+bonusitemname);
        // The pressure plate above the command block is what triggers the give command when
        // stepped on.
        runCommand("setblock "+px+" "+(py+1)+" "+pz+" wooden_pressure_plate");
    }
    private void cmdBlock(String cmdpos, String cmd) {
        // The command is embedded as the block's Command tag, so any quote inside cmd would break
        // the tag string.
        runCommand("setblock "+cmdpos+" command_block 0 replace {Command:\""+cmd+"\"}");
    }

    private void gameover(String gameovermsg    )       {
        serverTitle(gameovermsg);
        // Widening the border to the maximum and switching to day ends play. barrierMove ignores
        // events until the clock passes 17000 again.
        runCommand("worldborder set "+worldmaxsize);
        runCommand("time set day");
        runCommand("gamerule doDaylightCycle true");
    }

    private void runCommand(String cmd)                 {
        // Runs as console, so commands such as @p and @a resolve without a player sender.
        getServer().dispatchCommand(getServer().getConsoleSender(), cmd);
    }

    private void rndMonsterSpawner(Player player)       {
         // Zombie appears twice, giving it a two-in-five chance; the skeleton entry carries extra
         // tag text appended after EntityId.
         String name[] = {
             "Zombie", 
             "Zombie", 
             "Spider", 
             "Creeper", 
             "Skeleton,SpawnData:{Equipment:[{id:261}]}"
         };
         String monstername = name[new Random().nextInt(name.length)];
         int x = player.getLocation().getBlockX();
         int y = player.getLocation().getBlockY();
         int z = player.getLocation().getBlockZ();
         // The spawner replaces the block directly under the player's feet.
         runCommand("setblock "+x+" "+(y-1)+" "+z+" minecraft:mob_spawner 0 replace {EntityId:"+monstername+"}");
    }

    private void serverMessage(String message)               {
       getServer().broadcastMessage(message);
    }
    private void barrierMove(World world, double dsize) {
        // Border changes only happen at night, which cagebuild keeps in place by freezing time at
        // 18000.
        if(world.getTime() > 17000L)    {
            double size = world.getWorldBorder().getSize();
            size = size + dsize;
            // The lower limit is checked first, so a result that is too small ends the game even
            // though the border is never resized.
            if(size <= worldminsize)    {
                gameover("GAMEOVER");
            }   else    {
                if(size >= worldmaxsize)    {
                    gameover("CONGRATURATION_YOU_ARE_FREE!!!");
                }   else    {
                    world.getWorldBorder().setSize(size);
                    serverMessage("barrier size: "+size);
                }
            }
        }
    }
    private void serverTitle(String title)              {
        // Shows the text as a screen title to every player.
        runCommand("title @a title {text:\""+title+"\"}");
    }
}

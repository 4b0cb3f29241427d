/*
 * Stand-in for Bukkit's Server and for the host that runs plug-ins: loads one plug-in, lets Steve
 * join and takes his actions as lines. Of the console commands it prints all, and carries out only
 * `time set` and `worldborder set`.
 */
package org.bukkit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final String ACTIONS = "/COMMAND args, kill NAME, die, respawn, place MATERIAL, break MATERIAL";
    private final PrintStream out;
    private final World world = new World();
    private final Player player;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        public String getName() { return "CONSOLE"; }
        public void sendMessage(String message) { out.println(message); }
    };
    private JavaPlugin plugin;
    private Map<String, Object> commands;

    public Server(PrintStream out) {
        this.out = out;
        player = new Player("Steve", new Location(world, 0, 64, 0), out);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("usage: java -jar bukkit-stub-1.0.jar PLUGIN.jar");
            return;
        }
        Server server = new Server(System.out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        System.out.println("actions: " + ACTIONS);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.act(in.nextLine().trim());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Reads plugin.yml, creates and enables the main class, and lets the player join. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        InputStream in = loader.getResourceAsStream("plugin.yml");
        if (in == null) {
            throw new FileNotFoundException("plugin.yml");
        }
        Map<String, Object> description = new Yaml().load(in);
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(this);
        plugin.onEnable();
        out.println("enabled " + description.get("name") + " " + description.get("version"));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        out.println(player.getName() + " joined");
        status();
    }

    public void act(String line) throws Exception {
        String[] words = line.split(" ");
        Location at = player.getLocation();
        Block beside = world.getBlockAt(at.getBlockX() + 1, at.getBlockY(), at.getBlockZ());
        if (line.startsWith("/")) {
            String name = words[0].substring(1);
            if (commands != null && commands.containsKey(name)) {
                plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 1, words.length));
            } else {
                out.println("Unknown command: /" + name);
            }
        } else if (words.length == 2 && words[0].equals("kill")) {
            pluginManager.callEvent(new EntityDeathEvent(new LivingEntity(words[1], at)));
        } else if (line.equals("die")) {
            pluginManager.callEvent(new EntityDeathEvent(player));
        } else if (line.equals("respawn")) {
            pluginManager.callEvent(new PlayerRespawnEvent(player));
        } else if (words.length == 2 && words[0].equals("place")) {
            Material material = Material.valueOf(words[1]);
            player.getInventory().setItemInHand(new ItemStack(material, 1));
            beside.setType(material);
            BlockPlaceEvent event = new BlockPlaceEvent(beside, player);
            pluginManager.callEvent(event);
            if (event.isCancelled()) {
                beside.setType(Material.AIR);
                out.println("placing " + material + " was cancelled and undone");
            }
        } else if (words.length == 2 && words[0].equals("break")) {
            beside.setType(Material.valueOf(words[1]));
            // This stub's BlockBreakEvent cannot be cancelled, so the block is always cleared;
            // Bukkit lets a listener cancel a break.
            pluginManager.callEvent(new BlockBreakEvent(beside, player));
            beside.setType(Material.AIR);
        } else {
            out.println("unknown action: " + line + " (actions: " + ACTIONS + ")");
            return;
        }
        status();
    }

    private void status() {
        out.println("time " + world.getTime() + ", border " + world.getWorldBorder().getSize());
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public Player getPlayer(String name) { return player.getName().equals(name) ? player : null; }
    public CommandSender getConsoleSender() { return console; }
    /**
     * Returns nothing here; Bukkit's broadcastMessage returns how many players received the
     * message.
     */
    public void broadcastMessage(String message) { out.println("broadcast: " + message); }

    /**
     * Returns true for every command, even ones it ignores; Bukkit's returns false when no command
     * matches.
     */
    public boolean dispatchCommand(CommandSender sender, String command) {
        out.println(sender.getName() + " runs: " + command);
        String[] words = command.split(" ");
        if (command.startsWith("time set ")) {
            // Of the named times only day is known; night or noon make parseLong throw, where
            // Minecraft accepts them.
            world.setTime(words[2].equals("day") ? 1000 : Long.parseLong(words[2]));
        } else if (command.startsWith("worldborder set ")) {
            // Sets the size at once and ignores any seconds argument, which in Minecraft makes the
            // border move over that time.
            world.getWorldBorder().setSize(Double.parseDouble(words[2]));
        }
        return true;
    }
}

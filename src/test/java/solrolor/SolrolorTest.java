/*
 * JUnit tests that load the plug-in into the stub server, drive it with text actions, and check
 * the printed output along with the stub world's time and border. Each test gets a fresh Server
 * and output buffer from the field initialisers. load() then reads plugin.yml and lets Steve join
 * before the test body runs. Most tests start with /cagebuild, because the border sizes they check
 * count from the cage's starting size of 64.
 */
package solrolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.junit.Before;
import org.junit.Test;

public class SolrolorTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Autoflush is on so each println reaches the buffer at once; the Server passes this stream to
     * its Player and inventory, so their output lands here too.
     */
    private final Server server = new Server(new PrintStream(printed, true));
    /**
     * Set from Steve's world, which is the server's only World, so border and time checks see what
     * the dispatched commands changed.
     */
    private World world;

    @Before
    public void load() throws Exception {
        // The test class loader must find plugin.yml on the test classpath, or load throws
        // FileNotFoundException.
        server.load(getClass().getClassLoader());
        world = server.getPlayer("Steve").getWorld();
    }

    private String run(String... lines) throws Exception {
        // Clearing first keeps output from load and earlier calls out of the returned text.
        printed.reset();
        for (String line : lines) {
            server.act(line);
        }
        return printed.toString();
    }

    private void assertPrinted(String out, String... expected) {
        for (String line : expected) {
            assertTrue(line, out.contains(line));
        }
    }

    private void assertBorder(double size) {
        // Delta 0 compares the border exactly, since the sizes checked here are whole numbers.
        assertEquals(size, world.getWorldBorder().getSize(), 0);
    }

    private void assertGameEnded(String out, String title) {
        // Ending a game sets the border back to 10000 and the time to day, which the stub server
        // turns into 1000.
        assertPrinted(out, "{text:\"" + title + "\"}", "worldborder set 10000.0", "time set day");
        assertBorder(10000);
        assertEquals(1000, world.getTime());
    }

    @Test
    public void cagebuild() throws Exception {
        assertPrinted(run("/cagebuild"), "worldborder center 0 0", "doDaylightCycle false", "gains 1 WOOD_SWORD",
            "1 63 -1 command_block 0 replace {Command:\"/give @p log\"}", "1 64 -1 wooden_pressure_plate",
            "to Steve: SolroLor is simple:", "tp @a 0 64 0", "spawnpoint @a");
        assertBorder(64);
        assertEquals(18000, world.getTime());
    }

    @Test
    public void cagehelp() throws Exception {
        assertPrinted(run("/cagehelp"), "to Steve: SolroLor is simple:", "over 10000.0 you are free");
    }

    @Test
    public void cagespawner() throws Exception {
        // (?s) lets the final .* run over the status lines that follow; the spawned mob may be any
        // of four, and only the skeleton carries SpawnData.
        assertTrue(run("/cagespawner").matches("(?s)CONSOLE runs: setblock 0 63 0 minecraft:mob_spawner 0 replace "
            + "\\{EntityId:(Zombie|Spider|Creeper|Skeleton,SpawnData:\\{Equipment:\\[\\{id:261}]})}\\s.*"));
    }

    @Test
    public void cageover() throws Exception {
        run("/cagebuild");
        String out = run("/cageover");
        assertGameEnded(out, "Steve_GAVE_UP");
        assertPrinted(out, "doDaylightCycle true");
    }

    @Test
    public void theConsoleCanReadTheRulesAndGiveUpButBuildsNoCage() {
        solrolor_2 plugin = new solrolor_2();
        plugin.init(server);
        for (String name : new String[] {"cagehelp", "cagebuild", "cageover"}) {
            // Called directly rather than through act, because act always sends as the player and
            // this test needs the console as sender.
            plugin.onCommand(server.getConsoleSender(), new Command(name), name, new String[0]);
        }
        assertPrinted(printed.toString(), "SolroLor is simple:", "Only a player can use /cagebuild", "{text:\"CONSOLE_GAVE_UP\"}");
    }

    @Test
    public void deathsGrowTheBorder() throws Exception {
        run("/cagebuild");
        // Two deaths, a creature's and Steve's, take the border from 64 to 66.
        assertPrinted(run("kill Zombie", "die"), "broadcast: Zombie died", "broadcast: Steve died");
        assertBorder(66);
    }

    @Test
    public void respawn() throws Exception {
        run("/cagebuild");
        assertPrinted(run("respawn"), "gains 1 WOOD_SWORD");
        // A respawn takes the border from 64 to 54.
        assertBorder(54);
    }

    @Test
    public void placedBlocksPayAndBreakingThemTakesItBack() throws Exception {
        run("/cagebuild");
        String[] blocks = {"REDSTONE_BLOCK", "LAPIS_BLOCK", "IRON_BLOCK", "GOLD_BLOCK", "DIAMOND_BLOCK", "EMERALD_BLOCK"};
        int[] pay = {10, 50, 100, 500, 1000, 5000};
        for (int i = 0; i < blocks.length; i++) {
            run("place " + blocks[i]);
            // Each block pays its amount into the border, and breaking it takes the same amount
            // back to 64.
            assertBorder(64 + pay[i]);
            run("break " + blocks[i]);
            assertBorder(64);
        }
    }

    @Test
    public void aBedIsTakenBack() throws Exception {
        assertPrinted(run("place BED_BLOCK"), "loses 1 BED_BLOCK", "won't allow you to sleep", "cancelled");
    }

    @Test
    public void aBorderOfEightIsGameOver() throws Exception {
        // 64 + 4 kills - 10 for the respawn = 58, and breaking lapis takes its 50 back, leaving 8.
        run("/cagebuild", "kill A", "kill B", "kill C", "kill D", "respawn");
        assertGameEnded(run("break LAPIS_BLOCK"), "GAMEOVER");
    }

    @Test
    public void aBorderOfTenThousandSetsThePlayerFree() throws Exception {
        run("/cagebuild", "place EMERALD_BLOCK");
        // 64 + 5000 + 5000 = 10064, which passes 10000.
        assertGameEnded(run("place EMERALD_BLOCK"), "CONGRATURATION_YOU_ARE_FREE!!!");
    }

    @Test
    public void theBorderStaysUntilTheTimePasses17000() throws Exception {
        run("/cagebuild");
        // /cagebuild had set the time to 18000; back at 17000, a kill is expected to leave the
        // border at 64.
        world.setTime(17000);
        run("kill Zombie");
        assertBorder(64);
        run("/cageover", "respawn");
        // After /cageover the respawn no longer takes 10 off, so the border stays at 10000.
        assertBorder(10000);
    }

    @Test
    public void anUndeclaredCommandNeverReachesThePlugin() throws Exception {
        // cagestart is not listed under commands in plugin.yml, so act prints Unknown command and
        // the plug-in never sees it.
        assertTrue(run("/cagestart").startsWith("Unknown command"));
    }

    @Test
    public void blockBuilderLaysXThenZThenY() {
        World built = new World();
        built.getBlockAt(1, 0, 1).setType(Material.STONE);
        // The stone set beforehand at (1,0,1) is expected to end as AIR, so the builder overwrites
        // blocks that are already there.
        new BlockBuilder().build(0, 0, 0, "sg-w?*t", built);
        Material[] expected = {Material.STONE, Material.GLASS, Material.LOG, Material.AIR, Material.WORKBENCH};
        Material[] laid = {built.getBlockAt(0, 0, 0).getType(), built.getBlockAt(1, 0, 0).getType(),
            built.getBlockAt(0, 0, 1).getType(), built.getBlockAt(1, 0, 1).getType(), built.getBlockAt(0, 1, 0).getType()};
        assertArrayEquals(expected, laid);
    }

    @Test
    public void missionsAreReadInTurn() {
        Missions missions = new Missions();
        missions.addMission(3, -4, 5);
        missions.addMission(0, 0, 1);
        // This result goes unchecked; the next call must still give the first mission, so reading
        // alone does not advance, and only completeCurrentMission moves on.
        missions.getNextMission();
        assertArrayEquals(new int[] {3, -4, 5}, missions.getNextMission());
        missions.completeCurrentMission();
        assertArrayEquals(new int[] {0, 0, 1}, missions.getNextMission());
    }
}

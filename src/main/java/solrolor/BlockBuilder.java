/*
 * Builds a structure from a character map, one block at a time, relative to a starting corner.
 * build walks the string and uses getBlockType to tell layout characters apart from block
 * characters. Each block character is turned into a Material by getBlock and placed at the current
 * offset. The only state is the three offsets, kept local to each build call.
 */
package solrolor;

import org.bukkit.Material;
import org.bukkit.World;

public class BlockBuilder                                   {
    /**
     * Each '-' starts a new row one step along z, and each '*' starts a new floor one step up in
     * y. Any other character places a block and moves one step along x. For example, "ss-s" places
     * stone at (x,y,z) and (x+1,y,z), then at (x,y,z+1).
     */
    public void build(int x, int y, int z, String map, World world)     {
        int bx = 0;
        int by = 0;
        int bz = 0;
        for(int i = 0; i<map.length(); i++) {
            char c = map.charAt(i);
            int blocktype = getBlockType(c);
            switch(blocktype) {
                case 1:
                    bz++;
                    bx = 0;
                break;
                case 2:
                    by++;
                    bz = 0;
                    bx = 0;
                break;
                default:
                    // Characters with no mapping still land here and become AIR, so they clear a
                    // cell and still advance x.
                    world.getBlockAt(x+bx, y+by, z+bz).setType(getBlock(c));
                    bx++;
                break;
            }
        }
    }
/*
- new line, next z
* new floor, next y
r grass
s stone
p wood
w log
g glass
l glowstone
t crafting table
d darkoakdoor
*/
    private Material getBlock(char c)       {
        // AIR is the fallback for every character not listed below.
        Material res = Material.AIR;
        switch(c) {
            case 'r':
                res = Material.GRASS;
            break;
            case 's':
                res = Material.STONE;
            break;
            case 'p':
                res = Material.WOOD;
            break;
            case 'w':
                res = Material.LOG;
            break;
            case 'g':
                res = Material.GLASS;
            break;
            case 'l':
                res = Material.GLOWSTONE;
            break;
            case 't':
                res = Material.WORKBENCH;
            break;
            case 'd':
                res = Material.DARK_OAK_DOOR;
            break;
        }
        return res;
    }

    private int getBlockType(char c)        {
        // 0 means "place a block", 1 means "next row", 2 means "next floor", matching the cases in
        // build.
        int res = 0;
        switch(c) {
            case '*':
                res = 2;
            break;
            case '-':
                res = 1;
            break;
        }
        return res;
    }
}

/*
 * Stores up to nine mission coordinates as "x,y,z," strings and hands them back in the order they
 * were added. completeCurrentMission moves the read cursor forward, and getNextMission reads the
 * entry at that cursor.
 */
package solrolor;

public class Missions       {
    private int missions = 0;
    private int nextMission = 0;
    /**
     * Fixed capacity: a tenth addMission throws ArrayIndexOutOfBoundsException.
     */
    String mission[] = new String[9];

    void addMission(int x, int y, int z)    {
        String missionstr = x + ",";
        missionstr = missionstr + y + ",";
        // The trailing comma matters because getNextMission only stores a number when it meets a
        // comma, so it is what flushes z.
        missionstr = missionstr + z + ",";
        mission[missions] = missionstr;
        missions++;
    }

    /**
     * The cursor must point at a slot addMission has filled, otherwise the entry is null and the
     * length call fails.
     */
    int[] getNextMission()      {
        String strmission = mission[nextMission];
        String value = "";
        int coords[] = new int[3];
        int coordIndex = 0;
        for(int i = 0; i < strmission.length(); i++)    {
            char c = strmission.charAt(i);
            switch(c)       {
                case ',':
                    coords[coordIndex] = Integer.valueOf(value);
                    value = "";
                    coordIndex++;
                break;
                default:
                    value = value + c;
                break;
            }
        }
        return coords;
    }

    void completeCurrentMission()       {
        nextMission++;
    }
}

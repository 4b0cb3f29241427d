// Stand-in for Bukkit's Material: only the constants that the plug-in names.
package org.bukkit;

public enum Material {
    AIR, GRASS, STONE, WOOD, LOG, GLASS, GLOWSTONE, WORKBENCH, DARK_OAK_DOOR, WOOD_SWORD, BED_BLOCK,
    REDSTONE_BLOCK, LAPIS_BLOCK, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK
}

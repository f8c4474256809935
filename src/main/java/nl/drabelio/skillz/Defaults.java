/*
 * Shared static tables for the skills (accepted blocks, tools and mobs, integer reward maps, chat
 * color prefixes) plus the XP curve. getRequiredXP gives the cumulative XP threshold of a level;
 * getLevel walks those thresholds upward to find the level for a total; getPercentage and
 * isLevelUp build on both. Every field except SKILL_TIMEOUT is public, static and non-final, so
 * any code can replace or edit these values at runtime.
 */
package nl.drabelio.skillz;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public class Defaults {
    public static final int SKILL_TIMEOUT = 120;

    /**
     * The double-brace initializer makes an anonymous ArrayList subclass whose instance block runs
     * the add calls at class load; every collection below is filled the same way.
     */
    public static List<EntityType> FRIENDLY_ENTITIES = new ArrayList<EntityType>() {{
        add(EntityType.BEE);
    }};

    public static Map<EntityType, Integer> HOSTILE_ENTITIES = new HashMap<EntityType, Integer>() {{
        put(EntityType.BLAZE, 5);
        put(EntityType.CAVE_SPIDER, 5);
        put(EntityType.CREEPER, 3);
        put(EntityType.DROWNED, 7);
        put(EntityType.ELDER_GUARDIAN, 10);
        put(EntityType.ENDERMAN, 100);
        put(EntityType.ENDERMITE, 5);
        put(EntityType.ENDER_DRAGON, 5);
        put(EntityType.EVOKER, 3);
        put(EntityType.HUSK, 3);
        put(EntityType.GHAST, 10);
        put(EntityType.GUARDIAN, 5);
        put(EntityType.MAGMA_CUBE, 2);
        put(EntityType.PHANTOM, 7);
        put(EntityType.PIG_ZOMBIE, 3);
        put(EntityType.PILLAGER, 5);
        put(EntityType.RAVAGER, 3);
        put(EntityType.SHULKER, 5);
        put(EntityType.SKELETON, 2);
        put(EntityType.SLIME, 2);
        put(EntityType.STRAY, 3);
        put(EntityType.SPIDER, 3);
        put(EntityType.SILVERFISH, 5);
        put(EntityType.VEX, 5);
        put(EntityType.VINDICATOR, 3);
        put(EntityType.WITCH, 4);
        put(EntityType.WITHER, 4);
        put(EntityType.WITHER_SKELETON, 3);
        put(EntityType.ZOMBIE, 3);
        put(EntityType.ZOMBIE_VILLAGER, 3);
    }};

    // Chat colors
    public static Dictionary<String, String> CHAT_COLORS = new Hashtable<String, String>() {{
        // Hashtable rejects null keys and values, and get on an unknown key returns null.
        // Concatenating the ChatColor constants with empty strings stores their formatting codes
        // as plain text.
        put("ERROR", ChatColor.RED+"");
        put("ERROR_ACTIONBAR", ChatColor.RED+""+ ChatColor.BOLD+"");
        put("SUCCESS", ChatColor.GREEN+""+ ChatColor.BOLD+"");
        put("LEVEL_UP", ChatColor.BLUE+""+ChatColor.BOLD+"LEVEL UP! "+ChatColor.WHITE);
        put("PREFIX", ChatColor.BLUE+""+ChatColor.BOLD+"Skillz"+ChatColor.WHITE+": ");
    }};

    // Farmer specific defaults

    /**
     * Controls which blocks are farmable
     */
    public static List<Material> FARMER_BLOCKS = new ArrayList<Material>() {{
        // Wheat, potatoes, carrots and sweet berries are listed in both item and block form, so a
        // contains check matches either.
        add(Material.WHEAT);
        add(Material.WHEAT_SEEDS);
        add(Material.POTATO);
        add(Material.POTATOES);
        add(Material.CARROT);
        add(Material.CARROTS);
        add(Material.SUGAR_CANE);
        add(Material.SWEET_BERRIES);
        add(Material.SWEET_BERRY_BUSH);
        add(Material.MELON);
        add(Material.PUMPKIN);
    }};

    /**
     * Controls what you get from which level of autofarmer
     */
    public static Map<Integer, Integer> AUTOFARMER_LEVELS = new HashMap<Integer, Integer>() {{
        // HashMap iteration order is unspecified, so walking these entries does not visit the keys
        // in ascending order.
        put(5, 1);
        put(15, 2);
        put(35, 7);
        put(50, 10);
        put(100, 15);
        put(150, 25);
    }};

    // Miner specific defaults

    /**
     * List of blocks a miner can get super breaker on
     */
    public static List<Material> MINER_BLOCKS = new ArrayList<Material>() {{
        add(Material.STONE);
        add(Material.COBBLESTONE);
        add(Material.DIORITE);
        add(Material.GRANITE);
        add(Material.ANDESITE);
        add(Material.COAL_ORE);
        add(Material.IRON_ORE);
        add(Material.REDSTONE_ORE);
        add(Material.EMERALD_ORE);
        add(Material.DIAMOND_ORE);
    }};

    /**
     * Super breaker rewards
     */
    public static Dictionary<Integer, Integer> MINER_SUPER_BREAKER_LEVELS = new Hashtable<Integer, Integer>() {{
        // Unlike the other reward maps this is a Hashtable typed as Dictionary, so through this
        // field its keys are reached with keys() rather than keySet().
        put(5, 2);
        put(15, 4);
        put(35, 7);
        put(50, 10);
    }};

    // Digger specific defaults
    public static List<Material> DIGGER_BLOCKS = new ArrayList<Material>() {{
        add(Material.GRASS_BLOCK);
        add(Material.DIRT);
        add(Material.COARSE_DIRT);
        add(Material.SAND);
    }};

    public static List<Material> SHOVELS = new ArrayList<Material>() {{
       add(Material.WOODEN_SHOVEL);
       add(Material.STONE_SHOVEL);
       add(Material.IRON_SHOVEL);
       add(Material.GOLDEN_SHOVEL);
       add(Material.DIAMOND_SHOVEL);
    }};

    public static List<Material> PICKAXES = new ArrayList<Material>() {{
        add(Material.WOODEN_PICKAXE);
        add(Material.STONE_PICKAXE);
        add(Material.IRON_PICKAXE);
        add(Material.GOLDEN_PICKAXE);
        add(Material.DIAMOND_PICKAXE);
    }};

    // Woodcutter defaults
    public static List<Material> WOODCUTTER_BLOCKS = new ArrayList<Material>() {{
        add(Material.OAK_LOG);
        add(Material.SPRUCE_LOG);
        add(Material.BIRCH_LOG);
        add(Material.JUNGLE_LOG);
        add(Material.ACACIA_LOG);
        add(Material.DARK_OAK_LOG);
    }};

    public static List<Material> AXES = new ArrayList<Material>() {{
        add(Material.WOODEN_AXE);
        add(Material.STONE_AXE);
        add(Material.IRON_AXE);
        add(Material.GOLDEN_AXE);
        add(Material.DIAMOND_AXE);
    }};

    /**
     * Timber rewards
     */
    public static Map<Integer, Integer> WOODCUTTER_TIMBER_LEVELS = new HashMap<Integer, Integer>() {{
        put(5, 2);
        put(15, 4);
        put(35, 7);
        put(50, 10);
    }};

    // Beekeeper defaults
    public static Map<Integer, Integer> BEEKEEPER_FLOWER_POWER_LEVELS = new HashMap<Integer, Integer>() {{
        put(5, 1);
        put(15, 2);
        put(35, 7);
        put(50, 10);
        put(100, 15);
        put(150, 25);
    }};

    public static Map<Integer, Integer> BEEKEEPER_BEE_FOLLOWING_LEVELS = new HashMap<Integer, Integer>() {{
        put(5, 5);
        put(15, 10);
        put(35, 15);
        put(50, 20);
    }};


    // Level progression curve defaults
    // xp required for level L: REQUIRED_XP * L + EXPONENTIAL_GROWTH * L^2 - EXPONENTIAL_GROWTH (at least 0)
    public static int REQUIRED_XP = 100;
    public static double EXPONENTIAL_GROWTH = 3;
    public static int MAX_LEVEL = 500;

    /**
     * Scans levels from 0 upward and returns the one before the first whose threshold exceeds xp.
     * With thresholds 0, 100, 209 and 324, xp 0 gives 0, xp 150 gives 1 and xp 209 gives 2. A
     * negative xp gives -1, and once xp reaches getRequiredXP(MAX_LEVEL - 1) the loop ends and
     * MAX_LEVEL is returned.
     */
    public static int getLevel(int xp){
        for (int i = 0; i<MAX_LEVEL; i++){
            if (getRequiredXP(i) > xp){
                return i-1;
            }
        }
        return MAX_LEVEL;
    }

    /**
     * Because EXPONENTIAL_GROWTH is a double, the sum is a double that the cast truncates. Level 0
     * works out to -3 and is raised to 0; level 2 is 200 + 12 - 3 = 209.
     */
    public static int getRequiredXP(int level) {
        return (int) Math.max(0, (level * REQUIRED_XP) + (EXPONENTIAL_GROWTH * level * level) - EXPONENTIAL_GROWTH);
    }

    /**
     * Floored share of the span from the current threshold to the next. For example, xp 150 is 50
     * into level 1's 109-point span, and 5000 / 109 gives 45.
     */
    public static int getPercentage(int xp){
        int currentLevel = getLevel(xp);
        int alteredCurrentXP = xp - getRequiredXP(currentLevel);
        int requiredXP = getRequiredXP(currentLevel + 1) - getRequiredXP(currentLevel);
        return (100 * alteredCurrentXP) / requiredXP;
    }

    /**
     * True only when xp lands exactly on a threshold such as 100 or 209, so a gain that jumps past
     * one reports false. Xp 0 sits on level 0's threshold and is excluded.
     */
    public static boolean isLevelUp(int xp) {
        return (getRequiredXP(getLevel(xp)) == xp) && (xp != 0);
    }
}

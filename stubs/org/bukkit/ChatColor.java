// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit;

public enum ChatColor {
    /**
     * Only some of Bukkit's colours and formats are defined here.
     */
    DARK_BLUE('1'), DARK_GREEN('2'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'),
    BOLD('l'), ITALIC('o');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=(?i)[0-9A-FK-OR])", "" + COLOR_CHAR);
    }

    public static String stripColor(String input) {
        return input.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]", "");
    }
}

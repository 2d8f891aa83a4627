// Stand-in for the Bukkit API, not the real server: a colour's text is its formatting code.
package org.bukkit;

public enum ChatColor {
    LIGHT_PURPLE('d'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}

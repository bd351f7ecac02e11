// Stand-in for Bukkit 1.8.8.
package org.bukkit;

public final class ChatColor {
    public static final String RED = "\u00a7c", GOLD = "\u00a76";
}

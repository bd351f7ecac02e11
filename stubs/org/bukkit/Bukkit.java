// Stand-in for Bukkit 1.8.8.
package org.bukkit;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static CraftServer server;

    public static CraftServer getServer() {
        return server;
    }

    /**
     * Replaces any earlier server; Bukkit's own setServer throws once a server is set.
     */
    public static void setServer(CraftServer server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }
}

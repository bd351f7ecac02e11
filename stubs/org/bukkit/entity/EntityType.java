// Stand-in for Bukkit 1.8.8.
package org.bukkit.entity;

public enum EntityType {
    SPLASH_POTION
}

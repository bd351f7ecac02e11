/*
 * Plugin entry point that loads knockback and potion settings from the config, exposes them
 * through a static singleton and lets permitted senders change them by command. onEnable must run
 * before Knockback reads anything, since it sets the instance and fills the fields the listener
 * reads on every hit and launch. Each set command validates its arguments, updates the fields and
 * writes the same values to the config, so a change applies from the next hit and is kept across
 * restarts. Two further commands set the sender's own client time.
 */
package teri.randomkb;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomKB extends JavaPlugin {
    /**
     * Null until onEnable runs; Knockback reaches every setting through it.
     */
    private static RandomKB instance;
    private String craftBukkitVersion;
    /**
     * These initial values are replaced in onEnable; the horizontal pair defaults to 0.35 in the
     * config, not 1.0.
     */
    private double MaxVerMultiplier = 1.0D, MinVerMultiplier = 1.0D, MaxHorMultiplier = 1.0D, MinHorMultiplier = 1.0D, AirMaxVerMultiplier = 1.0D, AirMinVerMultiplier = 1.0D , ComboHorizontal = 0.25D, ComboTicks = 10D , ComboVertical = 0.5D, PotSpeed = 0.5;

    @Override
    public void onEnable() {
        instance = this;

        // With copyDefaults on, the addDefault values below are written into the saved file for
        // any key it lacks when saveConfig runs.
        getConfig().options().copyDefaults(true);

        getConfig().addDefault("knockback-multiplier.HorMin", 0.35D);
        getConfig().addDefault("knockback-multiplier.HorMax", 0.35D);
        getConfig().addDefault("knockback-multiplier.VerMin", 1D);
        getConfig().addDefault("knockback-multiplier.VerMax", 1D);
        getConfig().addDefault("knockback-multiplier.AirVerMin", 1D);
        getConfig().addDefault("knockback-multiplier.AirVerMax", 1D);
        getConfig().addDefault("other.ComboHorizontal", 0.25D);
        getConfig().addDefault("other.ComboVertical",  0.5D);
        getConfig().addDefault("other.ComboTicks", 10D);
        getConfig().addDefault("other.PotSpeed", 0.5D);
        saveConfig();

        // The server class sits in a package such as org.bukkit.craftbukkit.v1_8_R3; the fourth
        // dot-separated segment is the version tag, and a package with fewer segments would throw
        // here.
        this.craftBukkitVersion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

        // Reads come after the defaults are added, so a key missing from the file yields its
        // default.
        this.MinHorMultiplier     = getConfig().getDouble("knockback-multiplier.HorMin");
        this.MaxHorMultiplier     = getConfig().getDouble("knockback-multiplier.HorMax");
        this.MinVerMultiplier     = getConfig().getDouble("knockback-multiplier.VerMin");
        this.MaxVerMultiplier     = getConfig().getDouble("knockback-multiplier.VerMax");
        this.AirMinVerMultiplier  = getConfig().getDouble("knockback-multiplier.AirVerMin");
        this.AirMaxVerMultiplier  = getConfig().getDouble("knockback-multiplier.AirVerMax");
        this.ComboHorizontal      = getConfig().getDouble("other.ComboHorizontal");
        this.ComboVertical        = getConfig().getDouble("other.ComboVertical");
        this.ComboTicks           = getConfig().getDouble("other.ComboTicks");
        this.PotSpeed             = getConfig().getDouble("other.PotSpeed");
        // Registered last, so the listener only runs once every field has been loaded.
        Bukkit.getPluginManager().registerEvents(new Knockback(), this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("sethorknockback")) {
            if (!sender.hasPermission("randomkb.sethorkb")) {
                sender.sendMessage(ChatColor.RED + "No permission.");
                return true;
            }

            if (args.length < 2) {
                sender.sendMessage(ChatColor.GOLD + "Usage: /sethorkb <MinHor> <MaxHor>");
                return true;
            }

            final double MinHor = NumberUtils.toDouble(args[0], -1.0D);
            final double MaxHor = NumberUtils.toDouble(args[1], -1.0D);

            if ((MinHor < 0.0D) || (MaxHor < 0.0D)) {
                sender.sendMessage(ChatColor.RED + "Invalid command usage.");
                return true;
            }

            this.MinHorMultiplier = MinHor;
            this.MaxHorMultiplier = MaxHor;

            // Memory and config are updated together, so the next hit uses the new values and a
            // restart keeps them.
            getConfig().set("knockback-multiplier.HorMin",     MinHor);
            getConfig().set("knockback-multiplier.HorMax",     MaxHor);
            saveConfig();

            sender.sendMessage(ChatColor.RED + "Succesfuly updated horizontal knockback values.");
            return true;
        } else if (command.getName().equalsIgnoreCase("setverknockback")) {
            if (!sender.hasPermission("randomkb.setverkb")) {
                sender.sendMessage(ChatColor.RED + "No permission.");
                return true;
            }

            if (args.length < 4) {
                sender.sendMessage(ChatColor.GOLD + "Usage: /setverkb <MinVer> <MaxVer> <MinAirVer> <MaxAirVer>");
                return true;
            }

            final double MinVer = NumberUtils.toDouble(args[0], -1.0D);
            final double MaxVer = NumberUtils.toDouble(args[1], -1.0D);
            final double MinAirVer = NumberUtils.toDouble(args[2], -1.0D);
            final double MaxAirVer = NumberUtils.toDouble(args[3], -1.0D);

            // Ground values must be zero or more, but air values are refused only below -999, so
            // negative air multipliers are accepted, and an unparsable air argument arrives as -1
            // and also passes.
            if ((MinVer < 0.0D) || (MaxVer < 0.0D) || (MinAirVer < -999D) || (MaxAirVer < -999D)) {
                sender.sendMessage(ChatColor.RED + "Invalid command usage.");
                return true;
            }

            this.MinVerMultiplier = MinVer;
            this.MaxVerMultiplier = MaxVer;
            this.AirMinVerMultiplier = MinAirVer;
            this.AirMaxVerMultiplier = MaxAirVer;

            getConfig().set("knockback-multiplier.VerMin",     MinVer);
            getConfig().set("knockback-multiplier.VerMax",     MaxVer);
            getConfig().set("knockback-multiplier.AirVerMin",  MinAirVer);
            getConfig().set("knockback-multiplier.AirVerMax",  MaxAirVer);
            saveConfig();

            sender.sendMessage(ChatColor.RED + "Succesfuly updated vertical knockback values.");
            return true;
        } else if (command.getName().equalsIgnoreCase("day")) {
            // setPlayerTime with relative false fixes only this player's client time at 1000
            // ticks; the world time is untouched and non-player senders are ignored.
            if (sender instanceof Player) {
                ((Player) sender).setPlayerTime(1000, false);
            }
        } else if (command.getName().equalsIgnoreCase("night")){
            // Same as day, but at 20000 ticks.
            if (sender instanceof Player) {
                ((Player) sender).setPlayerTime(20000, false);
            }
        } else if (command.getName().equalsIgnoreCase("combo")){
            if (!sender.hasPermission("randomkb.setcombokb")) {
                sender.sendMessage(ChatColor.RED + "No permission.");
                return true;
            }

            if (args.length < 3) {
                sender.sendMessage(ChatColor.GOLD + "Usage: /combo <Combo horizontal> <Combo vertical> <Combo ticks check>");
                return true;
            }

            final double ComboHor = NumberUtils.toDouble(args[0], -1.0D);
            final double ComboVer = NumberUtils.toDouble(args[1], -1.0D);
            // This local shadows the field, hence the explicit this when storing it below.
            final double ComboTicks = NumberUtils.toDouble(args[2], -1.0D);

            if ((ComboHor < 0.0D) || (ComboVer < 0.0D) || (ComboTicks < 0.0D)) {
                sender.sendMessage(ChatColor.RED + "Invalid command usage.");
                return true;
            }

            this.ComboHorizontal = ComboHor;
            this.ComboVertical = ComboVer;
            // Knockback applies the combo values only while a player's maximum no-damage ticks is
            // at most this, so 0 disables them for any positive maximum.
            this.ComboTicks = ComboTicks;

            getConfig().set("other.ComboHorizontal", ComboHor);
            getConfig().set("other.ComboVertical",  ComboVer);
            getConfig().set("other.ComboTicks", ComboTicks);
            saveConfig();

            sender.sendMessage(ChatColor.RED + "Succesfuly updated combo values.");
            return true;
        } else if (command.getName().equalsIgnoreCase("potspeed")){
            if (!sender.hasPermission("randomkb.setpotspeed")) {
                sender.sendMessage(ChatColor.RED + "No permission.");
                return true;
            }

            if (args.length < 1) {
                sender.sendMessage(ChatColor.GOLD + "Usage: /potspeed <value>");
                return true;
            }

            // Subtracted from the vertical speed of potions thrown while sprinting, so 0 leaves
            // those throws unchanged.
            final double PotSpeed = NumberUtils.toDouble(args[0], -1.0D);

            if (PotSpeed < 0.0D){
                sender.sendMessage(ChatColor.RED + "Invalid command usage.");
                return true;
            }

            this.PotSpeed = PotSpeed;

            getConfig().set("other.PotSpeed", PotSpeed);
            saveConfig();

            sender.sendMessage(ChatColor.RED + "Now pots are better.");
            return true;
        }
        // Reached by the day and night branches and by any command not handled above.
        return false;
    }

    /**
     * Returns null until onEnable has run.
     */
    public static RandomKB getInstance() {
        return RandomKB.instance;
    }

    public String getCraftBukkitVersion() {
        return craftBukkitVersion;
    }

    public double getMinHor() {
        return MinHorMultiplier;
    }

    /**
     * The setters change only the in-memory value and, unlike the commands, never write the
     * config.
     */
    public void setMinHor(double MinHorMultiplier) {
        this.MinHorMultiplier = MinHorMultiplier;
    }

    public double getMinVer() {
        return MinVerMultiplier;
    }

    public void setMinVer(double MinVerMultiplier) {
        this.MinVerMultiplier = MinVerMultiplier;
    }

    public double getMaxHor() {
        return MaxHorMultiplier;
    }

    public void setMaxHor(double MaxHorMultiplier) {
        this.MaxHorMultiplier = MaxHorMultiplier;
    }

    public double getMaxVer() {
        return MaxVerMultiplier;
    }

    public void setMaxVer(double MaxVerMultiplier) {
        this.MaxVerMultiplier = MaxVerMultiplier;
    }

    public double getAirMinVer() {
        return AirMinVerMultiplier;
    }

    public void setAirMinVer(double AirMinVerMultiplier) {
        this.AirMinVerMultiplier = AirMinVerMultiplier;
    }
    public double getAirMaxVer() {
        return AirMaxVerMultiplier;
    }

    public void setAirMaxVer(double AirMaxVerMultiplier) {
        this.AirMaxVerMultiplier = AirMaxVerMultiplier;
    }
    public double getComboHorizontal() {
        return ComboHorizontal;
    }

    public void setComboHorizontal(double ComboHorizontal) {
        this.ComboHorizontal = ComboHorizontal;
    }

    public double getComboVertical() {
        return ComboVertical;
    }

    public void setComboVertical(double ComboVertical) {
        this.ComboVertical = ComboVertical;
    }

    public double getComboTicks() {
        return ComboTicks;
    }

    public void setComboTicks(double ComboTicks) {
        this.ComboTicks = ComboTicks;
    }

    public double getPotSpeed() {
        return PotSpeed;
    }

    public void setPotSpeed(double PotSpeed) {
        this.PotSpeed = PotSpeed;
    }
}

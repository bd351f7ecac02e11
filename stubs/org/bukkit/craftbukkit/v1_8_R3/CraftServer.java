// Stand-in for CraftBukkit 1.8.8: the server, its console and its players.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike CraftBukkit, whose console is a separate sender, this server is itself the console: its
 * messages get a "console: " prefix, and it passes every permission check.
 */
public class CraftServer implements CommandSender {
    public final PrintStream out;
    public final Map<String, Player> players = new HashMap<>();
    private final Map<String, String> commands = new HashMap<>();
    public final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public CraftServer(File folder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> yml = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, command) -> {
            commands.put(name, name);
            if (command != null) {
                command.get("aliases").forEach(alias -> commands.put(alias, name));
            }
        });
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + yml.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), System.out);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.run(in.nextLine());
        }
    }

    @Override
    public void sendMessage(String message) {
        out.println("console: " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    public void run(String line) throws ReflectiveOperationException {
        String[] w = line.trim().split("\\s+");
        Player player = players.get(w.length > 1 ? w[1] : "");
        switch (w[0]) {
            case "join":
                Location at = new Location(Double.parseDouble(w[2]), 64, Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                players.put(w[1], new CraftPlayer(w[1], players.size() + 1, at));
                break;
            case "set":
                for (Field field : Player.class.getFields()) {
                    if (field.getName().equalsIgnoreCase(w[2])) {
                        field.set(player, field.getType() == int.class ? (Object) Integer.valueOf(w[3]) : Boolean.valueOf(w[3]));
                    }
                }
                break;
            case "as":
                command(player, Arrays.copyOfRange(w, 2, w.length));
                break;
            case "hit":
                Player victim = players.get(w[2]);
                EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(player, victim);
                pluginManager.callEvent(damage);
                if (damage.isCancelled() || victim.noDamageTicks > victim.maxNoDamageTicks / 2) {
                    break;
                }
                victim.lastDamageCause = damage;
                victim.noDamageTicks = victim.maxNoDamageTicks;
                Vector away = victim.getLocation().toVector().subtract(player.getLocation().toVector()).setY(0).normalize();
                PlayerVelocityEvent knockback = new PlayerVelocityEvent(victim, new Vector(away.getX() * 0.4, 0.4, away.getZ() * 0.4));
                pluginManager.callEvent(knockback);
                out.println(w[2] + " vanilla knockback " + (knockback.isCancelled() ? "cancelled" : knockback.getVelocity()));
                break;
            case "throw":
                // The potion's starting velocity is the thrower's flat, unit-length facing vector,
                // whereas vanilla throws slower, aimed upward, with random spread.
                Projectile potion = new Projectile(EntityType.SPLASH_POTION, player, player.getLocation().getDirection());
                pluginManager.callEvent(new ProjectileLaunchEvent(potion));
                out.println(w[1] + " potion velocity " + potion.getVelocity());
                PotionSplashEvent splash = new PotionSplashEvent(potion, new HashMap<>(Collections.singletonMap(player, Double.parseDouble(w[2]))));
                pluginManager.callEvent(splash);
                out.println(w[1] + " potion intensity " + splash.getIntensity(player));
                break;
            default:
                command(this, w);
        }
    }

    private void command(CommandSender sender, String[] w) {
        String label = w[0].replaceFirst("^/", "").toLowerCase();
        if (commands.containsKey(label)) {
            plugin.onCommand(sender, new Command(commands.get(label)), label, Arrays.copyOfRange(w, 1, w.length));
        } else {
            sender.sendMessage("Unknown command.");
        }
    }
}

package teri.randomkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RandomKBTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static final String INVALID = "console: §cInvalid command usage.\n";
    private RandomKB plugin;

    @Before
    public void start() throws Exception {
        new CraftServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
        plugin = RandomKB.getInstance();
        run("join alice 0 0 0", "join bob 0 1 0", "set alice op true");
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            Bukkit.getServer().run(line);
        }
        return out.toString("UTF-8");
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/RandomKB/config.yml").toPath()));
    }

    private String hit() throws Exception {
        return run("set bob nodamageticks 0", "hit alice bob");
    }

    @Test
    public void startWritesDefaultsAndReadsSavedValues() throws Exception {
        assertEquals("knockback-multiplier.HorMin: 0.35\nknockback-multiplier.HorMax: 0.35\nknockback-multiplier.VerMin: 1.0\n"
                + "knockback-multiplier.VerMax: 1.0\nknockback-multiplier.AirVerMin: 1.0\nknockback-multiplier.AirVerMax: 1.0\n"
                + "other.ComboHorizontal: 0.25\nother.ComboVertical: 0.5\nother.ComboTicks: 10.0\nother.PotSpeed: 0.5\n", config());
        assertEquals("v1_8_R3", plugin.getCraftBukkitVersion());
        run("potspeed 2");
        start();
        assertEquals(2, RandomKB.getInstance().getPotSpeed(), 0);
        assertEquals("console: Unknown command.\n", run("randomkb"));
    }

    @Test
    public void setHorKnockback() throws Exception {
        assertEquals("bob: §cNo permission.\n", run("as bob sethorkb 1 1"));
        assertEquals("alice: §6Usage: /sethorkb <MinHor> <MaxHor>\n", run("as alice sethorkb 1"));
        assertEquals(INVALID + INVALID, run("sethorknockback 1 -1", "sethorknockback x 1"));
        run("/sethorkb 0.5 0.5");
        assertTrue(hit().contains("bob packet 0.0 0.35 0.5\n"));
        assertTrue(config().contains("HorMin: 0.5\nknockback-multiplier.HorMax: 0.5\n"));
    }
}

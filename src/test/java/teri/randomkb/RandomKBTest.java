/*
 * Drives the RandomKB plugin through the stub server by typing console-style lines and checking
 * the text the server prints. Each test starts with alice, an operator, at x 0, z 0 and bob at z
 * 1, both facing yaw 0, so a hit by alice pushes bob along +z. The helpers share the out buffer:
 * run clears it before each batch, so an assertion sees only that batch's output.
 */
package teri.randomkb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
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
    private CraftServer server;
    private RandomKB plugin;

    @Before
    public void start() throws Exception {
        server = new CraftServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
        plugin = RandomKB.getInstance();
        run("join alice 0 0 0", "join bob 0 1 0", "set alice op true");
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString("UTF-8");
    }

    private double[] packet() throws Exception {
        // Zeroing noDamageTicks stops the server from dropping the hit. The first printed line is
        // "bob packet x y z", so after splitting on spaces and newlines the velocity is in w[2] to
        // w[4].
        String[] w = run("set bob nodamageticks 0", "hit alice bob").split("[ \n]");
        return new double[] {Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])};
    }

    private void assertAnswers(String command, String... invalid) throws Exception {
        // bob is not an operator and is refused, while alice gets a usage line. The console passes
        // every permission check, so the bad arguments reach argument parsing.
        assertTrue(run("as bob " + command, "as alice " + command).startsWith("bob: §cNo permission.\nalice: §6Usage: /"));
        for (String args : invalid) {
            assertEquals("console: §cInvalid command usage.\n", run(command + " " + args));
        }
    }

    @Test
    public void startWritesDefaultsAndReadsSavedValues() throws Exception {
        assertEquals("knockback-multiplier.HorMin: 0.35\nknockback-multiplier.HorMax: 0.35\nknockback-multiplier.VerMin: 1.0\n"
                + "knockback-multiplier.VerMax: 1.0\nknockback-multiplier.AirVerMin: 1.0\nknockback-multiplier.AirVerMax: 1.0\n"
                + "other.ComboHorizontal: 0.25\nother.ComboVertical: 0.5\nother.ComboTicks: 10.0\nother.PotSpeed: 0.5\n",
                new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/RandomKB/config.yml").toPath())));
        assertEquals("v1_8_R3", plugin.getCraftBukkitVersion());
        run("sethorkb 1 2", "setverkb 3 4 5 6", "combo 7 8 9", "potspeed 10");
        // A second start builds a new server and plugin over the same folder, so the values read
        // below come from the saved config.yml.
        start();
        double[] read = {plugin.getMinHor(), plugin.getMaxVer(), plugin.getAirMaxVer(), plugin.getComboTicks(), plugin.getPotSpeed()};
        assertArrayEquals(new double[] {1, 4, 6, 9, 10}, read, 0);
    }

    @Test
    public void setHorKnockback() throws Exception {
        assertAnswers("sethorkb", "1 x");
        // The leading slash is stripped and the alias resolves to sethorkb. With both bounds at
        // 0.5, the push along z is 0.5.
        run("/sethorknockback 0.5 0.5");
        assertArrayEquals(new double[] {0, 0.35, 0.5}, packet(), 0);
    }

    @Test
    public void setVerKnockback() throws Exception {
        assertAnswers("setverknockback", "1 x 1 1", "1 1 1 -1000");
        run("setverkb 2 2 x x", "set bob onground false");
        assertEquals(-0.7, packet()[1], 1e-9);
    }

    @Test
    public void setCombo() throws Exception {
        assertAnswers("combo", "1 1 -1");
        run("combo 2 3 20");
        // With maxNoDamageTicks at its default of 20, matching the 20 given here, z is expected at
        // 0.35 × 2 = 0.7 and y at 0.35 × 3 = 1.05.
        assertArrayEquals(new double[] {0, 1.05, 0.7}, packet(), 1e-9);
    }

    @Test
    public void setPotSpeed() throws Exception {
        assertAnswers("potspeed", "x");
        run("potspeed 2");
        assertEquals(2, plugin.getPotSpeed(), 0);
    }

    @Test
    public void dayAndNightSetThePlayersOwnTime() throws Exception {
        assertEquals("alice time 1000\nbob time 20000\n", run("as alice day", "as bob night", "day", "night"));
    }

    @Test
    public void hitSendsPacketInsteadOfVanillaKnockback() throws Exception {
        assertEquals("bob packet 0.0 0.35 0.35\nbob vanilla knockback cancelled\n", run("hit alice bob"));
        // alice rejoins at x 3, z -3 facing yaw 90. Bob then lies at (-3, 4) from her, which
        // normalizes to (-0.6, 0.8).
        run("join alice 3 -3 90");
        plugin.setMaxHor(2);
        plugin.setMinHor(2);
        assertArrayEquals(new double[] {-1.6, 0.35, 0.8}, packet(), 1e-9);
    }

    @Test
    public void multipliersAreDrawnBetweenBoundsAndAppliedInAirAndCombos() throws Exception {
        run("sethorkb 0.35 0.4", "setverkb 1 2 1 1");
        double[] first = packet(), v = packet();
        // Comparing two draws makes a fixed value fail. z must fall within 0.35 to 0.4, and y
        // within 0.35 × 1 to 0.35 × 2.
        assertTrue(v[2] >= 0.35 && v[2] <= 0.4 && v[1] >= 0.35 && v[1] <= 0.7 && v[2] != first[2]);
        run("sethorkb 0.35 0.35", "setverkb 1 1 2 2");
        assertEquals(0.35, packet()[1], 0);
        run("set bob onground false");
        assertEquals(0.7, packet()[1], 1e-9);
        run("set bob maxnodamageticks 10");
        // maxNoDamageTicks 10 equals the default ComboTicks. z is expected at 0.35 × 0.25 =
        // 0.0875, and the airborne y at 0.7 × 0.5 = 0.35.
        assertArrayEquals(new double[] {0, 0.35, 0.0875}, packet(), 1e-9);
    }

    @Test
    public void ignoredHitsSendNoPacketAndLaterVelocityGoesThrough() throws Exception {
        Player bob = server.players.get("bob");
        EntityDamageByEntityEvent cancelled = new EntityDamageByEntityEvent(bob, bob);
        cancelled.setCancelled(true);
        PlayerVelocityEvent velocity = new PlayerVelocityEvent(bob, null);
        run("hit alice bob");
        run("set bob nodamageticks 0");
        // These events go straight to the plugin's handlers: a cancelled hit, a projectile hit and
        // a velocity event without a vector.
        for (Object event : new Object[] {cancelled, new EntityDamageByEntityEvent(new Projectile(null, null, null), bob), velocity}) {
            server.pluginManager.callEvent(event);
        }
        assertEquals(0, out.size());
        assertTrue(!velocity.isCancelled());
        // 11 is above half of 20, so the server drops the hit. The plugin's handler, which ran
        // before that check, must not send a packet either.
        assertEquals("", run("set bob nodamageticks 11", "hit alice bob"));
    }

    @Test
    public void sprintThrownPotionFallsFasterAndReachesThrowerFully() throws Exception {
        // Yaw 0 faces (-sin 0, 0, cos 0), and -sin 0 prints as -0.0.
        assertEquals("alice potion velocity -0.0 0.0 1.0\nalice potion intensity 0.75\n", run("throw alice 0.75"));
        run("set alice sprinting true");
        // While sprinting, y falls by PotSpeed 0.5 and intensity 0.75 becomes 1.0.
        assertEquals("alice potion velocity -0.0 -0.5 1.0\nalice potion intensity 1.0\n", run("throw alice 0.75"));
        assertTrue(run("throw alice 0.5").endsWith("intensity 0.5\n"));
    }
}

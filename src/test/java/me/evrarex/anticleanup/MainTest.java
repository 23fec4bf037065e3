/*
 * Runs the compiled plugin from target/classes inside the stub server, feeds it scripted kill, hit
 * and wait lines, and compares the whole printed transcript. Each test first deletes or rewrites
 * the plugin's config.yml, because the plugin reads it on enable and the expected text depends on
 * its values.
 */
package me.evrarex.anticleanup;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
    /**
     * Must match the folder Server.main gives the plugin: target, the parent of target/classes,
     * joined with the plugin's name.
     */
    private static final File CONFIG = new File("target/AntiCleanUp/config.yml");

    private static String start(String lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // Returns only after the Scanner reaches the end of the supplied lines and the plugin has
        // been disabled.
        Server.main(new String[] {"target/classes"});
        System.setOut(out);
        return printed.toString("UTF-8");
    }

    @Test
    public void firstStartWritesTheDefaultConfig() throws Exception {
        // With no file, the bundled default is copied. Its 10s protection ends on wait 200 because
        // the scheduler counts ticks and 10s is 200 of them.
        CONFIG.delete();
        assertEquals("[AntiCleanUp] Has been Enabled!\n[AntiCleanUp] Default config file created!\n"
                + "[to bob] §calice killed you: protected for 10s.\n[to alice] §aYou killed bob: protected for 10s.\n"
                + "[world] FIREWORK spawned at alice's eyes\n[to alice] §eYour protection ended.\n[AntiCleanUp] Has been Disabled!\n",
                start("kill alice bob\nwait 200\n"));
    }

    @Test
    public void configuredMessagesAndPvpBlock() throws Exception {
        CONFIG.getParentFile().mkdirs();
        Files.writeString(CONFIG.toPath(), "wait-time: 2\nspawn-firework: false\nkiller-message: '&a{Killer} {Killed} {WaitTime}'\n"
                + "killed-message: ''\ntimeup-message: ''\nattacker-message: A {Attacking}>{Defending}\ndefender-message: D {Attacking}>{Defending}\n");
        // Alice kills bob at tick 0, so her hit on bob is cancelled while bob's hit on carol
        // lands. At tick 20 alice and carol both kill, so the alice-on-carol hit is cancelled with
        // both messages. Bob's hit on alice at tick 59 is still blocked, and at tick 60, forty
        // ticks after her second kill, it deals damage.
        assertEquals("[AntiCleanUp] Has been Enabled!\n[AntiCleanUp] Config already made!\n[to alice] §aalice bob 2\n"
                + "[to alice] A alice>bob\n[hit cancelled]\n[hit dealt damage]\n[to alice] §aalice carol 2\n[to carol] §acarol dave 2\n"
                + "[to alice] A alice>carol\n[to alice] D alice>carol\n[hit cancelled]\n[to bob] D bob>alice\n[hit cancelled]\n[hit dealt damage]\n[AntiCleanUp] Has been Disabled!\n",
                start("kill alice bob\nhit alice bob\nhit bob carol\nwait 20\nkill alice carol\nkill carol dave\nhit alice carol\nwait 39\nhit bob alice\nwait 1\nhit bob alice\n"));
    }
}

/*
 * Bukkit plugin that shields a player from player-versus-player damage for a configured number of
 * seconds after they kill another player. The death handler messages both players, adds the killer
 * to the shared list and schedules a delayed task that removes them again, optionally spawning a
 * firework and sending a time-up message. The damage handler cancels any player-on-player hit
 * where either side is still in that list. Message text comes from config, with & turned into the
 * § colour prefix and placeholders filled in; an empty message is not sent.
 */
package me.evrarex.anticleanup;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {
    
    /**
     * The default config is written only when config.yml is absent, so an edited file is left as
     * it is.
     */
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        System.out.println("[AntiCleanUp] Has been Enabled!");
        File config = new File(getDataFolder(), "config.yml");
        if(!config.exists()) {
            saveDefaultConfig();
            System.out.println("[AntiCleanUp] Default config file created!");
        }
        else {
            System.out.println("[AntiCleanUp] Config already made!");
        }
    }

    public void onDisable() {
            System.out.println("[AntiCleanUp] Has been Disabled!");
    }

    // Players who recently got a kill and are protected from PvP until their wait time runs out
    ArrayList<Player> killerarray = new ArrayList<Player>();
        @EventHandler
        public void onPlayerDeath(PlayerDeathEvent event) {
                // Kept as text because it is both shown in {WaitTime} and parsed below; a value
                // that is not an integer makes parseInt throw. For example, wait-time 10 gives 200
                // ticks.
                final String WaitTime = getConfig().getString("wait-time");
                // seconds to server ticks
                final int waitTicks = Integer.parseInt(WaitTime) * 20;
                Player killed = event.getEntity();
                if(killed.isDead()) {
                        if(killed.getKiller() instanceof Player) {
                                final Player killer = event.getEntity().getKiller();
                                final String timeupmessage = getConfig().getString("timeup-message").replace("&", "§");
                                String killermessage = getConfig().getString("killer-message").replace("&", "§").replace("{Killed}", killed.getName()).replace("{WaitTime}", WaitTime).replace("{Killer}", killer.getName());
                                String killedmessage = getConfig().getString("killed-message").replace("&", "§").replace("{Killer}", killer.getName()).replace("{WaitTime}", WaitTime).replace("{Killed}", killed.getName());
                                if(!killedmessage.equalsIgnoreCase("")) killed.sendMessage(killedmessage);
                                if(!killermessage.equalsIgnoreCase("")) killer.sendMessage(killermessage);
                                // The same killer is added once per kill and each task removes one
                                // entry, so repeated kills extend protection. For example, with a
                                // 10 second wait, kills at 0 s and 5 s leave the killer protected
                                // until 15 s.
                                killerarray.add(killer);
                                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                    // Read when the task runs, so a config change made during the
                                    // wait still applies.
                                    boolean SpawnFirework = getConfig().getBoolean("spawn-firework");
                                    killerarray.remove(killer);
                                    if(SpawnFirework) killer.getWorld().spawnEntity(killer.getEyeLocation(), EntityType.FIREWORK);
                                    if(!timeupmessage.equalsIgnoreCase("")) killer.sendMessage(timeupmessage);
                                    }
                                }, waitTicks);
                }
                        }
        }
        
        @EventHandler
        public void onAttack(EntityDamageByEntityEvent event) {
            Player attacker = null;
            Player defender = null;
            // Only hits whose damager entity is itself a Player are checked.
            if((event.getDamager() instanceof Player) && (event.getEntity() instanceof Player)) {
                attacker = (Player)event.getDamager();
                defender = (Player)event.getEntity();
                String defendermessage = getConfig().getString("defender-message").replace("&", "§").replace("{Attacking}", attacker.getName()).replace("{Defending}", defender.getName());
                String attackermessage = getConfig().getString("attacker-message").replace("&", "§").replace("{Defending}", defender.getName()).replace("{Attacking}", attacker.getName());
                // Both checks run independently, so a hit between two protected players is
                // cancelled and the attacker gets both messages.
                if(killerarray.contains(attacker)) {
                    if(!attackermessage.equalsIgnoreCase("")) attacker.sendMessage(attackermessage);
                    event.setCancelled(true);
                }
                if(killerarray.contains(defender)) {
                    // The defender message goes to the attacker, telling them the target is
                    // protected.
                    if(!defendermessage.equalsIgnoreCase("")) attacker.sendMessage(defendermessage);
                    event.setCancelled(true);
                }
            }
        }
}

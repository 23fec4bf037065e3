// Stand-in for a Bukkit server: it loads the plugin jar named on its command line, turns typed
// lines into events, and is its own plugin manager, scheduler and world.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    record Task(long due, Runnable run) {
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private long tick;

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        File jar = new File(args[0]).getAbsoluteFile();
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(jar.getParentFile(), description.get("name"));
        plugin.onEnable();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split("\\s+");
            switch (words[0]) {
            case "kill" -> {
                Player killed = server.player(words[2]);
                killed.killer = server.player(words[1]);
                server.call(new PlayerDeathEvent(killed));
            }
            case "hit" -> {
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(server.player(words[1]), server.player(words[2]));
                server.call(event);
                System.out.println(event.cancelled ? "[hit cancelled]" : "[hit dealt damage]");
            }
            case "wait" -> server.advance(Long.parseLong(words[1]));
            }
        }
        plugin.onDisable();
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    private void call(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void advance(long ticks) {
        for (long end = tick + ticks; tick < end;) {
            tick++;
            for (Task task : List.copyOf(tasks)) {
                if (task.due <= tick) {
                    tasks.remove(task);
                    task.run.run();
                }
            }
        }
    }

    /**
     * Returns the server itself, so registerEvents and scheduleSyncDelayedTask are its own
     * methods, where Bukkit has separate PluginManager and BukkitScheduler objects.
     */
    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Returns nothing, unlike Bukkit, which returns a task id. The task runs only when a wait line
     * advances the tick counter.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(tick + delay, task));
    }

    /**
     * Takes a plain text location and only prints, whereas Bukkit's World.spawnEntity takes a
     * Location and returns the spawned entity.
     */
    public void spawnEntity(String location, EntityType type) {
        System.out.println("[world] " + type + " spawned at " + location);
    }
}

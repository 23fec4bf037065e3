// Stand-in for a Bukkit player.
package org.bukkit.entity;

import org.bukkit.*;

public class Player {
    private final String name;
    public Player killer;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A player counts as dead once a killer is set and stays so, whereas Bukkit judges by health.
     */
    public boolean isDead() {
        return killer != null;
    }

    public Player getKiller() {
        return killer;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public Server getWorld() {
        return Bukkit.getServer();
    }

    public String getEyeLocation() {
        return name + "'s eyes";
    }
}

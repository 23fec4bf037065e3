// Stand-in for Bukkit's event of one player hitting another.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Both sides are players here, whereas Bukkit's getDamager and getEntity return any Entity.
 */
public class EntityDamageByEntityEvent {
    private final Player damager;
    private final Player entity;
    public boolean cancelled;

    public EntityDamageByEntityEvent(Player damager, Player entity) {
        this.damager = damager;
        this.entity = entity;
    }

    public Player getDamager() {
        return damager;
    }

    public Player getEntity() {
        return entity;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

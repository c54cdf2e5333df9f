// Stand-in for Paper's API: a null message() is not announced.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;

public class PlayerAdvancementDoneEvent extends PlayerEvent {
    private Component message;

    public PlayerAdvancementDoneEvent(Player who, Advancement advancement, Component message) {
        super(who);
        this.message = message;
    }

    public Component message() { return message; }
    public void message(Component message) { this.message = message; }
}

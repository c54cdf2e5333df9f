// Paper API stand-in.
package org.bukkit.event.player;
import net.kyori.adventure.text.*;
import org.bukkit.advancement.*;
import org.bukkit.entity.*;
public class PlayerAdvancementDoneEvent extends PlayerEvent {
    private Component message;
    /**
     * advancement is dropped, unlike Paper's getAdvancement.
     */
    public PlayerAdvancementDoneEvent(Player who, Advancement advancement, Component message) { super(who); this.message = message; }
    public Component message() { return message; }
    public void message(Component message) { this.message = message; }
}

// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.entity.*;
public class PlayerExpChangeEvent extends PlayerEvent {
    private int exp;
    public PlayerExpChangeEvent(Player player, int exp) { super(player); this.exp = exp; }
    public int getAmount() { return exp; }
    public void setAmount(int amount) { exp = amount; }
}

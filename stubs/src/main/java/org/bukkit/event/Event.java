// Stand-in for Paper's API: no HandlerList; the stand-in finds handlers by reflection.
package org.bukkit.event;
public abstract class Event {
    public Event() {}
    public Event(boolean isAsync) {}
    public enum Result { DENY, DEFAULT, ALLOW }
}

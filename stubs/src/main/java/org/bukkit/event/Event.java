// Paper API stand-in: no HandlerList; handlers are found by reflection.
package org.bukkit.event;
public abstract class Event {
    public Event() {}
    public Event(boolean isAsync) {}
    public enum Result { DENY, DEFAULT, ALLOW }
}

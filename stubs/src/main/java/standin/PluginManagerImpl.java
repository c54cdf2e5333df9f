// Paper plug-in manager stand-in.
package standin;
import java.lang.reflect.*;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.*;
public class PluginManagerImpl implements PluginManager {
    final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private record Handler(Listener listener, Method method, EventHandler info) {}
    public Plugin getPlugin(String name) { return plugins.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null); }
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plug-in is ignored; Paper refuses listeners from one that is not enabled.
        for (Method m : listener.getClass().getDeclaredMethods()) {
            if (m.getAnnotation(EventHandler.class) == null) continue;
            m.setAccessible(true);
            handlers.add(new Handler(listener, m, m.getAnnotation(EventHandler.class)));
        }
    }
    // A handler also gets subclasses of its event; what it throws reaches the caller.
    public void callEvent(Event event) {
        for (Handler h : handlers.stream().sorted(Comparator.comparing(h -> h.info.priority())).toList()) {
            if (!h.method.getParameterTypes()[0].isInstance(event) || h.info.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                // Paper instead logs a handler's exception and goes on.
                h.method.invoke(h.listener, event);
            } catch (ReflectiveOperationException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e);
            }
        }
    }
}

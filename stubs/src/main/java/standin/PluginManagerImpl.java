// Stand-in for Paper's plug-in manager: plug-in lookup, and @EventHandler methods called in priority order.
package standin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class PluginManagerImpl implements PluginManager {
    final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {}

    public Plugin getPlugin(String name) { return plugins.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null); }
    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
    public boolean isPluginEnabled(String name) { return getPlugin(name) != null && getPlugin(name).isEnabled(); }

    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler info = m.getAnnotation(EventHandler.class);
            if (info == null || m.isBridge() || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            m.setAccessible(true);
            synchronized (handlers) { handlers.add(new Handler(plugin, listener, m, info)); }
        }
    }

    // A handler also gets the subclasses of its event, as with Paper's handler lists. What a handler throws reaches the caller.
    public void callEvent(Event event) {
        List<Handler> list;
        synchronized (handlers) { list = new ArrayList<>(handlers); }
        for (EventPriority priority : EventPriority.values()) {
            for (Handler h : list) {
                if (h.info.priority() != priority || !h.method.getParameterTypes()[0].isInstance(event)) continue;
                if (h.info.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
                try {
                    h.method.invoke(h.listener, event);
                } catch (ReflectiveOperationException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e);
                }
            }
        }
    }

    void unregister(Plugin plugin) {
        synchronized (handlers) { handlers.removeIf(h -> h.plugin == plugin); }
    }
}

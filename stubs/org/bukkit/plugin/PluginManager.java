// Stand-in for Bukkit 1.8.8.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Object plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {method, listener});
            }
        }
        handlers.sort(Comparator.comparing(h -> ((Method) h[0]).getAnnotation(EventHandler.class).priority()));
    }

    /**
     * Lets a handler's exception propagate, where Bukkit logs it and goes on to the next handler.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[0];
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(handler[1], event);
            }
        }
    }
}

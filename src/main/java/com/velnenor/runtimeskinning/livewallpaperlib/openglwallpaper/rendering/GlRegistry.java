package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The GL programs of the current context, kept under the class of the resource that built them.
 */
public class GlRegistry {

    private static final GlRegistry INSTANCE = new GlRegistry();

    /**
     * Concurrent, so getProgram can be read from a thread other than the GL thread that registers.
     */
    private final Map<Class<?>, Integer> programs = new ConcurrentHashMap<>();

    public static GlRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the resource's program; must run on the GL thread, and again for every new context,
     * which loses the programs of the old one.
     */
    public void register(GlResource resource) {
        // Registering the same class again replaces its entry.
        programs.put(resource.getClass(), resource.createProgram());
    }

    /**
     * @return the program registered for the class, or 0 (no program) when there is none.
     */
    public int getProgram(Class<?> resourceClass) {
        return programs.getOrDefault(resourceClass, 0);
    }
}

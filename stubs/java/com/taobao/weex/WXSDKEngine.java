package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the engine's entry. It keeps the settings and the modules and components registered
 * by name, which a page's script would call and create.
 */
public class WXSDKEngine {

    private static final Map<String, Class> modules = new ConcurrentHashMap<String, Class>();
    private static final Map<String, Class> components = new ConcurrentHashMap<String, Class>();
    private static volatile InitConfig config;

    public static void initialize(Application app, InitConfig initConfig) {
        config = initConfig;
    }

    public static InitConfig getConfig() {
        return config;
    }

    public static boolean registerModule(String name, Class moduleClass) throws WXException {
        if (name == null || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        modules.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class componentClass, boolean appendTree) throws WXException {
        if (type == null || componentClass == null) {
            throw new WXException("component type and class are required");
        }
        components.put(type, componentClass);
        return true;
    }

    /** The module class registered under name, as a page's script would reach it; null if none. */
    public static Class getModuleClass(String name) {
        return modules.get(name);
    }

    /** The component class registered under type; null if none. */
    public static Class getComponentClass(String type) {
        return components.get(type);
    }
}

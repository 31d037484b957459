// Stand-in for React Native's ReactContext: holds the native modules by the names that JavaScript calls them.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<String, NativeModule> mNativeModules = new HashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** Two modules under one name would clash in JavaScript's NativeModules, so the second is refused. */
    public void addNativeModule(NativeModule module) {
        NativeModule existing = mNativeModules.putIfAbsent(module.getName(), module);
        if (existing != null) {
            throw new IllegalStateException("Native module " + module.getClass().getName() + " tried to take the name "
                    + module.getName() + " of " + existing.getClass().getName() + "; check getPackages()");
        }
    }

    public NativeModule getNativeModule(String moduleName) {
        return mNativeModules.get(moduleName);
    }
}

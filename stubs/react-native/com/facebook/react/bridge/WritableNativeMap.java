// Stand-in for React Native's WritableNativeMap, whose native part can't load here: a plain map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final Map<String, String> mValues = new HashMap<>();

    @Override
    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public String getString(String name) {
        return mValues.get(name);
    }
}

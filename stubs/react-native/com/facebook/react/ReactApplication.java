// Stand-in for React Native's ReactApplication (React Native's runtime needs Android-only native libraries).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}

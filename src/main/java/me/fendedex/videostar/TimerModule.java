/*
 * React Native module registered as "RNTimer" whose getTime reports the current time and the
 * milliseconds elapsed since a time passed in from JavaScript.
 */
package me.fendedex.videostar;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class TimerModule extends ReactContextBaseJavaModule {

    public TimerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNTimer";
    }

    @ReactMethod
    public void getTime(String tap_time, Callback successCallback) {
        long timeNow = System.currentTimeMillis();
        // tap_time must be a decimal millisecond string, or Long.valueOf throws and the callback
        // is never invoked; for example, tap_time "1000" at a current time of 1500 gives diff
        // "500".
        long diff = timeNow - Long.valueOf(tap_time);

        WritableMap map = new WritableNativeMap();
        // Both values are sent to JavaScript as strings.
        map.putString("time", String.valueOf(timeNow));
        map.putString("diff", String.valueOf(diff));
        successCallback.invoke(map);
    }
}

/*
 * Launches the app's launcher activity under Robolectric and checks three things. The activity
 * must be MainActivity, and its React host must hold 24 packages, with "RNTimer" resolving to
 * TimerModule. TimerModule.getTime must answer through its callback with the current time and its
 * difference from a given timestamp. Activity results must reach callbacks registered on
 * MainApplication's shared CallbackManager.
 */
package me.fendedex.videostar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Activity activity;
    private ReactInstanceManager reactInstanceManager;

    @Before
    public void launch() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launch intent, so the first test also
        // proves that MainActivity is the launcher. setup() drives it through to resume before any
        // test reads the React context.
        activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();
        reactInstanceManager = app.getReactNativeHost().getReactInstanceManager();
    }

    @Test
    public void startsReactNativeWithEveryPackage() {
        assertTrue(activity instanceof MainActivity);
        // This pins the exact number of packages the host was given, so adding or removing a
        // package means updating this number.
        assertEquals(24, reactInstanceManager.getPackages().size());
        assertTrue(reactInstanceManager.getCurrentReactContext().getNativeModule("RNTimer") instanceof TimerModule);
    }

    @Test
    public void timerCallsBackWithTimeAndDiff() {
        TimerModule timer = (TimerModule) reactInstanceManager.getCurrentReactContext().getNativeModule("RNTimer");
        List<Object[]> calls = new ArrayList<>();
        // This timestamp is 1.5 seconds in the past, and it is passed to getTime as a decimal
        // string.
        long tap = System.currentTimeMillis() - 1500;
        // calls::add records the argument array of each callback invocation.
        timer.getTime(String.valueOf(tap), calls::add);
        assertEquals(1, calls.size());
        ReadableMap result = (ReadableMap) calls.get(0)[0];
        long time = Long.parseLong(result.getString("time"));
        // The time is taken after tap, so the gap is at least 1500 ms. For example, tap 1000 and
        // time 2600 give 1600.
        assertTrue(time - tap >= 1500);
        // diff must equal time minus the given timestamp exactly, with both values read back from
        // strings.
        assertEquals(time - tap, Long.parseLong(result.getString("diff")));

        // A non-numeric timestamp must throw before the callback runs, so the count stays at 1.
        assertThrows(NumberFormatException.class, () -> timer.getTime("12:30", calls::add));
        assertEquals(1, calls.size());
    }

    @Test
    public void handsActivityResultsToFacebookCallbacks() {
        // The callback is keyed by this request code, and CallbackManagerImpl routes a result to
        // the callback registered under the same code.
        int requestCode = 64206;
        Intent data = new Intent().putExtra("token", "t");
        List<Intent> received = new ArrayList<>();
        ((CallbackManagerImpl) MainApplication.getCallbackManager()).registerCallback(requestCode,
                (resultCode, intent) -> received.add(intent));
        Intent login = new Intent("com.facebook.LOGIN");
        // The request has to be started first, because Robolectric's receiveResult looks up the
        // request code by the started intent.
        activity.startActivityForResult(login, requestCode);
        // Delivering the result calls MainActivity.onActivityResult, which passes it on to the
        // shared CallbackManager.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, data);
        assertEquals(1, received.size());
        // The same Intent instance must arrive, not a copy.
        assertSame(data, received.get(0));
    }
}

/*
 * Checks under Robolectric, against a local InstallServer, what the app does with the store's
 * install-referrer broadcast. An accepted report carries the referrer and the package name, sets
 * INSTALL_SEND_STATUS to "true" and is not sent again. A refused report leaves the status unset,
 * and the next broadcast sends it again. Each test starts its own server, and stopServer closes
 * the last one started.
 */
package me.fendedex.videostar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import installserver.InstallServer;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FendedexInstallReceiverTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the server for the current step. startServer replaces it, and stopServer needs it
     * set, so every test must call startServer first.
     */
    private InstallServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private void startServer(String appkey) throws Exception {
        // The old server is stopped before a new one is made because every InstallServer binds the
        // same address and port.
        if (server != null) {
            server.stop();
        }
        // With a different appkey the server's sign check fails, and it answers 1001; the tests
        // use this to force a refused report.
        server = new InstallServer("YOUR_APP_ID", appkey, "target/install-server.p12");
    }

    /** Sends the install broadcast as the store does and waits for the receiver's worker to end. */
    private void broadcast(String referrer) throws InterruptedException {
        // This snapshot ensures that only threads started after the broadcast are waited on.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        if (referrer != null) {
            intent.putExtra("referrer", referrer);
        }
        app.sendBroadcast(intent);
        // Running the queued main-looper work delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads with the default "Thread-" name that were not in the snapshot count as the
            // receiver's workers, and each is joined for at most 30 seconds.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(30_000);
            }
        }
    }

    private String sendStatus() {
        // The tests expect null here while no report has been accepted, and "true" after one has.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("INSTALL_SEND_STATUS", null);
    }

    @Test
    public void reportsTheReferrerOnce() throws Exception {
        startServer("YOUR_APP_KEY");
        broadcast("utm_source=store&utm_campaign=launch");
        assertEquals(1, server.reports.size());
        assertEquals("utm_source=store&utm_campaign=launch", server.reports.get(0).get("installVal"));
        assertEquals("me.fendedex.videostar", server.reports.get(0).get("pn"));
        assertEquals("true", sendStatus());

        // Once the status is "true", a new referrer gives no second report.
        broadcast("utm_source=other");
        assertEquals(1, server.reports.size());
    }

    @Test
    public void sendsNothingWithoutReferrerAndRetriesRefusedReports() throws Exception {
        startServer("YOUR_APP_KEY");
        // When there is no referrer and nothing is stored, no report goes out.
        broadcast(null);
        assertEquals(0, server.reports.size());

        // The server now rejects the sign, so the report is refused and the status stays null.
        startServer("ANOTHER_KEY");
        broadcast("utm_source=store");
        assertEquals(0, server.reports.size());
        assertNull(sendStatus());

        startServer("YOUR_APP_KEY");
        // This broadcast has no referrer of its own, yet the refused referrer is sent again and
        // accepted under the right key.
        broadcast(null);
        assertEquals(1, server.reports.size());
        assertEquals("utm_source=store", server.reports.get(0).get("installVal"));
        assertEquals("true", sendStatus());
    }
}

package com.dortavel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;
import utilities.TH_Application;
import utilities.TH_SavedPrefs;

/** Starts the backend stand-in on loopback and waits for the replies that reach the main thread. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Once per sandbox, on the loopback ports that the pom sets as the app's settings. */
    public static Backend startBackend() {
        return Backend.start();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A guest (user id "0") whose delivery location, as a pick in the location screen leaves it, is at lat/lng; the app's socket is ready. */
    public static TH_SavedPrefs guestAt(double lat, double lng) {
        TH_SavedPrefs prefs = new TH_SavedPrefs(RuntimeEnvironment.getApplication());
        prefs.setUser_id("0");
        prefs.setdelLat(String.valueOf(lat));
        prefs.setdelLng(String.valueOf(lng));
        prefs.setLat(String.valueOf(lat));
        prefs.setLng(String.valueOf(lng));
        prefs.setPlacename("Whitefield Main Road");
        socket();
        return prefs;
    }

    /**
     * The app's socket, connected and moved from polling to websocket: the stand-ins lose about one event in
     * 400 sent while that move is under way (a client-library internal, so read by reflection).
     */
    public static Socket socket() {
        Socket socket = ((TH_Application) RuntimeEnvironment.getApplication()).getmSocket();
        socket.connect();
        TestSupport.waitFor(() -> socket.connected() && "websocket".equals(transport(socket)));
        return socket;
    }

    private static String transport(Socket socket) {
        try {
            Field engine = Manager.class.getDeclaredField("engine"), transport = io.socket.engineio.client.Socket.class.getDeclaredField("transport");
            engine.setAccessible(true);
            transport.setAccessible(true);
            Transport current = (Transport) transport.get(engine.get(socket.io()));
            return current == null ? null : current.name;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

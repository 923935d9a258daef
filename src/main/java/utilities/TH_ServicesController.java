package utilities;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.socket.client.Socket;

/**
 * Keeps the app's socket connected while the app runs; started from TH_MenuActivity.
 */
public class TH_ServicesController extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Socket socket = ((TH_Application) getApplication()).getmSocket();
        if (!socket.connected()) {
            socket.connect();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Sets up process-wide services when the app starts and keeps them reachable from anywhere through
 * static accessors and the getInstance singleton. onCreate turns on Crashlytics crash reporting,
 * builds the intent for TH_ServicesController, creates a Socket.IO client for the configured
 * socket URL, records this instance, seeds the stored user id and fetches the shared
 * VolleySingleton. Network calls go through addToRequestQueue, which tags each request, gives it a
 * fixed timeout and places it on a queue created on first use. The inner receiver registers a
 * listener that logs phone call state changes.
 */
package utilities;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.dortavel.mapswork.utils.VolleySingleton;

import io.fabric.sdk.android.Fabric;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

public class TH_Application extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null for any code that runs before the
     * application object is created.
     */
    private static TH_Application mInstance;

    public static final String TAG = TH_Application.class.getSimpleName();

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    /**
     * Stays null when the socket URL cannot be parsed, because the exception is only printed.
     */
    Socket socket;
    public static VolleySingleton volleyQueueInstance;
    /**
     * Static and set only in onCreate; getServiceIntent returns null before that.
     */
    private static Intent serviceIntent;

    public static synchronized TH_Application getInstance() {
        return mInstance;
    }

    public static Intent getServiceIntent() {
        return serviceIntent;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Built from the application context so the intent is not tied to any activity's lifetime.
        serviceIntent=new Intent(getApplicationContext(), TH_ServicesController.class);

        {
            try {
                // IO.socket only creates the client; nothing here calls connect, so callers of
                // getmSocket must connect it themselves.
                socket = IO.socket(TH_GlobalConstant.SOCKETURL);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        mInstance = this;
        TH_SavedPrefs prefs = new TH_SavedPrefs(this);
        // On first launch the getter returns its empty default, so "0" is stored and later reads
        // see "0" instead of an empty id.
        if (prefs.getUser_id().isEmpty()) prefs.setUser_id("0");
        instantiateVolleyQueue();
    }

    public Socket getmSocket()
    {
        return socket;
    }

    public void instantiateVolleyQueue() {
        volleyQueueInstance=VolleySingleton.getInstance(getApplicationContext());
    }

    /**
     * Created lazily on first use with a HurlStack; this queue is separate from the one held by
     * volleyQueueInstance.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // Timeout is 20 s, which is 20000 ms, with 0 retries, so each request is sent once and
        // fails after 20 s without an answer; the backoff multiplier has no effect with zero
        // retries.
        req.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(20),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * Exceptions from creating or showing the toast, for example when called on a thread without a
     * Looper, are printed instead of thrown.
     */
    public void showGenericToast(String message) {
        try {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each broadcast registers the same listener instance for call-state changes; any exception,
     * such as a missing system service or permission, is only logged.
     */
    public class CallComplete extends BroadcastReceiver {
        private final PhoneStateListener phoneListener = new MyPhoneStateListener();

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                TelephonyManager telephony = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);

                telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                Log.e("Phone Receive Error", " " + e);
            }
        }

        private class MyPhoneStateListener extends PhoneStateListener {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                Log.d("MyPhoneListener",state+"   incoming no:"+incomingNumber);

                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    String msg = "New Phone Call Event. Phone Number Number : " + incomingNumber;
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}

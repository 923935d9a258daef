package retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import utilities.TH_GlobalConstant;

/**
 * Retrofit on the maps web services' base, built once.
 */
public class GoogleClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getApiClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(TH_GlobalConstant.MAPSURL)
                    // As Retrofit does on Android: callbacks reach the main thread.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit;
    }
}

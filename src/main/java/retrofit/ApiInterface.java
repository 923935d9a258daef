/*
 * Declares two Retrofit GET calls: one for the homepage payload and one for place details looked
 * up by a place ID.
 */
package retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("homepage")
    Call<ResponseBody> homebannere();

    String API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";
    @GET("/maps/api/place/details/json?input=bar&key="+API_KEY)
    Call<ResponseBody> getlatlong(@Query(value = "placeid") String placeid);
}

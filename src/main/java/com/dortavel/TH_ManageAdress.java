/*
 * Lists the user's saved addresses, fetched over the shared socket.io connection rather than HTTP.
 * getuserAdress builds a request holding the user id and the device's ANDROID_ID, registers a
 * one-shot reply listener through getuserAdressreturn, and then emits getaddresses. The reply
 * arrives on the socket's thread and is passed through handler_getaddress to the main thread,
 * which parses body.saved_address into SavedAddress objects and binds them to the RecyclerView.
 * The fetch runs in onCreate and again in every onResume, and onDestroy removes the reply
 * listener.
 */
package com.dortavel;

import adapter.TH_ManageAddressAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dortavel.mapswork.TH_PickLocationActivity;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import model.SavedAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilities.TH_Application;
import utilities.TH_SavedPrefs;

public class TH_ManageAdress extends AppCompatActivity {
    ImageView Iv_searchloback;
    RecyclerView rv_address,rv_savedadd;
    TextView tv_saveadd,tv_recentsearch,tv_tagsearch;
    Socket mSocket;
    TH_SavedPrefs THSavedPrefs;
    TH_Application THApplication;
    FragmentTransaction fragmentTransaction;
    /**
     * Cleared and refilled on each reply with error "200"; this same list object is handed to each
     * new adapter.
     */
    ArrayList<SavedAddress> savedAddressArrayList = new ArrayList<>();
    private ShimmerFrameLayout mShimmerViewContainer;
    RecyclerView rv_recentsearch;
    ImageView backpress;

    TextView tv_currentaddress;
    String Tag = "Location";
    /**
     * Read from the launching intent, then passed both to the address adapter and on to the
     * location picker.
     */
    boolean isSelectaddress = false;
    TextView tv_add_more_address;

    /**
     * Refetches on every resume. On first launch onCreate and onResume both run, so two requests
     * are sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getuserAdress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_th__manage_adress);
        rv_address = findViewById(R.id.rv_address);
        backpress = findViewById(R.id.backpress);
        tv_add_more_address = findViewById(R.id.tv_add_more_address);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        THSavedPrefs = new TH_SavedPrefs(getApplicationContext());
        THApplication = (TH_Application) getApplicationContext();
        mSocket = THApplication.getmSocket();
         if (getIntent().hasExtra("isSelectaddress")){
            isSelectaddress=getIntent().getBooleanExtra("isSelectaddress",false);
        }
        getuserAdress();
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Opens the picker in map mode, marked as coming from this screen, and forwards
        // isSelectaddress. This screen finishes, so its address list is built fresh if it is
        // opened again.
        tv_add_more_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TH_ManageAdress.this, TH_PickLocationActivity.class);
                intent.putExtra("isComingFromCart",false);
                intent.putExtra("isGoingToMap",true);
                intent.putExtra("isComingFromManageaddress",true);
                intent.putExtra("isSelectaddress",isSelectaddress);
                startActivity(intent);
                finish();
            }
        });


    }

    /**
     * Forwards every result to each fragment held by the support fragment manager, without calling
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * The shimmer runs only while connected. When disconnected, connect() is called and the socket
     * sends the request once connected. The reply listener is registered before the request.
     */
    public void getuserAdress() {
        if (mSocket.connected()) {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        } else {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            Toast.makeText(THApplication, "Seems you are not connected with internet", Toast.LENGTH_SHORT).show();
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", "" + THSavedPrefs.getUser_id());
            // The device's ANDROID_ID is sent alongside user_id.
            obj.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            Log.e("return_geggtaddresses", "return_getaddresses " + obj);

            // Calling this also drops any reply listener left over from an earlier fetch.
            getuserAdressreturn();
            if (!mSocket.connected()) {
                mSocket.connect();
            }
            // send() emits the object as a plain message event, and emit then sends it again under
            // getaddresses. The reply is handled by the return_getaddresses listener, not by this
            // empty Ack.
            mSocket.send(obj);
            mSocket.emit("getaddresses", obj, new Ack() {
                @Override
                public void call(Object... args) {

                }
            });
        } catch (Exception e) {
            // If building the request fails, it is only logged: nothing is emitted and the shimmer
            // state set above stays.
            e.printStackTrace();
        }
    }

    /**
     * The most recent reply, kept for the handler.
     */
    JSONObject jobj;
    /**
     * Kept so that onDestroy can remove exactly this listener.
     */
    Emitter.Listener listener_getaddress;

    /**
     * off() without a listener argument removes every listener for return_getaddresses, so only
     * the new one remains. Because once() removes itself after the first reply, each fetch has to
     * register again.
     */
    public void getuserAdressreturn() {
        if (mSocket.hasListeners("return_getaddresses")) {
            mSocket.off("return_getaddresses");
        }

        mSocket.once("return_getaddresses", listener_getaddress = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // The first argument is cast directly, so the reply must be a JSONObject.
                jobj = (JSONObject) args[0];
                Log.e("return_getaddresses", "return_getaddresses " + jobj);
                Message message = new Message();
                message.obj = jobj;

                // The listener runs on the socket's thread, so the reply goes through the Handler,
                // and view updates happen on the main thread.
                handler_getaddress.sendMessage(message);
            }

        });
    }

    /**
     * Built during activity construction on the main thread, so the no-argument constructor binds
     * it to the main looper.
     */
    Handler handler_getaddress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            try {
                // Reparses from the string form, so msg.obj only has to print as JSON.
                JSONObject obj = new JSONObject(msg.obj.toString());
                // Only error "200" updates the list. Any other code leaves the shown list as it
                // was, while the shimmer stops either way.
                if (obj.optString("error").equalsIgnoreCase("200")) {
                    savedAddressArrayList.clear();
                    if (obj.has("body")){
                        Log.e("returnlistner", "steptwo");
                        // getJSONObject and getJSONArray throw JSONException if body,
                        // saved_address or recent_address is missing. Parsing then ends in the
                        // catch with the list already cleared.
                        JSONObject bodyObj = obj.getJSONObject("body");
                        JSONArray saved_address = bodyObj.getJSONArray("saved_address");
                        JSONArray recent_address = bodyObj.getJSONArray("recent_address");
                        Log.e("restArrayrestArrayres"  , "" + saved_address.length());
                        SavedAddress savedAddressn;
                        for (int i = 0; i < saved_address.length(); i++) {
                            JSONObject robj = saved_address.optJSONObject(i);
                            Log.e("returnlistner", "stepthree");
                            savedAddressn = new SavedAddress();

                            // getString throws on a missing key. If the third entry lacks one, the
                            // catch is reached with two entries in the list and no adapter update.
                            savedAddressn.setAddress(robj.getString("address"));
                            savedAddressn.setLatitude(robj.getString("address_lat"));
                            savedAddressn.setLongitude(robj.getString("address_long"));
                            savedAddressn.setType(robj.getString("address_type"));
                            savedAddressn.setTag(robj.getString("tags"));
                            savedAddressn.setHouseNumber(robj.getString("house_no"));
                            savedAddressn.setLandMark(robj.getString("landmark"));
                            savedAddressn.setAddress_id(robj.getString("id"));

                            savedAddressArrayList.add(savedAddressn);
                        }

                        // An empty result sets no adapter; one already set is told its list is empty.
                        if (savedAddressArrayList.size()>0){
                            // A new layout manager and a new adapter are built on every non-empty
                            // reply.
                            rv_address.setHasFixedSize(true);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TH_ManageAdress.this);
                            rv_address.setLayoutManager(mLayoutManager);
                            TH_ManageAddressAdapter myadapter = new TH_ManageAddressAdapter(savedAddressArrayList,isSelectaddress);
                            rv_address.setAdapter(myadapter);
                            rv_address.setVisibility(View.VISIBLE);
                        } else if (rv_address.getAdapter() != null) {
                            rv_address.getAdapter().notifyDataSetChanged();
                        }


                        Log.e("mylistttsizess", "" + savedAddressArrayList.size()+",,,,,"+savedAddressArrayList.size());
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Removes the reply listener so that a reply arriving after the screen closes is not handled
     * by this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSocket.off("return_getaddresses", listener_getaddress);
    }
}

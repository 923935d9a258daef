/*
 * Profile tab fragment that shows the stored user's name, phone and email and loads their order
 * history over the shared socket. onCreateView fills the header from TH_SavedPrefs and wires the
 * address, help and log-out rows. It then calls getHistory, which registers the
 * "returnorderhistory" listener before emitting "orderhistory" with the user id. The listener
 * parses the reply on the socket's thread and sets a new TH_History_Adapter on the main thread.
 */
package fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TH_History_Adapter;

import com.dortavel.R;
import com.dortavel.TH_GuestAccount;
import com.dortavel.TH_HelpActivity;
import com.dortavel.TH_ManageAdress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import model.DetailGetSet;

import org.json.JSONException;
import org.json.JSONObject;

import utilities.TH_Application;
import utilities.TH_SavedPrefs;

/**
 * Profile tab for a logged-in user: name, phone and email from prefs, the order history from
 * "orderhistory" (newest first, as the backend sends it), addresses, help and log out.
 */
public class TH_Account_Profile extends Fragment {

    TH_SavedPrefs THSavedPrefs;
    Socket socket;
    RecyclerView rv_history;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_profile, container, false);
        THSavedPrefs = new TH_SavedPrefs(getActivity());
        ((TextView) view.findViewById(R.id.profile_name)).setText(THSavedPrefs.getUser_name());
        ((TextView) view.findViewById(R.id.profile_phone)).setText(THSavedPrefs.getPhone());
        ((TextView) view.findViewById(R.id.profile_email)).setText(THSavedPrefs.getemail());
        rv_history = view.findViewById(R.id.rv_history);
        rv_history.setLayoutManager(new LinearLayoutManager(getActivity()));

        view.findViewById(R.id.profile_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TH_ManageAdress.class));
            }
        });
        view.findViewById(R.id.profile_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TH_HelpActivity.class));
            }
        });
        view.findViewById(R.id.profile_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Log-out sets the user id to "0", the value the cart treats as a guest, and
                // blanks the other stored fields before TH_GuestAccount replaces this fragment.
                THSavedPrefs.setUser_id("0");
                THSavedPrefs.setUser_name("");
                THSavedPrefs.setPhone("");
                THSavedPrefs.setUser_email("");
                THSavedPrefs.setPassword("");
                getFragmentManager().beginTransaction()
                        .replace(R.id.frameContainer, new TH_GuestAccount(), "Guest_Profile").commit();
            }
        });
        getHistory();
        return view;
    }

    private void getHistory() {
        // This is the application's shared socket; if it is down, only a connect is started, and
        // the emit below still follows.
        socket = ((TH_Application) getActivity().getApplicationContext()).getmSocket();
        if (!socket.connected()) {
            socket.connect();
        }
        // Each new view of this fragment registers again, so off first drops the earlier listener;
        // without it, one reply would be handled once for every earlier visit.
        socket.off("returnorderhistory");
        socket.on("returnorderhistory", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // This runs on the socket's thread. getActivity is null once the fragment is
                // detached. Any error value other than "0" leaves the list as it was.
                JSONObject reply = (JSONObject) args[0];
                Activity activity = getActivity();
                if (activity == null || !reply.optString("error").equals("0")) {
                    return;
                }
                // Gson maps each element of body onto DetailGetSet by field name; the TypeToken
                // carries the generic list type that a plain class literal would lose.
                final ArrayList<DetailGetSet> orders = new Gson().fromJson(reply.optJSONArray("body").toString(),
                        new TypeToken<ArrayList<DetailGetSet>>() { }.getType());
                // RecyclerView may only be touched on the main thread, so the adapter is set
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rv_history.setAdapter(new TH_History_Adapter(orders));
                    }
                });
            }
        });
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("user_id", THSavedPrefs.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Ack is empty; the history arrives through the "returnorderhistory" listener
        // registered above.
        socket.emit("orderhistory", jsonobj, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }
}

/*
 * Lets the user pick cuisines for the Near Me list. The checked names are kept in the static
 * TH_Filter_Adapter.adddata, which onCreate resets and seeds from TH_MenuActivity.addfilterdata,
 * so the rows open showing the current filter. The cuisine rows come from a one-shot "cuisinelist"
 * socket request. Clear empties the set and rebuilds the adapter, and Apply copies the set into an
 * intent for TH_MenuActivity and closes this screen.
 */
package com.dortavel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import adapter.TH_Filter_Adapter;
import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import model.Filter_GetSet;
import utilities.TH_Application;

/**
 * Cuisine filter of Near Me. The checked names live in TH_Filter_Adapter.adddata, which starts as
 * the filter in force (TH_MenuActivity.addfilterdata); Apply hands them to a new TH_MenuActivity
 * as "addfilterdata".
 */
public class TH_Filter_Activty extends AppCompatActivity {
    RecyclerView rv_filter;
    /**
     * Empty until the cuisine reply arrives, so pressing Clear before then shows no rows.
     */
    ArrayList<Filter_GetSet> filterarray = new ArrayList<>();
    Socket socket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        rv_filter = findViewById(R.id.rv_filter);
        rv_filter.setLayoutManager(new LinearLayoutManager(this));
        // Cleared first because adddata is static and would otherwise keep checks from an earlier
        // visit that was left without Apply.
        TH_Filter_Adapter.adddata.clear();
        if (TH_MenuActivity.addfilterdata != null) TH_Filter_Adapter.adddata.addAll(TH_MenuActivity.addfilterdata);

        findViewById(R.id.filter_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TH_Filter_Adapter.adddata.clear();
                // A new adapter gives fresh, unchecked rows.
                rv_filter.setAdapter(new TH_Filter_Adapter(filterarray, ""));
            }
        });
        findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TH_Filter_Activty.this, TH_MenuActivity.class);
                // Sends a copy rather than the static set itself.
                intent.putStringArrayListExtra("addfilterdata", new ArrayList<>(TH_Filter_Adapter.adddata));
                // With CLEAR_TOP, the screens above an existing TH_MenuActivity are closed, so the
                // list reopens with the new filter instead of being stacked twice.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        socket = TH_Application.getInstance().getmSocket();
        getCuisines();
    }

    private void getCuisines() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Method", "cuisinelist");
        } catch (Exception e) {
            e.printStackTrace();
        }
        socket.once("returncuisinelist", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONArray body = ((JSONObject) args[0]).optJSONArray("body");
                final ArrayList<Filter_GetSet> list = new ArrayList<>();
                // If the body array is missing, the loop adds nothing and the list stays empty
                // instead of failing.
                for (int i = 0; body != null && i < body.length(); i++) {
                    JSONObject obj = body.optJSONObject(i);
                    list.add(new Filter_GetSet(obj.optString("cuisines_name"), obj.optString("id"),
                            obj.optString("cuisine_status"), obj.optString("created_at")));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // filterarray is replaced only on the UI thread, where the Clear handler
                        // also reads it.
                        filterarray = list;
                        rv_filter.setAdapter(new TH_Filter_Adapter(filterarray, ""));
                    }
                });
            }
        });
        if (!socket.connected()) {
            socket.connect();
        }
        socket.emit("cuisinelist", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }
}

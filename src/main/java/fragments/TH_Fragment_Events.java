/*
 * Search tab with three lists: recent searches, top cuisines and results. Each list is a field
 * handed to its adapter once and refilled in place. onCreateView wires the search box and requests
 * "topcuisines". search stores the text, redraws the recent list and sends "search" with the
 * location, the service type and the user id. emit keeps one one-shot reply listener per event and
 * passes the reply to a Handler. handler_search also swaps the recent-and-cuisines block for the
 * results or a no-match notice.
 */
package fragments;

import adapter.MyRestarentNamefordises;
import adapter.TH_Recent_SearchRest;
import adapter.TopListed_Search;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import model.MenuHeadingBean;
import model.MenuItemBean;
import model.Toplisted_GetSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_SavedPrefs;

/**
 * Search tab: searches restaurants and dishes near the delivery location ("search"), keeps each
 * search in UserRecent and lists the cuisines served nearby ("topcuisines").
 */
public class TH_Fragment_Events extends Fragment {
    EditText et_search;
    TextView tv_nomatch;
    View ll_before;
    RecyclerView rv_recent, rv_top, rv_result;
    Socket mSocket;
    TH_SavedPrefs THSavedPrefs;
    TH_Database THDatabase;
    /**
     * The three lists are cleared and refilled rather than replaced, and each refill is followed
     * by notifyDataSetChanged on its adapter.
     */
    ArrayList<String> recentList = new ArrayList<>();
    ArrayList<Toplisted_GetSet> topList = new ArrayList<>();
    ArrayList<MenuHeadingBean> resultList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.events_fragment, container, false);
        THSavedPrefs = new TH_SavedPrefs(getActivity());
        THDatabase = new TH_Database(getActivity());
        mSocket = ((TH_Application) getActivity().getApplicationContext()).getmSocket();
        et_search = view.findViewById(R.id.et_searchevents);
        tv_nomatch = view.findViewById(R.id.tv_nomatch);
        ll_before = view.findViewById(R.id.ll_beforesearch);
        rv_recent = view.findViewById(R.id.rv_recentevents);
        rv_top = view.findViewById(R.id.rv_topcuisines);
        rv_result = view.findViewById(R.id.rv_searchresult);
        rv_recent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_top.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_result.setLayoutManager(new LinearLayoutManager(getActivity()));

        TH_Recent_SearchRest recentAdapter = new TH_Recent_SearchRest(recentList);
        recentAdapter.setClickListener(new TH_Recent_SearchRest.ItemClickListener() {
            @Override
            public void onItemClick(View view, String text) {
                // A tapped recent search fills the box and runs again, which moves it back to the
                // top of the recent list.
                et_search.setText(text);
                search(text);
            }
        });
        rv_recent.setAdapter(recentAdapter);
        rv_top.setAdapter(new TopListed_Search(topList, getActivity()));
        // The results adapter is given null as its third argument.
        rv_result.setAdapter(new MyRestarentNamefordises(getActivity(), resultList, null));
        showRecent();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action is left to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box shows the recent searches and cuisines again.
                if (s.length() == 0) {
                    ll_before.setVisibility(View.VISIBLE);
                    rv_result.setVisibility(View.GONE);
                    tv_nomatch.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Cuisines are requested once for each view creation. If the socket is down at that
        // moment, only a connect is started and the list stays empty.
        try {
            emit("topcuisines", request(), handler_top);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    /** Newest first, each text once. */
    void showRecent() {
        // Rows are read in stored order and each is moved to the front after removing any earlier
        // copy. For example, stored a, b, a gives a, b.
        recentList.clear();
        for (ContentValues cv : THDatabase.RetriveRecentSearchRest(THSavedPrefs.getUser_id())) {
            String text = cv.getAsString(TH_Database.COLUMN_SEARCHREST);
            recentList.remove(text);
            recentList.add(0, text);
        }
        rv_recent.getAdapter().notifyDataSetChanged();
    }

    /** The delivery location and service type, sent with both requests. */
    JSONObject request() throws JSONException {
        // A new object is built on each call, so the fields search adds do not carry over into the
        // cuisines request.
        return new JSONObject().put("user_lat", THSavedPrefs.getdelLat()).put("user_long", THSavedPrefs.getdelLng())
                .put("fs_type", THSavedPrefs.getfsType());
    }

    void search(String text) {
        // Empty text is ignored; nothing is stored or sent.
        if (text.isEmpty()) return;
        // The text is stored before the request, so it is kept even when the socket is down and
        // nothing is sent.
        THDatabase.RecentSearchRest(text);
        showRecent();
        try {
            emit("search", request().put("user_id", THSavedPrefs.getUser_id()).put("search_text", text), handler_search);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The reply comes on "return" + event, on the socket's thread; the handler takes it to the main thread. */
    void emit(String event, JSONObject obj, final Handler handler) {
        // With the socket down, only a connect is started and the request is dropped; the user
        // must search again.
        if (!mSocket.connected()) {
            mSocket.connect();
            return;
        }
        // off removes any listener still waiting from an earlier send, so only one listener waits
        // per event however often it is sent.
        mSocket.off("return" + event);
        mSocket.once("return" + event, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Message msg = new Message();
                msg.obj = args[0];
                handler.sendMessage(msg);
            }
        });
        mSocket.emit(event, obj, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }

    /**
     * A Handler built without an explicit looper uses the looper of the thread that constructs the
     * fragment.
     */
    Handler handler_top = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JSONArray body = ((JSONObject) msg.obj).optJSONArray("body");
            // A reply without a body array, or one that arrives after the view is gone, is
            // ignored.
            if (body == null || getView() == null) return;
            topList.clear();
            for (int i = 0; i < body.length(); i++) {
                JSONObject o = body.optJSONObject(i);
                // Each entry keeps only its cuisine name and distance.
                topList.add(new Toplisted_GetSet(o.optString("cuisines_name"), o.optString("distance")));
            }
            rv_top.getAdapter().notifyDataSetChanged();
        }
    };

    Handler handler_search = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JSONArray body = ((JSONObject) msg.obj).optJSONArray("body");
            if (body == null || getView() == null) return;
            resultList.clear();
            for (int i = 0; i < body.length(); i++) {
                JSONObject rest = body.optJSONObject(i);
                // Each restaurant carries its matching items. The restaurant's resta_id is copied
                // onto every item, and a restaurant without items gets an empty list.
                JSONArray items = rest.optJSONArray("menuItemBeans");
                ArrayList<MenuItemBean> itemList = new ArrayList<>();
                for (int k = 0; items != null && k < items.length(); k++) {
                    JSONObject it = items.optJSONObject(k);
                    MenuItemBean item = new MenuItemBean();
                    item.setId(it.optString("id"));
                    item.setRestaurant_id(rest.optString("resta_id"));
                    item.setItem_name(it.optString("item_name"));
                    item.setItem_price(it.optString("item_price"));
                    item.setItem_type(it.optString("item_type"));
                    itemList.add(item);
                }
                MenuHeadingBean heading = new MenuHeadingBean();
                heading.setRestName(rest.optString("restName"));
                heading.setrestaurant_display_image(rest.optString("restaurant_display_image"));
                heading.setItemList(itemList);
                resultList.add(heading);
            }
            rv_result.getAdapter().notifyDataSetChanged();
            // Once a reply arrives, the recent-and-cuisines block is hidden, and either the
            // results or the no-match notice is shown.
            ll_before.setVisibility(View.GONE);
            rv_result.setVisibility(resultList.isEmpty() ? View.GONE : View.VISIBLE);
            tv_nomatch.setVisibility(resultList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };
}

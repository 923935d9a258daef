/*
 * Lists a user's saved addresses, at most three, each labelled Home, Work or Other with an icon
 * chosen from its tag. In manage mode each row offers Edit, which opens the delivery location
 * fragment with the address fields in a Bundle, and Delete, which asks for confirmation and then
 * emits a delete request on the shared socket. In select mode (checktag true) Delete is hidden and
 * the button reads Select; it emits the address on the add-address event, and a successful reply
 * can store it as the delivery location and close the Activity. Each socket request registers a
 * one-shot reply listener before emitting, and the reply is passed through a Handler so it is
 * handled on the thread that created the adapter. Context, preferences, database and socket are
 * only set in onCreateViewHolder, so the request methods need at least one row to have been
 * created.
 */
package adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.mapswork.MapFragment.TH_Setdeliveryloc_fragment;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import model.SavedAddress;

import org.json.JSONException;
import org.json.JSONObject;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_SavedPrefs;
import utilities.customclass.Utils;

public class TH_ManageAddressAdapter extends RecyclerView.Adapter<TH_ManageAddressAdapter.MyViewHolder> {
    Context context;

    /**
     * The constructor assigns the caller's list object directly, so this adapter and its caller
     * share one list, and the remove() after a delete also shrinks the caller's list.
     */
    ArrayList<SavedAddress> taglocList=new ArrayList<>();
    TH_SavedPrefs THSavedPrefs;
    TH_Application THApplication;
    TH_Database THDatabase;
    JSONObject deleteAadressObject;
    JSONObject job;
    Socket mSocket;
    public static ArrayList<String> adddata=new ArrayList<>();
    FragmentTransaction fragmentTransaction;
    /**
     * When true the rows act as an address picker (Select, no Delete); when false they offer Edit
     * and Delete.
     */
    boolean checktag=false;
    public TH_ManageAddressAdapter(ArrayList<SavedAddress> taglog,boolean checktag1){
        taglocList=taglog;
        checktag=checktag1;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context, preferences, database and socket are captured here rather than in the
        // constructor because the parent view supplies the context; they stay null until the first
        // row is created.
        context=parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manageaddrss_adapter, parent, false);
        THSavedPrefs=new TH_SavedPrefs(context);
        THDatabase=new TH_Database(context);
        THApplication = (TH_Application) context.getApplicationContext();
        mSocket = THApplication.getmSocket();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("taagloList",String.valueOf(taglocList));
        holder.iv_image.setBackground(context.getResources().getDrawable(R.drawable.app_icon_new));
        holder.tv_address.setText(taglocList.get(position).getHouseNumber()+", "+ taglocList.get(position).getLandMark()+", "+ taglocList.get(position).getAddress());
        // Tag "0" maps to Home and "1" to Work, ignoring case, and every other value maps to
        // Other, each with its own icon.
        if (taglocList.get(position).getTag().equalsIgnoreCase("0")){
            holder.tv_type.setText("Home");
            holder.iv_image.setBackgroundResource(R.drawable.ic_home_address);
        } else if (taglocList.get(position).getTag().equalsIgnoreCase("1")){
            holder.tv_type.setText("Work");
            holder.iv_image.setBackgroundResource(R.drawable.ic_work_address);
        } else {
            holder.tv_type.setText("Other");
            holder.iv_image.setBackgroundResource(R.drawable.ic_locat);
        }


        // The edit listener later tests the button text set here to choose between editing and
        // selecting, so these labels and that test must stay in step.
        if (checktag==true)
        {
            holder.tv_delete.setVisibility(View.GONE);
            holder.tv_edit.setText("Select");
        }
        else
        {
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_edit.setText("Edit");
        }


        // Only reachable when checktag is false, because the delete button is GONE otherwise and
        // cannot be tapped.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setMessage("Are you Sure you want to delete this address").setCancelable(false).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("Delete Address", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request goes out before the row is removed because it reads
                        // the id from taglocList at this position. Removing first would send the
                        // id of the following address. Offline nothing is sent and the row stays.
                        if (deleteAddress(taglocList.get(position).getAddress_id(),position)) {
                            taglocList.remove(position);
                            // notifyDataSetChanged rebinds every row, so each click listener
                            // captures its new position; after removing position 0, the row that
                            // was position 1 is rebound as 0 and its Edit or Delete then targets
                            // the right address.
                            notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                AlertDialog alert1 = builder1.create();
                alert1.show();
            }
        });

        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set in onBindViewHolder decides the action: "Edit" opens the map
                // screen, anything else ("Select") sends the address.
                if (holder.tv_edit.getText().toString().equalsIgnoreCase("Edit")){
                    fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    Bundle bundle=new Bundle();
                    // The address alone: the map screen saves this text back as the address.
                    bundle.putString("LocationAddress", taglocList.get(position).getAddress());
                    bundle.putString("searchedlat", taglocList.get(position).getLatitude());
                    bundle.putString("searchedlng",taglocList.get(position).getLongitude());
                    bundle.putString("house_no",taglocList.get(position).getHouseNumber());
                    bundle.putString("tags",taglocList.get(position).getTag());
                    bundle.putString("landmark",taglocList.get(position).getLandMark());
                    bundle.putString("address_type",taglocList.get(position).getType());
                    bundle.putBoolean("CatList",false);
                    bundle.putBoolean("Bool",false);
                    bundle.putBoolean("isComingFromCart",false);
                    bundle.putBoolean("isComingFromManageaddress",true);
                    bundle.putBoolean("isAdapter",true);
                    bundle.putString("addressId",taglocList.get(position).getAddress_id());

                    // Open the delivery location screen for editing this address
                    TH_Setdeliveryloc_fragment fragment = new TH_Setdeliveryloc_fragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    // The context must be an AppCompatActivity whose layout holds
                    // R.id.tab_layoutadd; addToBackStack lets Back return to this list.
                    fragmentTransaction.replace(R.id.tab_layoutadd, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                else {
                    // The row is greyed to mark the choice, then all eight fields of this address
                    // go to saveUseraddress.
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.deactivate_text_color));
                    saveUseraddress(taglocList.get(position).getAddress(),taglocList.get(position).getType(),taglocList.get(position).getHouseNumber(),taglocList.get(position).getLandMark(),taglocList.get(position).getTag(),taglocList.get(position).getAddress_id(),taglocList.get(position).getLatitude(),taglocList.get(position).getLongitude());
                }
            }
        });
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Sends a full address record on the "addaddress" socket event; the answer arrives separately
     * on "return_addaddress" and is handled by handler_saveaddress, not by the empty Ack. Offline
     * it only shows a toast and starts a reconnect, so the user must tap again once connected.
     */
    public void saveUseraddress(String address, String type, String houseNo, String landmark_msg, String tags, String address_id, String lat, String lng)
    {
        // A local request object that hides the field job; the field is written by the reply
        // listener instead.
        JSONObject job = new JSONObject();
        try
        {
            // The empty-string prefix turns the stored user id into its string form.
            job.put("userId", "" + THSavedPrefs.getUser_id());
            job.put("address_type", type);
            job.put("tags", tags);
            job.put("house_no", houseNo);
            job.put("landmark", landmark_msg);
            job.put("address_lat", lat);
            job.put("address_long", lng);
            job.put("id", address_id);
            job.put("address", address);
            // The device's ANDROID_ID is sent with the request alongside the user id.
            job.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            if (mSocket.connected()) {
                // Only handler_saveaddress dismisses this progress, so it stays up until a reply
                // arrives.
                Utils.showprogress(context);
                Log.e("return_addaddressstart", "return_addaddressatart" + job);
                // The reply listener is registered before emit so a fast reply cannot arrive with
                // no listener attached.
                saveUseraddressreturn();
                mSocket.emit("addaddress", job, new Ack() {
                    @Override
                    public void call(Object... args) {

                    }
                });
            } else {
                Toast.makeText(context, "Seems you are not connected with internet", Toast.LENGTH_SHORT).show();
                mSocket.connect();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Removing any earlier listener before once() keeps at most one reply handler registered, so
     * repeated Select taps do not each post a message; once() drops the listener after its first
     * reply.
     */
    public void saveUseraddressreturn()
    {
        Log.e("retttuuurrrnnn", "yesss");
        if (mSocket.hasListeners("return_addaddress"))
        {
            mSocket.off("return_addaddress");
        }
        mSocket.once("return_addaddress", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The first argument is cast to JSONObject; the reply is kept in the field and
                // also handed on in the Message.
                job = (JSONObject) args[0];
                Log.e("returnaddadressresponse","return_addaddress "+job);
                Message msg1 = new Message();
                msg1.obj = job;
                // Socket callbacks run on the socket client's own thread, so the reply is posted
                // to the handler instead of touching prefs, views or the Activity here.
                handler_saveaddress.sendMessage(msg1);
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so handleMessage runs on the Looper of the
     * thread that constructed the adapter.
     */
    Handler handler_saveaddress = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Log.e("handler_saveaddressbody", msg.toString());
            Utils.dismissprogress();
            JSONObject jobj = null;
            try
            {
                // The reply is turned to a string and parsed again into a new JSONObject; a parse
                // failure is only printed.
                jobj = new JSONObject(msg.obj.toString());
                // Success needs "error" equal to "200" and a "body" key; any other reply leaves
                // prefs and screen untouched once the progress is dismissed.
                if (jobj.optString("error").equalsIgnoreCase("200"))
                {
                    Log.e("handler_saveaddressbody", "yessssone");
                    if (jobj.has("body"))
                    {
                        String address_lat = jobj.optString("address_lat");
                        String address_long = jobj.optString("address_long");
                        String address = jobj.optString("address");
                        String address_type = jobj.optString("address_type");
                        // Fields are read from the top level of the reply. Any address_type other
                        // than "0" becomes the delivery location and closes the screen, which needs
                        // the context to be an Activity.
                        if (!address_type.equals("0"))
                        {
                            // Every value saved here comes from the reply, not from the row that
                            // was tapped.
                            THSavedPrefs.setdelLat(address_lat);
                            THSavedPrefs.setdelLng(address_long);
                            THSavedPrefs.setPlacename(address);
                            THSavedPrefs.setHomeaddress(jobj.optString("house_no"));
                            THSavedPrefs.setLandmark(jobj.optString("landmark"));
                            ((Activity) context).finish();
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * At most three rows: with five addresses, positions 0 to 2 are shown and 3 and 4 are never
     * bound.
     */
    @Override
    public int getItemCount() {

        if(taglocList.size()>3)
            return 3;

        return taglocList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_edit,tv_type,tv_address,tv_delete;
        ImageView iv_image;
        FrameLayout tab_layoutadd;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_address = itemView.findViewById(R.id.tv_address);
            iv_image = itemView.findViewById(R.id.iv_type);
            tv_delete=itemView.findViewById(R.id.tv_delete);
            tab_layoutadd=itemView.findViewById(R.id.tab_layoutadd);
        }
    }
/**
 * Follows the same pattern as saveUseraddress: the id is sent on "deleteaddress" and the reply
 * arrives on "return_deleteaddress". Offline, only a toast and a reconnect happen. Returns whether
 * the request was sent.
 */
public boolean deleteAddress(String address_id,int position)
{
    JSONObject job = new JSONObject();
    try
    {
        job.put("id", address_id);
        if (mSocket.connected())
        {
            Utils.showprogress(context);
            Log.e("deleteAddress", "deleteAddress" + job);
            // As in saveUseraddress, the reply listener goes on before emit.
            deleteaddressreturn(position);
            mSocket.emit("deleteaddress", job, new Ack() {
                @Override
                public void call(Object... args) {

                }
            });
            // true means only that the request was sent; the dialog then removes the row before
            // the server has answered.
            return true;
        } else {
            Toast.makeText(context, "Seems you are not connected with internet", Toast.LENGTH_SHORT).show();
            mSocket.connect();
        }
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    return false;
}
    /**
     * Same listener swap as saveUseraddressreturn: any earlier "return_deleteaddress" listener is
     * removed and a one-shot listener added, whose reply goes to handler_deleteaddress.
     */
    public void deleteaddressreturn(final int position )
    {
        Log.e("retttuuurrrnnn", "yesss");
        if (mSocket.hasListeners("return_deleteaddress"))
        {
            mSocket.off("return_deleteaddress");
        }
        mSocket.once("return_deleteaddress", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                deleteAadressObject = (JSONObject) args[0];
                Log.e("return_deleteaddress","return_deleteaddress "+deleteAadressObject);
                Message msg1 = new Message();
                msg1.obj = deleteAadressObject;
                handler_deleteaddress.sendMessage(msg1);
            }
        });
    }
    /**
     * By the time this runs the row is already gone from the list, so a successful reply only
     * triggers another refresh, and any other reply just dismisses the progress.
     */
    Handler handler_deleteaddress = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Log.e("handler_saveaddressbody", msg.toString());
            Utils.dismissprogress();
            JSONObject jobj = null;
            try
            {
                jobj = new JSONObject(msg.obj.toString());
                if (jobj.optString("error").equalsIgnoreCase("200"))
                {
                    Log.e("handler_saveaddressbody", "yessssone");
                    if (jobj.has("body"))
                    {
                        notifyDataSetChanged();
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    };

}

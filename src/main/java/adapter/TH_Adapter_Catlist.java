/*
 * Backs a RecyclerView of menu items, binding each MenuItemBean in the static mList to a row that
 * shows name, price, veg marker, description, and either an add button or a quantity stepper. On
 * each bind, quantities are checked against cart rows read through TH_Database. Every add, plus or
 * minus tap changes the row's count and the model's quantity, then reports the change through the
 * ItemAdd listener given to setClickListener. Customisable items go through dialogs:
 * showRepeatAlert offers to reuse the last cart customisation, showCustomAlert picks options and
 * totals the price, and showalert leads to the cart fragment through cartBtnWork. The listener
 * must be set before any tap, and THDatabase is only created inside getQuantityProduct, which each
 * bind calls before it wires the click handlers.
 */
package adapter;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_CategoryList;
import com.dortavel.TH_MovetonewCart;

import fragments.TH_CartFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import model.CustomPojo;
import model.MenuItemBean;

import utilities.Database.TH_Database;
import utilities.TH_SavedPrefs;
import utilities.customclass.CustomFontTextView;
import utilities.customclass.Utils;

public class TH_Adapter_Catlist extends RecyclerView.Adapter<TH_Adapter_Catlist.MyViewHolder> {

    /**
     * Static, so every instance of this adapter shares one list and each constructor call replaces
     * it; quantities written back by the click handlers land in these shared beans.
     */
    public static ArrayList<MenuItemBean> mList;
    private ItemAdd mClickListener;
    private Context context;
    TextView mCartVal;
    /**
     * Carries the product_unit of the first matching cart row from getQuantityProduct's lookup
     * into onBindViewHolder; it is 0 when that lookup found no rows, and it survives between
     * binds.
     */
    int Qunatityvalue;
    TH_Database THDatabase;
    /**
     * Rows for the bound product in its category, reloaded by getQuantityProduct on every bind and
     * summed in onBindViewHolder.
     */
    ArrayList<ContentValues> quantityList = new ArrayList<ContentValues>();
    ArrayList<ContentValues> quantList = new ArrayList<ContentValues>();
    /**
     * Whole cart of the current user, reloaded before each use by the minus handler, itemAddWork
     * and showRepeatAlert.
     */
    ArrayList<ContentValues> allQuantity = new ArrayList<ContentValues>();

    FrameLayout frameContainer_catlist;
    TH_MovetonewCart moveToNewCartDialog;
    /**
     * Set to "true" after the cart is cleared to take an item from another restaurant; it is
     * static, so it is visible to code outside any one adapter instance.
     */
    public static String Newdata="false";

    /**
     * Scratch count shared by all click handlers; each handler first reads it back from the row's
     * txttotal text, so its old value never leaks between rows.
     */
    private int value;
    SQLiteDatabase db;
    Cursor cursor;

    CustomPojo customPojo = new CustomPojo();
    List<CustomPojo> customPojos = new ArrayList<>();

    TH_CustomMenuAdapter THCustomMenuAdapter;
    ExpandableListView expandableListView;
    List<CustomPojo> expandableListTitle;
    HashMap<String, List<String>> expandableListDetail;
    String openingtime;


    TH_SavedPrefs mTHSavedPrefs;

    int is_online_offline;

    boolean expandable=false;

    static int pos;
    /**
     * Index into allQuantity of the last cart row matching the product in showRepeatAlert, or -1
     * when none matches.
     */
    int pid=-1;

    /**
     * is_online_offline picks the row layout and gates the add and plus taps (1 means open);
     * cart_val and frameContainer_catlist are kept for the cart fragment that cartBtnWork opens.
     */
    public TH_Adapter_Catlist(Context applicationContext, ArrayList<MenuItemBean> mMenu, TextView cart_val, FrameLayout frameContainer_catlist, int is_online_offline, String is_full_availabel){
        this.context=applicationContext;
        this.mList = mMenu;
        this.mCartVal=cart_val;
        this.frameContainer_catlist=frameContainer_catlist;
        this.is_online_offline=is_online_offline;
        this.openingtime=is_full_availabel;
        Log.e("aftrepaaaa",is_online_offline+"");
    }

    @Override
    public TH_Adapter_Catlist.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Both layouts feed the same MyViewHolder, so bind expects every view it looks up by id to
        // exist in whichever layout is inflated.
        if(is_online_offline==1){
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_catlist, viewGroup, false);
            return new MyViewHolder(itemView);
        }else{
            Log.e("immylauouts",is_online_offline+"+");
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.close_restaurant_layout, viewGroup, false);
            return new MyViewHolder(itemView);
        }


    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Values are read by adapter position from the shared list; all parsing below assumes the
        // price, quantity and customisable fields hold integer strings.
        holder.itemTxt.setText(mList.get(position).getItem_name());
        holder.costTxt.setText("₹" + mList.get(position).getItem_price());
        // A fresh TH_SavedPrefs is made on every bind; the click handlers use this field, so they
        // see the one built by the latest bind.
        mTHSavedPrefs=new TH_SavedPrefs(context);

        // fsType "2" shows the category image; fsType "3" is checked further down to show
        // layout_plusLab.
        if(mTHSavedPrefs.getfsType().equalsIgnoreCase("2")){
            holder.iv_CatImage.setVisibility(View.VISIBLE);
        }else{
            holder.iv_CatImage.setVisibility(View.GONE);
        }
        // An empty description hides the whole block; 30 or more characters also shows the
        // show-more control, which the click handler on ln_desc hides again.
        if (mList.get(position).getDescription().equals("")){
            holder.ln_desc.setVisibility(View.GONE);

        }else {
            holder.ln_desc.setVisibility(View.VISIBLE);
            holder.tv_description.setText(mList.get(position).getDescription());

            if(holder.tv_description.getText().length()>=30){
                holder.btShowmore.setVisibility(View.VISIBLE);
            }else{
                holder.btShowmore.setVisibility(View.GONE);
            }
        }

        // For a customisable item that is offline, mCustom keeps whatever visibility the inflated
        // or recycled view already has.
        if (mList.get(position).getCustomisable().equalsIgnoreCase("1")) {
            if(is_online_offline==1){
                holder.mCustom.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mCustom.setVisibility(View.GONE);
        }
        if (mList.get(position).getItem_type().equalsIgnoreCase("0")) {
            holder.mFoodtype.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
        } else {
            holder.mFoodtype.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg));
        }


        // Passes the model's own quantity as Value; this call also creates THDatabase, which the
        // click handlers set up below depend on.
        getQuantityProduct(position, mList.get(position).getId(), Integer.parseInt(mList.get(position).getQuantity()));
        int totalQuantity = 0;

        // Getting all Quantity of same products.
        if (quantityList.size() > 0) {
            for (int i = 0; i < quantityList.size(); i++) {
                if (quantityList.get(i).getAsString("product_id").equalsIgnoreCase(mList.get(position).getId())) {
                    totalQuantity = totalQuantity + (Integer.parseInt(quantityList.get(i).getAsString("product_unit")));
                }
            }
            Qunatityvalue = (Integer.parseInt(quantityList.get(0).getAsString("product_unit")));
        }


        // A non-zero cart quantity shows the stepper with the summed count; otherwise the add
        // button is shown, subject to the item's time window.
        if (Qunatityvalue != 0) {

            Log.e("Quantityvalue", String.valueOf(Qunatityvalue));
            holder.mAddBtn.setVisibility(View.GONE);
            holder.mQuantlay.setVisibility(View.VISIBLE);
            if(mTHSavedPrefs.getfsType().equalsIgnoreCase("3")){
                holder.layout_plusLab.setVisibility(View.VISIBLE);
            }
            holder.txttotal.setText(totalQuantity + "");
        } else {
            if(mList.get(position).getItem_timing_options().equalsIgnoreCase("1")){
                try {
                    // For a timing string "A-B", B is passed first and A second, each trimmed; a
                    // ParseException leaves the add button's visibility as it was.
                    boolean time=Utils.isTimeInterval(mList.get(position).getItem_timing().split("-")[1].trim(),mList.get(position).getItem_timing().split("-")[0].trim());
                    if(time){
                        holder.mAddBtn.setVisibility(View.VISIBLE);
                        holder.layout_plusLab.setVisibility(View.GONE);
                    }else {
                        // Outside the window the name turns gray and both add and customise are
                        // hidden, so the item cannot be added from this row.
                        holder.itemTxt.setTextColor(context.getResources().getColor(R.color.gray));
                        holder.mAddBtn.setVisibility(View.GONE);
                        holder.mCustom.setVisibility(View.GONE);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                holder.mAddBtn.setVisibility(View.VISIBLE);
                holder.layout_plusLab.setVisibility(View.GONE);
            }
            // The stepper is hidden in every zero-quantity case, whether or not the time check
            // passed.
            holder.mQuantlay.setVisibility(View.GONE);
        }


        // for minus sign of item cart.
        holder.layout_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloads the cart so the price and customisable_data reported for a customised
                // item come from its current rows.
                allQuantity = THDatabase.getAllCart(mTHSavedPrefs.getUser_id());

                value = Integer.valueOf(holder.txttotal.getText().toString());
                // Taps at a count of 0 do nothing, so the count never goes negative.
                if (value > 0) {
                    if (mList.get(position).getCustomisable().equalsIgnoreCase("1")) {
                        quantList = THDatabase.getDataCat(mList.get(position).getItem_category(), mList.get(position).getId());
                        // With more than one cart row for this product in its category, one row
                        // cannot be picked for removal, so the user is sent to the cart instead.
                        if (quantList.size() > 1){
                            showalert();
                        }else{
                            value = value - 1;
                            holder.txttotal.setText(value + "");
                            mList.get(position).setQuantity(value + "");
                            if (value == 0) {
                                holder.mAddBtn.setVisibility(View.VISIBLE);
                                holder.mQuantlay.setVisibility(View.GONE);
                                holder.layout_plusLab.setVisibility(View.GONE);

                            }

                            // Local pos keeps the last matching cart row; if the cart is empty,
                            // the count still drops on screen but the listener is not called.
                            int pos=0;
                            if(allQuantity!=null && allQuantity.size()>0){
                                for(int i=0;i<allQuantity.size();i++){
                                    if(allQuantity.get(i).getAsString("product_id").equalsIgnoreCase(mList.get(position).getId()))
                                        pos=i;
                                }
                                // Reports a decrement (Add false) with the new count and that
                                // row's price and customisation string.
                                mClickListener.itemadd(false, position, value, Integer.valueOf(allQuantity.get(pos).getAsString("price")), Integer.parseInt(mList.get(position).getCustomisable()), true, allQuantity.get(pos).getAsString("customisable_data"));
                            }

                        }

                    } else {
                                value = value - 1;
                                holder.txttotal.setText(value + "");
                                mList.get(position).setQuantity(value + "");
                                if (value == 0) {
                                    holder.mAddBtn.setVisibility(View.VISIBLE);
                                    holder.mQuantlay.setVisibility(View.GONE);
                                    holder.layout_plusLab.setVisibility(View.GONE);
                                }
                                // Plain items report the catalogue price and an empty
                                // customisation string.
                                mClickListener.itemadd(false, position, value, Integer.valueOf(mList.get(position).getItem_price()), Integer.parseInt(mList.get(position).getCustomisable()), true,"");

                    }
                }


            }
        });


        //plus sign of item cart
        holder.layout_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed restaurants only show a toast; no count changes.
                if(is_online_offline == 1){
                    if (mList.get(position).getCustomisable().equalsIgnoreCase("1")) {
                        holder.mCustom.setVisibility(View.VISIBLE);
                        // Customisable items never increment directly here; the repeat dialog
                        // decides between reusing the last customisation and picking new options.
                        showRepeatAlert(holder,position);
                    } else {
                        value = Integer.valueOf(holder.txttotal.getText().toString());
                        value = value + 1;
                        holder.txttotal.setText(value + "");
                        mList.get(position).setQuantity(value + "");
                        mClickListener.itemadd(true, position, value, Integer.valueOf(mList.get(position).getItem_price()), Integer.parseInt(mList.get(position).getCustomisable()), true,"");
                    }
                }else{
                    Toast.makeText(context,"This Restaurant Is Closed At The Moment",Toast.LENGTH_SHORT).show();
                }

            }
        });




        //item add button
        holder.mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ParseException from Utils.isTimeInterval is printed and the tap has no
                // effect.
                try {

                    if(is_online_offline==1){

                        // Timing option "0" means no time window, so the add goes straight
                        // through; otherwise the same B-then-A interval check as in bind decides.
                        if(mList.get(position).getItem_timing_options().equalsIgnoreCase("0")){
                            itemAddWork(holder,position);
                        }else {
                            boolean time=Utils.isTimeInterval(mList.get(position).getItem_timing().split("-")[1].trim(),mList.get(position).getItem_timing().split("-")[0].trim());
                            if(time){
                                //on click event for item
                                itemAddWork(holder,position);
                            }else{
                                Toast.makeText(context,"Item not available ",Toast.LENGTH_SHORT).show();
                            }

                        }

                    }else{
                        Toast.makeText(context,"Restaurent is closed.",Toast.LENGTH_SHORT).show();
                    }



                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // Runs after the cart-based branch above, so a non-zero model quantity wins: it shows the
        // stepper with the model's count and hides layout_plusLab even for fsType "3".
        if (!mList.get(position).getQuantity().equalsIgnoreCase("0")) {
            holder.mAddBtn.setVisibility(View.GONE);
            holder.mQuantlay.setVisibility(View.VISIBLE);
            holder.txttotal.setText(mList.get(position).getQuantity());
            holder.layout_plusLab.setVisibility(View.GONE);
        }


        holder.ln_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Animates maxLines up to 40 over 3000 ms to show the full description, then hides
                // the show-more control.
                ObjectAnimator.ofInt(holder.tv_description, "maxLines", 40).setDuration(3000).start();
                holder.btShowmore.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Non-cancelable confirm dialog; Yes dismisses it and opens the cart fragment, No only
     * dismisses it.
     */
    private void showalert() {
        // The Dialog is built on the adapter's context, so that context has to be able to host a
        // window.
        final Dialog dialog = new Dialog((context),
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        TextView yesText = dialog.findViewById(R.id.yesbtntxt);
        TextView titleText = dialog.findViewById(R.id.titletext);
        TextView noText = dialog.findViewById(R.id.nobtntxt);
        noText.setText("No");
        yesText.setText("Yes");
        titleText.setText("You have multiple customised item in your cart,please go to cart to delete the items");
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cartBtnWork();

            }
        });
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Caches the row views once per inflated layout so bind does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_plus;
        CustomFontTextView itemTxt, costTxt, txttotal;
        RelativeLayout layout_minus;
        ImageView mFoodtype;
        RelativeLayout mAddBtn;
        LinearLayout mQuantlay;
        CustomFontTextView mCustom;
        RelativeLayout addlayoutbuller;
        TextView tv_description,btShowmore;
        LinearLayout ln_desc;
        ImageView iv_CatImage;
        RelativeLayout layout_plusLab;

        MyViewHolder(View view) {
            super(view);

            layout_plus = view.findViewById(R.id.layout_plus);
            txttotal = view.findViewById(R.id.txttotal);
            costTxt = view.findViewById(R.id.costtxt);
            itemTxt = view.findViewById(R.id.itemttxt);
            layout_minus = view.findViewById(R.id.layout_minus);
            mFoodtype=view.findViewById(R.id.food_type);
            mAddBtn=view.findViewById(R.id.addlayout);
            mQuantlay=view.findViewById(R.id.quantlay);
            mCustom=view.findViewById(R.id.customisetxt);
            // Assigns the adapter's shared expandableListView field, so each new holder overwrites
            // the value the previous one set.
            expandableListView = view.findViewById(R.id.expandableListView);
            tv_description = view.findViewById(R.id.tv_descriptopn);
            btShowmore=view.findViewById(R.id.btShowmore);
            ln_desc=view.findViewById(R.id.ln_desc);
            iv_CatImage=view.findViewById(R.id.iv_CatImage);
            layout_plusLab=view.findViewById(R.id.layout_plusLab);
        }
    }

    /**
     * Shows the cart container and replaces its contents with TH_CartFragment, flagged by "Bool"
     * and "CatList", on the back stack under "CART_Frag".
     */
    private void cartBtnWork() {
        frameContainer_catlist.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("Bool", true);
        bundle.putBoolean("CatList", true);
        Fragment mFragment = new TH_CartFragment();
        // The context must be a FragmentActivity here, or the cast throws ClassCastException.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameContainer_catlist, mFragment);
       fragmentTransaction.addToBackStack("CART_Frag");
        fragmentTransaction.commit();
        // commit only schedules the transaction, so these arguments are set before the fragment is
        // attached.
        mFragment.setArguments(bundle);
    }

    /**
     * Shared add path for the add button once it has passed the online and time checks; the
     * restaurant check only applies when the cart already holds rows.
     */
    private void itemAddWork(final MyViewHolder holder, final int position) {
        allQuantity = THDatabase.getAllCart(mTHSavedPrefs.getUser_id());

        if (allQuantity.size() > 0) {

            if(mTHSavedPrefs.getfsType().equalsIgnoreCase("3")){
                holder.layout_plusLab.setVisibility(View.VISIBLE);
            }

            // Compares the item's restaurant id string with the first cart row's integer
            // restaurant_id turned into text, for example "7" against 7 + "".
            if (mList.get(position).getRestaurant_id().equalsIgnoreCase(allQuantity.get(0).getAsInteger("restaurant_id") + "")) {

                if (mList.get(position).getCustomisable().equalsIgnoreCase("1")) {
                    holder.mCustom.setVisibility(View.VISIBLE);

                    showCustomAlert(holder,position);
                } else {
                    holder.mAddBtn.setVisibility(View.GONE);
                    holder.mQuantlay.setVisibility(View.VISIBLE);
                    value = Integer.valueOf(holder.txttotal.getText().toString());
                    value = value + 1;
                    holder.txttotal.setText(value + "");
                    mList.get(position).setQuantity(value + "");
                    mClickListener.itemadd(true, position, value, Integer.valueOf(mList.get(position).getItem_price()), Integer.parseInt(mList.get(position).getCustomisable()), true,"");
                }


            } else {
                // A different restaurant opens the move-to-new-cart dialog; its static yes view
                // gets a new listener on every such tap.
                moveToNewCartDialog = new TH_MovetonewCart(context);
                moveToNewCartDialog.show();
                TH_MovetonewCart.yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // After clearDb, performClick re-runs the add button's handler, so the
                        // item goes through this method again, followed by an UPDATECART broadcast
                        // with cart_update "0".
                        THDatabase.clearDb();
                        moveToNewCartDialog.dismiss();
                        holder.mAddBtn.performClick();
                        Newdata = "true";
                        Intent mupdatecart = new Intent();
                        mupdatecart.putExtra("cart_update", "0");
                        mupdatecart.setAction("UPDATECART");
                        LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(mupdatecart);
                        TH_CategoryList.tv_fromhotellist.setVisibility(View.GONE);
                        mTHSavedPrefs.setSendTag("");
                    }
                });
            }
        } else {
            // Empty cart: a customisable item opens the options dialog; a plain one shows the
            // stepper and counts up from the current text, for example 0 to 1.
            if (mList.get(position).getCustomisable().equalsIgnoreCase("1")) {
                holder.mCustom.setVisibility(View.VISIBLE);
                showCustomAlert(holder,position);
            } else {
                holder.mAddBtn.setVisibility(View.GONE);
                holder.mQuantlay.setVisibility(View.VISIBLE);

                if(mTHSavedPrefs.getfsType().equalsIgnoreCase("3")){
                    holder.layout_plusLab.setVisibility(View.VISIBLE);
                }
                value = Integer.valueOf(holder.txttotal.getText().toString());
                value = value + 1;
                holder.txttotal.setText(value + "");
                mList.get(position).setQuantity(value + "");
                mClickListener.itemadd(true, position, value, Integer.valueOf(mList.get(position).getItem_price()), Integer.parseInt(mList.get(position).getCustomisable()), true,"");

            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared static list, so it reflects whatever list the latest constructor call
        // stored.
        return mList.size();
    }

    /**
     * The last argument carries the customisation string, or "" for plain items.
     * Price and quantity are whole numbers parsed from strings.
     */
    public interface ItemAdd {
        /**
         * Add is true for increments and false for decrements; Simpleadd is false only from the
         * options dialog's add button, which passes value 1 and the dialog total as Price.
         */
        void itemadd(Boolean Add, int position, int value, int Price, int Customize, Boolean Simpleadd, String CustomisableData);
    }

    public void setClickListener(ItemAdd itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Reads this product's cart rows in its category into quantityList; with rows, it hands the
     * first row's id, product_unit plus Value, price plus the model quantity, Value and product_id
     * to the database call.
     */
    public void getQuantityProduct(final int position, String product_id, int Value) {
        // Creates the database helper on every bind; this is the only place THDatabase is
        // assigned.
        THDatabase = new TH_Database(context);
        quantityList = THDatabase.getDataCat(mList.get(position).getItem_category(), product_id);


        if (quantityList.size() > 0) {
            // With product_unit "2" and Value 1, the unit string passed is "3"; the price argument
            // adds the model's quantity string parsed as an int.
            THDatabase.getQuantityProduct(quantityList.get(0).getAsInteger("id"), (String.valueOf(Integer.parseInt(quantityList.get(0).getAsString("product_unit")) + Value)),
                    String.valueOf(quantityList.get(0).getAsInteger("price") + Integer.parseInt(mList.get(position).getQuantity())), Value, product_id);

        } else if (quantityList.isEmpty()) {
            // Only the empty case resets Qunatityvalue here; with rows, onBindViewHolder sets it
            // from the first row.
            Qunatityvalue = 0;
        }
    }

    /**
     * Non-cancelable two-button dialog for a customisable item that is already in the stepper
     * state.
     */
    private void showRepeatAlert(final MyViewHolder holder, final int position) {
        final Dialog dialog = new Dialog((context),
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        TextView yesText = dialog.findViewById(R.id.yesbtntxt);
        TextView titleText = dialog.findViewById(R.id.titletext);
        TextView noText = dialog.findViewById(R.id.nobtntxt);
        noText.setText("Repeat Last");
        yesText.setText("New Customize");
        titleText.setText("Repeat last used customization?");

        // pid is set to the last cart row matching this product, or -1 with none. "Repeat Last"
        // reuses that row's price and customisable_data, and falls back to the plain item price
        // when pid is -1.
        allQuantity = THDatabase.getAllCart(mTHSavedPrefs.getUser_id());
        pid = -1;

        if (allQuantity != null && allQuantity.size() > 0) {
            for (int i = 0; i < allQuantity.size(); i++) {
                if (allQuantity.get(i).getAsString("product_id").equalsIgnoreCase(mList.get(position).getId()))
                    pid = i;
            }
        }

        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showCustomAlert(holder,position);
            }
        });
        // "Repeat Last" adds one more unit with the matched row's price and customisation, or the
        // plain item price and "" when pid is -1.
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = Integer.valueOf(holder.txttotal.getText().toString());
                value = value + 1;
                holder.txttotal.setText(value + "");
                mList.get(position).setQuantity(value + "");
                if (pid != -1)
                    mClickListener.itemadd(true, position, value, Integer.valueOf(allQuantity.get(pid).getAsString("price")), Integer.parseInt(mList.get(position).getCustomisable()), true, allQuantity.get(pid).getAsString("customisable_data"));
                else
                    mClickListener.itemadd(true, position, value, Integer.valueOf(mList.get(position).getItem_price()), Integer.parseInt(mList.get(position).getCustomisable()), true,"");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCustomAlert(final MyViewHolder holder, final int position){
        // The copy is a new list that holds the same CustomPojo objects, so the checked flags set
        // below change the item's own data, and each opening resets them.
        expandableListTitle = new ArrayList<>(mList.get(position).getData());

        // Preselect the first option of every customisation group; the total starts with their prices.
        int preselected = 0;
        // For example, an item priced 100 with groups whose first options cost 20 and 0 opens with
        // a total of 120.
        for (int i = 0; i < expandableListTitle.size(); i++) {
            for (int j = 0; j < expandableListTitle.get(i).getCustom_data().size(); j++) {
                if (j == 0){
                    expandableListTitle.get(i).getCustom_data().get(j).setChecked(true);
                    preselected = preselected + Integer.parseInt(expandableListTitle.get(i).getCustom_data().get(j).getCustom_price());
                }else{
                    expandableListTitle.get(i).getCustom_data().get(j).setChecked(false);
                }
            }
        }

        final Dialog dialog = new Dialog(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.raw_custom);
        // Cancelable; a tap on the rl_bg background also dismisses without adding anything.
        dialog.setCancelable(true);
        RelativeLayout background = dialog.findViewById(R.id.rl_bg);
        TextView tv_food = dialog.findViewById(R.id.dishName);
        ImageView img_VNN = dialog.findViewById(R.id.imgVN);
        TextView tv_food_price = dialog.findViewById(R.id.dishPrice);
        final CustomFontTextView tv_totalPrice = dialog.findViewById(R.id.cartprice);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView buttonAdd = dialog.findViewById(R.id.alertaddbtn);
        tv_food.setText(mList.get(position).getItem_name());
        tv_food_price.setText(mList.get(position).getItem_price());
        tv_totalPrice.setText(Integer.parseInt(mList.get(position).getItem_price()) + preselected + "");
        if (mList.get(position).getItem_type().equalsIgnoreCase("0")) {
            img_VNN.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
        } else {
            img_VNN.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg));
        }

        ExpandableListView expandableListView = dialog.findViewById(R.id.elv);
        THCustomMenuAdapter = new TH_CustomMenuAdapter(context, expandableListTitle);
        expandableListView.setAdapter(THCustomMenuAdapter);
        // Anchors the dialog to the bottom of the screen at full width and clears the dim flag, so
        // the screen behind stays undimmed.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mWLayout = mWindow.getAttributes();
        mWLayout.gravity = Gravity.BOTTOM;
        mWLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWLayout.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mWindow.setAttributes(mWLayout);
        expandableListView.setAdapter(THCustomMenuAdapter);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                // Groups whose custom_max_multiple_values is "1" behave as single choice: the
                // tapped option is checked and its siblings are cleared. Other groups toggle only
                // the tapped option.
                for (int i = 0; i < expandableListTitle.get(groupPosition).getCustom_data().size(); i++) {
                    if (childPosition == i) {
                        if (expandableListTitle.get(groupPosition).getCustom_max_multiple_values().equalsIgnoreCase("1")){
                            expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(true);
                        }else{
                            if (expandableListTitle.get(groupPosition).getCustom_data().get(i).getChecked()) {
                                expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(false);
                            } else {
                                expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(true);
                            }
                        }

                    } else {
                        if (expandableListTitle.get(groupPosition).getCustom_max_multiple_values().equalsIgnoreCase("1")){
                            expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(false);
                        }
                    }
                }

                // Recomputes the extras over all groups after every tap, so the total always
                // matches the checked flags; for example, 100 plus checked options of 20 and 15
                // shows 135.
                int extras = 0;
                for (int ii = 0; ii < expandableListTitle.size(); ii++) {
                    for (int j = 0; j < expandableListTitle.get(ii).getCustom_data().size(); j++) {
                        if (expandableListTitle.get(ii).getCustom_data().get(j).getChecked()) {
                            extras = extras + Integer.parseInt(expandableListTitle.get(ii).getCustom_data().get(j).getCustom_price());
                        }
                    }
                }

                THCustomMenuAdapter.notifyDataSetChanged();
                int totalprice = extras + Integer.parseInt(mList.get(position).getItem_price());
                tv_totalPrice.setText("" + totalprice);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });


        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mAddBtn.setVisibility(View.GONE);
                holder.mQuantlay.setVisibility(View.VISIBLE);
                // The row count goes up by one, but the listener receives 1 as the value for this
                // customised line.
                value = Integer.valueOf(holder.txttotal.getText().toString());
                value = value + 1;
                holder.txttotal.setText(value + "");
                mList.get(position).setQuantity(value + "");


                List<String> mCustomId = new ArrayList<>();

                for (int i = 0; i < expandableListTitle.size(); i++) {
                    for (int j = 0; j < expandableListTitle.get(i).getCustom_data().size(); j++) {
                        if (expandableListTitle.get(i).getCustom_data().get(j).getChecked()) {
                            // Each checked option becomes "productId:price:label:title"; sorting
                            // makes the same selection yield the same joined string whatever order
                            // the options were tapped in.
                            mCustomId.add(mList.get(position).getId()+":"+expandableListTitle.get(i).getCustom_data().get(j).getCustom_price()+":"+expandableListTitle.get(i).getCustom_data().get(j).getCustom_lable()+":"+expandableListTitle.get(i).getCustom_title());
                        }
                    }
                }
                Collections.sort(mCustomId);
                // The price is parsed back from the total label, so that label must hold only
                // digits, as set by the code above.
                mClickListener.itemadd(true, position, 1, Integer.valueOf(tv_totalPrice.getText().toString()), Integer.parseInt(mList.get(position).getCustomisable()), false, TextUtils.join(",", mCustomId));


                dialog.dismiss();
            }
        });
        dialog.show();

    }

}

/*
 * Shows the cart's rows in a RecyclerView and turns taps on each row into quantity and
 * customisation changes, which it reports through the ItemAddcat callback. Each row is a
 * ContentValues record read by key, while the menu item list supplies the veg icon, base price and
 * option groups for the options dialog. Plus on a customisable row opens a repeat-or-customise
 * prompt, which either repeats the stored options or opens the options dialog; the row's edit
 * label opens the same dialog in edit mode. Handlers share scratch fields such as value and
 * selectedPosition, and the listener must be set before any tap.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.CustomPojo;
import model.MenuItemBean;

import utilities.Database.TH_Database;
import utilities.TH_SavedPrefs;

/**
 * Binds cart rows to R.layout.adaptercart and owns the two dialogs used to add a customisable
 * item's options or change them.
 */
public class TH_Cart_Adapter extends RecyclerView.Adapter<TH_Cart_Adapter.MyViewHolder> {
    /**
     * Cart rows read by key: price, product_unit, product_name, customisable, customisable_data,
     * product_id, cat_id and id; the update button replaces this list with a fresh database read.
     */
    ArrayList<ContentValues> mList;

    /**
     * Option groups shown in the options dialog, rebuilt each time that dialog opens and read by
     * its click handlers while it is open.
     */
    List<CustomPojo> expandableListTitle;
    /**
     * Receives every quantity and option change made in this adapter; set through
     * setClickListener.
     */
    private ItemAddcat mClickListener;
    private String pricevalue;
    TH_SavedPrefs THSavedPrefs;
    private Context context;
    /**
     * Public static flag shared by every instance; the minus handler sets it to false whenever it
     * lowers a count.
     */
    public static  Boolean  EmptyCart= false;
    private int price;
    String priced,individualamnt;
    private int mprice,netprice;
    private int value;
    TH_CustomMenuAdapter THCustomMenuAdapter;
    TH_Database THDatabase;
    /**
     * Index into mListdata of the menu item whose options the dialog shows; because it is a field,
     * when no menu id matches the row's product_id the dialog reuses the previous match, or index
     * 0 the first time.
     */
    int selectedPosition=0;
ArrayList<MenuItemBean> mListdata= new ArrayList<>();
ArrayList<MenuItemBean> setdata;
    int stock=1;

    /**
     * Keeps the caller's list references as given, so later changes the caller makes to those
     * lists show up on the next bind.
     */
    public TH_Cart_Adapter(Context cartActivity, ArrayList<ContentValues> mlist, ArrayList<MenuItemBean> mListdata) {
        this.context = cartActivity;
        this.mList = mlist;
        this.mListdata=mListdata;
        THDatabase=new TH_Database(context);
        THSavedPrefs = new TH_SavedPrefs(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptercart, parent, false);
        return new TH_Cart_Adapter.MyViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Line total is unit price times quantity, e.g. price "120" with product_unit "3" shows "₹
        // 360"; both values must be whole-number strings or Integer.parseInt throws.
        holder.mItemPrice.setText("₹ " + (Integer.parseInt(mList.get(position).getAsString("price"))*Integer.parseInt(mList.get(position).getAsString("product_unit"))));
        holder.mItemName.setText(mList.get(position).getAsString("product_name"));
        holder.mItemValue.setText(mList.get(position).getAsString("product_unit"));

        // When the saved fs type is "3" the layout_plusLab view is made visible.
        if (THSavedPrefs.getfsType().equals("3")) {
            holder.layout_plusLab.setVisibility(View.VISIBLE);
        }
        // Customisable rows show the edit label instead of the unit price; other rows show the
        // unit price and hide the label.
        if(mList.get(position).getAsString("customisable").equalsIgnoreCase("1")){
            holder.mtv_custom.setVisibility(View.VISIBLE);
            holder.mItemIndiviPrice.setVisibility(View.GONE);
        }else {
            holder.mtv_custom.setVisibility(View.GONE);
            holder.mItemIndiviPrice.setVisibility(View.VISIBLE);
        }
        holder.mItemIndiviPrice.setText("₹ " + mList.get(position).getAsString("price"));
        individualamnt=mList.get(position).getAsString("actual_price");
        // The menu list is read at the same index as the cart row, so the icon assumes both lists
        // are in the same order; item_type "0" picks the veg icon and any other value the non-veg
        // one.
        if (mListdata!=null && mListdata.size()>0){
            try{
                if (mListdata.get(position).getItem_type().equalsIgnoreCase("0")){
                    holder.mImgType.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
                } else {
                    holder.mImgType.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg));
                }
            }
            catch (IndexOutOfBoundsException io){
                // menu data may be shorter than the cart list; the type icon is then left as is
            }
        }


        // The handlers capture position as it was at bind time, which is why the parameter carries
        // the RecyclerView lint suppression.
        holder.mlayout_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read back from the row's text rather than from mList, so
                // the number on screen is the base for the new value.
                value = Integer.valueOf(holder.mItemValue.getText().toString());
                if(value>0) {
                    EmptyCart=false;
                    --value;
                    holder.mItemValue.setText("" + value);
                    if (value==0){
                        // At zero the whole list is redrawn, but the row's data in mList is not
                        // changed here, so removing the row is left to the listener.
                        notifyDataSetChanged();
                    }
                    // Reports the lowered count with isAdd false and isUpdate true, passing the
                    // row's unit price and stored option string unchanged.
                    mClickListener.itemaddcat(false, position, Integer.parseInt(mList.get(position).getAsString("product_id")), mList.get(position).getAsString("cat_id"), value, mList.get(position).getAsInteger("price"), true, mList.get(position).getAsInteger("customisable"), mList.get(position).getAsString("customisable_data"),false);


                }
            }
        });
        // Plain rows are incremented in place; customisable rows first ask whether to repeat the
        // last options or choose new ones.
        holder.layout_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mList.get(position).getAsString("customisable").equalsIgnoreCase("1")){
                    showRepeatAlert(holder,position );
                }else {
                    value = Integer.valueOf(holder.mItemValue.getText().toString());
                    value = value + 1;
                    // The new line total is parsed from the shown price by stripping "₹ " and then
                    // any spaces, so the leading space written below does not break the next
                    // parse; e.g. " ₹ 360" with unit price 120 becomes " ₹ 480".
                    pricevalue = holder.mItemPrice.getText().toString();
                    priced = pricevalue.replaceAll("₹ ", "");
                    mprice = Integer.parseInt(priced.replaceAll(" ", ""));
                    netprice = mprice + (Integer.parseInt(mList.get(position).getAsString("price")));
                    holder.mItemValue.setText("" + value);
                    holder.mItemPrice.setText(" ₹ " + netprice);
                    mClickListener.itemaddcat(true, position, Integer.parseInt(mList.get(position).getAsString("product_id")), mList.get(position).getAsString("cat_id"), value, mList.get(position).getAsInteger("price"), true, mList.get(position).getAsInteger("customisable"), mList.get(position).getAsString("customisable_data"),false);
                }


            }
        });
        // Opens the options dialog in edit mode, only when menu data is present, because the
        // dialog reads the base item from it.
        holder.mtv_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListdata!=null && mListdata.size()>0) {
                    showCustomAlert(holder, position, true);
                }
            }
        });
    }
    /**
     * Builds and shows the options dialog for the row at position. With isEdit true it pre-ticks
     * the row's stored options and offers an update button. Otherwise it starts with nothing
     * ticked, back-press does not cancel it, and it offers an add button. Both buttons end by
     * calling the listener or the database and then dismissing the dialog.
     */
    private void showCustomAlert(MyViewHolder holder, int position, Boolean isEdit){

        // Scans every menu item and keeps the last one whose id equals the row's product_id,
        // ignoring case.
        for(int j=0;j<mListdata.size();j++){
            //set a selected position value if productId and mlist id is same
            if(mList.get(position).getAsString("product_id").equalsIgnoreCase(mListdata.get(j).getId())){
                selectedPosition=j;
            }
        }
        // The list is a new ArrayList, but its elements are the objects getData() returned, not
        // copies; every tick is cleared first so each opening starts blank before edit mode
        // re-applies the stored options.
        expandableListTitle= new ArrayList<>(mListdata.get(selectedPosition).getData());
        for (int i=0; i<expandableListTitle.size(); i++){
            for (int k=0; k<expandableListTitle.get(i).getCustom_data().size(); k++){
                expandableListTitle.get(i).getCustom_data().get(k).setChecked(false);
            }
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.raw_custom);
        // In add mode back-press does not cancel the dialog; in edit mode the row's stored option
        // string is parsed to pre-tick the matching choices.
        if (!isEdit){
            dialog.setCancelable(false);
        }else {
            String cartData= mList.get(position).getAsString("customisable_data");
            String[] customList;

            // Without a comma the stored string holds a single option, so it is wrapped as a
            // one-element list; an empty string holds none.
            if (cartData.contains(",")){
                customList = cartData.split(",");
                for (int i=0;i<customList.length;i++){
                    Log.e("Custom Cart Data","--CustomData--"+ customList[i]);
                    if (isEdit){
                        for (int j=0; j<expandableListTitle.size(); j++){
                            for (int k=0; k<expandableListTitle.get(j).getCustom_data().size(); k++){
                                for (int l=0;l<customList.length;l++){
                                    // Each stored entry has the form productId:price:label:title,
                                    // as the add and update buttons build it, so index 3 is the
                                    // group title and index 2 the option label; an option is
                                    // ticked when both match, ignoring case.
                                    if (expandableListTitle.get(j).getCustom_title().equalsIgnoreCase(customList[l].split(":")[3])  && expandableListTitle.get(j).getCustom_data().get(k).getCustom_lable().equalsIgnoreCase(customList[l].split(":")[2])){
                                        expandableListTitle.get(j).getCustom_data().get(k).setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                customList= cartData.isEmpty() ? new String[0] : new String[]{cartData};
                if (isEdit){
                    for (int j=0; j<expandableListTitle.size(); j++){
                        for (int k=0; k<expandableListTitle.get(j).getCustom_data().size(); k++){
                            for (int l=0;l<customList.length;l++){
                                if (expandableListTitle.get(j).getCustom_title().equalsIgnoreCase(customList[l].split(":")[3])  && expandableListTitle.get(j).getCustom_data().get(k).getCustom_lable().equalsIgnoreCase(customList[l].split(":")[2])){
                                    expandableListTitle.get(j).getCustom_data().get(k).setChecked(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        TextView dishName=dialog.findViewById(R.id.dishName);
        ImageView imgVeg=dialog.findViewById(R.id.imgVN);
        TextView dishPrice=dialog.findViewById(R.id.dishPrice);
        TextView tv_totalPrice=dialog.findViewById(R.id.cartprice);
        TextView tv_updateAlert=dialog.findViewById(R.id.updatealertbtn);
        RelativeLayout btmlayout=dialog.findViewById(R.id.btmlayout);
        // Tapping the background dismisses the dialog without saving, in both modes, even where
        // back-press cancel is off.
        RelativeLayout rlBg=dialog.findViewById(R.id.rl_bg);
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_addalert=dialog.findViewById(R.id.alertaddbtn);

        if(isEdit){
            tv_addalert.setVisibility(View.GONE);
            tv_updateAlert.setVisibility(View.VISIBLE);
        }else {
            tv_addalert.setVisibility(View.VISIBLE);
            tv_updateAlert.setVisibility(View.GONE);
        }
        // The dish name, base price and veg icon come from the matched menu item, not from the
        // cart row.
        dishName.setText(mListdata.get(selectedPosition).getItem_name());
        dishPrice.setText(mListdata.get(selectedPosition).getItem_price());
        // The total starts with the prices of the options ticked for an edit.
        int ticked=0;
        for (int i=0; i<expandableListTitle.size(); i++){
            for (int k=0; k<expandableListTitle.get(i).getCustom_data().size(); k++){
                if (expandableListTitle.get(i).getCustom_data().get(k).getChecked())
                    ticked=ticked+ Integer.parseInt(expandableListTitle.get(i).getCustom_data().get(k).getCustom_price());
            }
        }
        // E.g. base item_price "150" with ticked options priced "30" and "20" shows 200; all these
        // prices must be whole-number strings.
        tv_totalPrice.setText(""+(Integer.parseInt(mListdata.get(selectedPosition).getItem_price())+ticked));
        if (mListdata.get(selectedPosition).getItem_type().equalsIgnoreCase("0")){
            imgVeg.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
        }
        else {imgVeg.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg));}
        ExpandableListView expandableList = dialog.findViewById(R.id.elv);
        THCustomMenuAdapter = new TH_CustomMenuAdapter(context, expandableListTitle);
        expandableList.setAdapter(THCustomMenuAdapter);
        //given full width
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the bottom-anchored dialog undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        expandableList.setAdapter(THCustomMenuAdapter);
        // Tapping an option applies the group's selection rule, recomputes the total from all
        // ticked options and refreshes the option list.
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                int count=0;
                for (int i=0; i<expandableListTitle.get(groupPosition).getCustom_data().size(); i++){
                    if (childPosition==i){
                        // A max_multiple_values of "1" makes the group single-choice: the tapped
                        // option is ticked and every other option in that group is unticked; any
                        // other value lets the tapped option toggle on and off on its own.
                        if (expandableListTitle.get(groupPosition).getCustom_max_multiple_values().equalsIgnoreCase("1")){
                            expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(true);
                        }else {
                            if (expandableListTitle.get(groupPosition).getCustom_data().get(i).getChecked())
                                expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(false);
                            else
                                expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(true);
                        }
                    }else {
                        if (expandableListTitle.get(groupPosition).getCustom_max_multiple_values().equalsIgnoreCase("1")){
                            expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(false);
                        }
                    }
                }
                // The option sum is rebuilt from scratch over all groups, so the total does not
                // depend on the order of taps, e.g. base 150 with options 30 and 20 ticked gives
                // 200.
                for (int y=0; y<expandableListTitle.size();y++){
                    for (int z=0; z<expandableListTitle.get(y).getCustom_data().size(); z++){
                        if (expandableListTitle.get(y).getCustom_data().get(z).getChecked()){
                            count=count+ Integer.parseInt(expandableListTitle.get(y).getCustom_data().get(z).getCustom_price());
                        }
                    }
                }
                THCustomMenuAdapter.notifyDataSetChanged();

                int totalprice=count+ Integer.parseInt(mListdata.get(selectedPosition).getItem_price());
                tv_totalPrice.setText(""+totalprice);
                // Returning false reports the child click as not handled.
                return false;
            }
        });
        // Adding a customised item raises the row's shown count and total by one unit of the row's
        // unit price, then reports a new cart entry with quantity 1 priced at the dialog total.
        tv_addalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = Integer.valueOf(holder.mItemValue.getText().toString());
                value = value + 1;
                pricevalue = holder.mItemPrice.getText().toString();
                priced = pricevalue.replaceAll("₹ ", "");
                mprice = Integer.parseInt(priced.replaceAll(" ", ""));
                netprice = mprice + (Integer.parseInt(mList.get(position).getAsString("price")));
                holder.mItemValue.setText("" + value);
                holder.mItemPrice.setText(" ₹ " + netprice);
                // Each ticked option becomes one "productId:price:label:title" string, the format
                // that the edit-mode parser splits back.
                ArrayList<String> customData = new ArrayList<>();
                for (int i=0; i<expandableListTitle.size(); i++){
                    for (int j=0;j<expandableListTitle.get(i).getCustom_data().size(); j++){
                        if (expandableListTitle.get(i).getCustom_data().get(j).getChecked()){
                            customData.add(mList.get(position).getAsString("product_id")+":"+expandableListTitle.get(i).getCustom_data().get(j).getCustom_price()+":"+expandableListTitle.get(i).getCustom_data().get(j).getCustom_lable()+":"+expandableListTitle.get(i).getCustom_title());
                        }
                    }
                }
                // Sorting puts the entries in a fixed order, so the same set of options always
                // joins to the same comma-separated string, whatever order they were ticked in.
                Collections.sort(customData);
                // isUpdate is false here, unlike the plus and minus paths; the quantity is 1, and
                // the price is the dialog total rather than the row's unit price.
                mClickListener.itemaddcat(true, position, Integer.parseInt(mList.get(position).getAsString("product_id")), mList.get(position).getAsString("cat_id"), 1, Integer.valueOf(tv_totalPrice.getText().toString()), false, Integer.parseInt(mList.get(position).getAsString("customisable")), TextUtils.join(",", customData),false);
                dialog.dismiss();
            }
        });
        // Applies the edited options, either folding this row into a cart row that the lookup
        // returns for the new selection or rewriting this row in the database.
        tv_updateAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> customData= new ArrayList<>();
                    for (int i=0;i<expandableListTitle.size();i++){
                        for (int y=0;y<expandableListTitle.get(i).getCustom_data().size();y++){
                            if (expandableListTitle.get(i).getCustom_data().get(y).getChecked()){
                                customData.add(mList.get(position).getAsString("product_id")+":"+expandableListTitle.get(i).getCustom_data().get(y).getCustom_price()+":"+expandableListTitle.get(i).getCustom_data().get(y).getCustom_lable()+":"+expandableListTitle.get(i).getCustom_title());
                            }

                        }
                    }
                    Collections.sort(customData);
                    ArrayList<ContentValues> customList= new ArrayList<>();
                    // Looks up cart rows by the menu item's category, the product id and the
                    // sorted option string; the result replaces the empty list created above.
                    customList=THDatabase.getDataCat(mListdata.get(selectedPosition).getItem_category(),mList.get(position).getAsString("product_id"), TextUtils.join(",",customData));
                    // When a row comes back, the first row returned is reported as an add with its
                    // own quantity, and then the current row is reported as a removal with its
                    // quantity, in that order.
                    if (customList!=null && customList.size()>0){
                        mClickListener.itemaddcat(true, position, Integer.parseInt(customList.get(0).getAsString("product_id")), customList.get(0).getAsString("cat_id"), Integer.parseInt(customList.get(0).getAsString("product_unit")), customList.get(0).getAsInteger("price"), true, customList.get(0).getAsInteger("customisable"), customList.get(0).getAsString("customisable_data"),false);
                        mClickListener.itemaddcat(false, position, Integer.parseInt(mList.get(position).getAsString("product_id")), mList.get(position).getAsString("cat_id"), Integer.parseInt(mList.get(position).getAsString("product_unit")), mList.get(position).getAsInteger("price"), true, mList.get(position).getAsInteger("customisable"), mList.get(position).getAsString("customisable_data"),false);
                    }else {
                        // With no row returned, this row's option string and price are rewritten
                        // in place by its database id, using the dialog total.
                        Toast.makeText(context,"Updated item",Toast.LENGTH_SHORT).show();
                        int rowId = Integer.parseInt(	mList.get(position).getAsString("id"));
                        THDatabase.updateCustomProduct(rowId,TextUtils.join(",",customData),Integer.parseInt(tv_totalPrice.getText().toString().trim()));
                    }
                    // Reloads the cart from the database and redraws it with the changed rows.
                    mList= THDatabase.getAllCart((THSavedPrefs.getUser_id()));
                    notifyDataSetChanged();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * show dialog which shows on click of plus button, this helps to either click customize or add as a repeat
     */
    private void showRepeatAlert(MyViewHolder holder,int position){

        THCustomMenuAdapter=new TH_CustomMenuAdapter(context,expandableListTitle);

        // A two-button prompt that back-press cannot cancel; each button dismisses it.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);

        TextView tv_submit=dialog.findViewById(R.id.yesbtntxt);
        TextView tv_title=dialog.findViewById(R.id.titletext);
        TextView tv_cancel=dialog.findViewById(R.id.nobtntxt);

        tv_cancel.setText("Repeat Last");
        tv_submit.setText("New Customize");
        tv_title.setText("Repeat last used customization?");

        // "New Customize" closes the prompt and opens the options dialog in add mode with no
        // options ticked, when menu data is present.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(mListdata!=null && mListdata.size()>0) {
                    showCustomAlert(holder, position, false);
                }
            }
        });
        // "Repeat Last" increments the row exactly like plus on a plain row and reports the row's
        // existing option string again, e.g. count 4 and " ₹ 480" with unit price 120 become 5 and
        // " ₹ 600".
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = Integer.valueOf(holder.mItemValue.getText().toString());
                value = value + 1;
                pricevalue = holder.mItemPrice.getText().toString();
                priced = pricevalue.replaceAll("₹ ", "");
                mprice = Integer.parseInt(priced.replaceAll(" ", ""));
                netprice = mprice + (Integer.parseInt(mList.get(position).getAsString("price")));
                holder.mItemValue.setText("" + value);
                holder.mItemPrice.setText(" ₹ " + netprice);
                mClickListener.itemaddcat(true, position, Integer.parseInt(mList.get(position).getAsString("product_id")), mList.get(position).getAsString("cat_id"), value, mList.get(position).getAsInteger("price"), true, mList.get(position).getAsInteger("customisable"), mList.get(position).getAsString("customisable_data"),false);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Row count follows mList, which the update button may replace with a fresh read.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Holds the row views, looked up once per inflated layout; the handlers in onBindViewHolder
     * read and write the count and price text through it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView mItemName;
        TextView mItemPrice;
        TextView mItemValue,mItemIndiviPrice;
        ImageView mImgType;
        RelativeLayout mlayout_minus,layout_plus,layout_plusLab;
        LinearLayout layout_hori;
        TextView mtv_custom;
        View view_line;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mItemName = itemView.findViewById(R.id.itemname);
            mItemPrice = itemView.findViewById(R.id.pricetxt);
            mItemValue = itemView.findViewById(R.id.txttotal);
            mImgType=itemView.findViewById(R.id.food_type);
            mlayout_minus=itemView.findViewById(R.id.layout_minus);
            layout_plus=itemView.findViewById(R.id.layout_plus);
            mItemIndiviPrice=itemView.findViewById(R.id.tv_indvidualprice);
            mtv_custom=itemView.findViewById(R.id.tv_customised);
            layout_plusLab=itemView.findViewById(R.id.layout_plusLab);

        }


    }

    /**
     * Callback for cart changes: isAdd is false only for minus and for the removed row in an
     * update, and item_value is the new or added quantity. isUpdate is true for plus, minus,
     * repeat and update calls and false only for the add-mode dialog, and customisable_data is the
     * comma-joined option string. Every call here passes false as the last flag.
     */
    public interface ItemAddcat {
        void itemaddcat(Boolean isAdd, int position, int product_id, String cat_id, int item_value, int price, Boolean isUpdate,int customisable, String customisable_data,Boolean IsCustomOrderButtonClick);
    }

    /**
     * Must be called before any row button is tapped, because every handler calls the listener
     * without a null check.
     */
    public void setClickListener(ItemAddcat itemClickListener){
        this.mClickListener=itemClickListener;
    }
}

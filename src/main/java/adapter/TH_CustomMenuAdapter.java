/*
 * Feeds an ExpandableListView with option groups: each CustomPojo is a group header and its
 * Custom_data entries are child rows showing a label and a rupee price. A group whose
 * max-multiple-values string equals "1" shows radio buttons, and any other value shows check
 * boxes. Checked state lives in the Custom_data objects, not in the views, so each bind copies
 * getChecked() onto the controls, and a radio click rewrites the whole group's flags before asking
 * the list to redraw. Each group header also expands its own group when drawn.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortavel.R;

import java.util.List;

import model.CustomPojo;
import model.Custom_data;

public class TH_CustomMenuAdapter extends BaseExpandableListAdapter {
    public boolean[] checked;
    int i = 0;
    boolean check = false;
    private boolean isChecked;
    private Context context;
    private List<CustomPojo> expandableListTitle;
    private SparseIntArray mDisabled;

    private SparseIntArray mSelections;


    /**
     * The list is held by reference, so the checked flags set by the radio handler change the
     * caller's own Custom_data objects.
     */
    public TH_CustomMenuAdapter(Context context,
                                List<CustomPojo> expandableListTitle) {

        this.context = context;
        this.expandableListTitle = expandableListTitle;


    }

    @Override
    public Object getChild(int groupPosition, int expandedListPosition) {
        return this.expandableListTitle.get(groupPosition).getCustom_data().get(expandedListPosition);
    }

    @Override
    public long getChildId(int groupPosition, int expandedListPosition) {
        // The id is only the position inside the group, so two groups share ids; hasStableIds
        // returns false to match.
        return expandedListPosition;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final Custom_data option = (Custom_data) getChild(groupPosition, childPosition);
        final String lable = option.getCustom_lable();
        final String price = option.getCustom_price();

        // A recycled row is reused as it is, so every control state below must be set on every
        // bind.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.raw_custom_item, null);
        }
        TextView tvItemName = convertView.findViewById(R.id.tv_itemName);
        TextView tvItemPrice = convertView.findViewById(R.id.tv_itemPrice);
        RadioButton radioButton = convertView.findViewById(R.id.radio);
        CheckBox checkBox = convertView.findViewById(R.id.chk);


        // The comparison ignores case and throws on a null value; for example "1" gives single
        // choice with radios, while "3" gives check boxes.
        if (expandableListTitle.get(groupPosition).getCustom_max_multiple_values().equalsIgnoreCase("1")) {
            radioButton.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        } else {
            radioButton.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }


        // Both branches set both controls, because a recycled row would otherwise keep the ticks
        // of the option it showed before.
        if (expandableListTitle.get(groupPosition).getCustom_data().get(childPosition).getChecked()) {
            radioButton.setChecked(true);
            checkBox.setChecked(true);
        } else {

            radioButton.setChecked(false);
            checkBox.setChecked(false);

        }


        // A new listener is attached on each bind and captures this row's positions. For a group
        // of three options, clicking child 1 leaves the flags false, true, false, and
        // notifyDataSetChanged rebinds the rows so only that radio appears ticked.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < expandableListTitle.get(groupPosition).getCustom_data().size(); i++) {
                    if (childPosition == i) {
                        expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(true);
                    } else {
                        expandableListTitle.get(groupPosition).getCustom_data().get(i).setChecked(false);

                    }
                }
                notifyDataSetChanged();
            }
        });


        tvItemName.setText(lable);
        // The price string is shown as given after the rupee sign, with no number formatting.
        tvItemPrice.setText("₹" + price);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.expandableListTitle.get(groupPosition).getCustom_data().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.expandableListTitle.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {


        CustomPojo listTitle = (CustomPojo) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.custom_title, null);
        }
        TextView listTitleTextView = convertView
                .findViewById(R.id.listTitle);

        // This cast requires the adapter to be attached to an ExpandableListView.
        ExpandableListView mExpandableListView = (ExpandableListView) parent;

        listTitleTextView.setTypeface(null, Typeface.BOLD);
        Log.e("expandableList","lable"+ expandableListTitle.get(groupPosition));
        listTitleTextView.setText(expandableListTitle.get(groupPosition).getCustom_title());
        // Because this runs whenever a header is drawn, a group is opened each time its header is
        // bound.
        mExpandableListView.expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int expandedListPosition) {
        return true;
    }
}

/*
 * Shows one past order, picked out of the serialized order list passed in the intent. The header,
 * status, address and price lines are filled through show. The order's own cart lines go to
 * TH_DetailView_Adapter, and status turns the order_status code into a label.
 */
package com.dortavel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TH_DetailView_Adapter;

import java.util.ArrayList;

import model.DetailGetSet;

/** One order of the history: "CartDetailarray" is the whole list, "position" the order shown. */
public class TH_DetailView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_view);
        ArrayList<DetailGetSet> orders = (ArrayList<DetailGetSet>) getIntent().getSerializableExtra("CartDetailarray");
        // If the "position" extra is missing, the first order is shown.
        DetailGetSet order = orders.get(getIntent().getIntExtra("position", 0));

        show(R.id.detail_restname, order.getRestaurant_name());
        show(R.id.detail_restaddress, order.getRestaurant_address());
        show(R.id.detail_orderid, "Order # " + order.getBooking_id());
        show(R.id.detail_date, order.getDelivery_date() + " " + order.getDelivery_time());
        show(R.id.detail_status, status(order.getOrder_status()));
        // The house number and a comma are added only when the house number is non-empty; "12" and
        // "Main St" give "Deliver to: 12, Main St".
        show(R.id.detail_address, "Deliver to: " + (order.getDelivery_house_no().isEmpty() ? "" : order.getDelivery_house_no() + ", ") + order.getDelivery_address());
        show(R.id.detail_subtotal, "Item total: ₹ " + order.getItems_sub_total());
        show(R.id.detail_gst, "GST: ₹ " + order.getVat_price());
        show(R.id.detail_packing, "Packing charges: ₹ " + order.getPacking_charges());
        show(R.id.detail_delivery, "Delivery charges: ₹ " + order.getDelivery_charges());
        show(R.id.detail_total, "Total: ₹ " + order.getGrand_total());

        RecyclerView rv_detail = findViewById(R.id.rv_detail);
        rv_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_detail.setAdapter(new TH_DetailView_Adapter(order.getCartDetailarray()));

        findViewById(R.id.detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each id passed here must belong to a TextView in activity_detail_view, because the view is
     * cast without a check.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** The order_status codes as TH_History_Adapter reads them. */
    private static String status(String s) {
        // The pattern [1-49] is a character class: it matches the single digits 1, 2, 3, 4 and 9,
        // not numbers up to 49. "5" or "6" reads as Dispatched, and any code not listed, such as
        // "12", is shown as the raw string.
        return s.equals("0") ? "Received" : s.matches("[1-49]") ? "Confirmed" : s.matches("[56]") ? "Dispatched"
                : s.equals("7") ? "Rejected by the restaurant" : s.equals("8") ? "Delivered"
                : s.equals("10") ? "Cancelled by the restaurant" : s.equals("11") ? "Cancelled by you" : s;
    }
}

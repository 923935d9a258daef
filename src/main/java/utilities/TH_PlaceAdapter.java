/*
 * Shows Google Places autocomplete predictions in a RecyclerView and reports row taps to the
 * hosting context. The Filter from getFilter runs performFiltering on a worker thread, where
 * getAutocomplete blocks on the predictions request and then on one place lookup per prediction to
 * get its address. publishResults runs on the UI thread and, only when there is at least one
 * result, replaces mResultList and refreshes the list. Each bound row shows the address and sends
 * the whole current list with the tapped position to PlaceAutoCompleteInterface.onPlaceClick.
 */
package utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dortavel.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class TH_PlaceAdapter extends RecyclerView.Adapter<TH_PlaceAdapter.PlaceViewHolder> implements Filterable {

    /**
     * Null until the first non-empty result is published; after that each new result replaces it
     * as a whole.
     */
    ArrayList<PlaceAutocomplete> mResultList;

    Context mContext;

    /**
     * Row layout resource; it must contain views with ids predictedRow and address for the view
     * holder.
     */
    private int layout;

    private GoogleApiClient mGoogleApiClient;

    private AutocompleteFilter mPlaceFilter;

    private LatLngBounds mBounds;

    PlaceAutoCompleteInterface mListener;
    /**
     * Scratch value overwritten by every placename call.
     */
    String name;
    private static final String TAG = "TH_PlaceAdapter";

    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);

    /**
     * The context is cast to PlaceAutoCompleteInterface, so constructing the adapter with a
     * context that does not implement it throws ClassCastException.
     */
    public TH_PlaceAdapter(Context context, int resource, GoogleApiClient googleApiClient,
                           LatLngBounds bounds, AutocompleteFilter filter) {
        mContext = context;
        layout = resource;
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
        mListener=(PlaceAutoCompleteInterface)mContext;
    }

    /**
     * Empties the list in place without notifying the RecyclerView, so rows on screen remain until
     * something triggers a notify.
     */
    public void clearList() {
        if (mResultList != null && mResultList.size() > 0) {
            mResultList.clear();
        }
    }

    /**
     * Only queries started after this call use the new bounds.
     */
    public void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint or a failed query leaves count at 0 and values null.
                FilterResults results = new FilterResults();
                // Skip the autocomplete query if no constraints are given.
                if (constraint != null) {
                    // Query the autocomplete API for the (constraint) search string.
                    ArrayList<PlaceAutocomplete> resultList = getAutocomplete(constraint);
                    if (resultList != null) {
                        // The API successfully returned results.
                        results.values = resultList;
                        results.count = resultList.size();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // When count is 0 the previous list stays on screen, so an empty or failed search
                // does not clear earlier results.
                if (results != null && results.count > 0) {
                    // The API returned at least one result, update the data.
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
        return filter;
    }

    /**
     * Blocks for up to 60 s per request, so it must run off the main thread; returns null when the
     * client is not connected or the predictions status is not successful.
     */
    private ArrayList<PlaceAutocomplete> getAutocomplete(CharSequence constraint) {

        if (mGoogleApiClient.isConnected()) {
            Log.e("", "Starting autocomplete query for: " + constraint);

            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                            mBounds, mPlaceFilter);


            Log.e("", "NOT status " + results.isCanceled());
            // Waits until the predictions arrive or 60 s pass; a timeout gives a non-success
            // status and takes the branch below.
            AutocompletePredictionBuffer autocompletePredictions = results
                    .await(60, TimeUnit.SECONDS);
            Log.e("", "NOT getStatus " + autocompletePredictions.getStatus());
            final Status status = autocompletePredictions.getStatus();


            if (!status.isSuccess()) {
                Log.e("", "Error getting autocomplete prediction API call: " + status.toString());
                // The buffer is released on the error path too, before returning null.
                autocompletePredictions.release();
                return null;
            }
            Log.i("", "Query completed. Received " + autocompletePredictions.getCount()
                    + " predictions.");
            Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
            // Pre-sized to the number of predictions.
            ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();
                Log.e("mResultList", "mResultList " + prediction.getPlaceTypes());

                // Each prediction causes another blocking lookup, so five predictions mean six
                // awaited calls in total; the description is whatever placename returns, which is
                // null when that lookup fails.
                resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), placename(mGoogleApiClient, prediction.getPlaceId())));
            }

            // Released only after ids and addresses are copied into plain PlaceAutocomplete
            // objects, because data in a Play Services buffer must not be used after release.
            autocompletePredictions.release();


            return resultList;
        }
        Log.e("", "Google API client is not connected for autocomplete query.");
        return null;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View convertView = inflater.inflate(layout, parent, false);
        return new PlaceViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        if (mResultList != null) {
            holder.mAddress.setText(mResultList.get(position).description);
        }

        // The listener reads mResultList when the tap happens and passes it along with the
        // position from this bind.
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPlaceClick(mResultList,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mResultList != null)
            return mResultList.size();
        else
            return 0;
    }

    /**
     * Throws when no results have been published yet or the position is out of range.
     */
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        public TextView mAddress;
        public RelativeLayout mParentLayout;

        public PlaceViewHolder(View v) {
            super(v);
            mParentLayout=v.findViewById(R.id.predictedRow);
            mAddress = v.findViewById(R.id.address);
        }
    }

    public interface PlaceAutoCompleteInterface {
        public void onPlaceClick(ArrayList<PlaceAutocomplete> resultList, int position);
    }

    /**
     * Pairs a place id with the text shown in the row.
     */
    public class PlaceAutocomplete {

        public CharSequence placeId;

        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        /**
         * Returns the description, so list widgets that use toString show the address.
         */
        @Override
        public String toString() {
            return description.toString();
        }
    }
    public String placename(GoogleApiClient googleApiClient, String placeid)
    {
        // Called from the filter's worker thread, so the place is awaited like the predictions.
        PlaceBuffer places = Places.GeoDataApi.getPlaceById(googleApiClient, placeid)
                .await(60, TimeUnit.SECONDS);
        // Reset first so a failed lookup returns null and not the previous address.
        name = null;
        if (places.getStatus().isSuccess()) {

            // Only the first place in the buffer is used.
            name = places.get(0).getAddress().toString();
            Log.e("places","places "+name);

        }

        // Released after the address string is copied out, on success and failure alike.
        places.release();
        return name;
    }
}

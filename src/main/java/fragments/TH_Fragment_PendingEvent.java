/*
 * Shows a fixed placeholder screen: onCreateView only inflates one layout into the container
 * without attaching it, and the fragment keeps no state.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortavel.R;

public class TH_Fragment_PendingEvent extends Fragment {



    @Nullable
    @Override
    public View onCreateView(LayoutInflater localLayoutInflater, @Nullable ViewGroup pager, @Nullable Bundle savedInstanceState)
    {
        return localLayoutInflater.inflate(R.layout.activity_events__comingsoon,pager,false);
    }
}

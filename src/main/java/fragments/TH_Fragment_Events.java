package fragments;

import androidx.fragment.app.Fragment;

public class TH_Fragment_Events extends Fragment {
}

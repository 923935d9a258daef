package fragments;

import androidx.fragment.app.Fragment;

public class TH_CartFragment extends Fragment {
    public static boolean visible;
}

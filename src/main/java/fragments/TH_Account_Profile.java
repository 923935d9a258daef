package fragments;

import androidx.fragment.app.Fragment;

public class TH_Account_Profile extends Fragment {
}

package com.dortavel;

import androidx.fragment.app.Fragment;

public class TH_GuestAccount extends Fragment {
}

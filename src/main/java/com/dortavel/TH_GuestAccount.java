/*
 * Profile tab for a user who is not logged in. Three buttons start the login, sign-up and help
 * screens. On every resume the saved user id is checked, and once a login or sign-up has stored a
 * real id, the tab replaces itself with TH_Account_Profile.
 */
package com.dortavel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fragments.TH_Account_Profile;

import utilities.TH_SavedPrefs;

/** Profile tab for a guest (user id "0"): log in, sign up, help. */
public class TH_GuestAccount extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guest_account, container, false);
        open(view, R.id.guest_login, TH_LoginController.class);
        open(view, R.id.guest_signup, TH_RegisterController.class);
        open(view, R.id.guest_help, TH_HelpActivity.class);
        return view;
    }

    private void open(View view, int id, final Class<?> screen) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }

    /** A sign-up verified by OTP comes back here with a user stored: show the profile instead. */
    @Override
    public void onResume() {
        super.onResume();
        // A guest is stored as user id "0"; any other id means someone has signed in.
        if (!new TH_SavedPrefs(getActivity()).getUser_id().equalsIgnoreCase("0")) {
            // Replaces this fragment in frameContainer, so the check does not run for it again
            // after the swap.
            getFragmentManager().beginTransaction()
                    .replace(R.id.frameContainer, new TH_Account_Profile(), "Profile").commit();
        }
    }
}

/*
 * Tests for the login screen against the shared backend, using the AccountTestSupport helpers to
 * type credentials, follow started activities, enter OTPs and send backend requests directly. A
 * successful login saves the user id and phone, moves a guest cart row to the new user, finishes
 * the screen and starts the menu activity. Refusals cover an empty phone, a wrong password and an
 * unverified account that is sent on to OTP verification. Forgot-password goes from a dialog
 * through OTP to TH_ForgotPass, and later logins check which password now works.
 */
package com.dortavel;

import static com.dortavel.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utilities.Database.TH_Database;
import utilities.TH_SavedPrefs;

@RunWith(RobolectricTestRunner.class)
public class TH_LoginControllerTest {
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private TH_LoginController login() {
        // Each test becomes a guest before the login screen is built, so it starts from the same
        // signed-out preferences.
        TestSupport.guestAt(12.9698, 77.75);
        return Robolectric.buildActivity(TH_LoginController.class).setup().get();
    }

    @Test
    public void logInSavesUserMovesGuestCartAndOpensMenu() {
        TH_Database db = new TH_Database(RuntimeEnvironment.getApplication());
        // A guest cart row stored before login; after login it is expected under user "1".
        db.insertItem("Rest", "c1", "Addr", "img", "101", "Paneer Tikka", "1", "180", "1", "180", "Paneer Tikka", "1", "", "", "", 0, "");
        TH_LoginController login = login();
        // The shared socket is dropped first, and the assertions below still expect a completed
        // login.
        TestSupport.socket().disconnect();
        logIn(login, "9876543210", "secret1");
        TestSupport.waitFor(login::isFinishing);
        TH_SavedPrefs prefs = new TH_SavedPrefs(login);
        assertEquals("1", prefs.getUser_id());
        // The ten digits typed are saved with the "+91-" prefix.
        assertEquals("+91-9876543210", prefs.getPhone());
        assertEquals(1, db.getAllCart("1").size());
        next(login, TH_MenuActivity.class);
    }

    @Test
    public void emptyPhoneWrongPasswordAndUnverifiedUserAreRefused() {
        TH_LoginController login = login();
        logIn(login, "", "secret1");
        // An empty phone is refused locally with a field error on the email view.
        assertEquals(login.getString(R.string.error_field_required), ((EditText) login.findViewById(R.id.email)).getError());
        logIn(login, "9876543210", "wrong1");
        TestSupport.waitFor(() -> "Invalid phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the saved user id at "0".
        assertEquals("0", new TH_SavedPrefs(login).getUser_id());
        logIn(login, "9123456780", "secret2");
        // ProgressDialog is itself an AlertDialog, so the wait skips it and stops at the real
        // prompt for the unverified account.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the prompt opens OTP verification with the phone exactly as typed, without
        // the prefix.
        assertEquals("9123456780", next(login, TH_OTPVerification.class).getStringExtra("phone"));
    }

    @Test
    public void forgotPasswordChangesItThroughOtp() throws Exception {
        // Registers the account by sending the signup request directly, bypassing the signup
        // screen.
        emit("usersignup", new JSONObject().put("full_name", "Mira").put("phone_no", "+91-9000000002")
                .put("email", "mira@example.com").put("password", "oldpass"));
        TH_LoginController login = login();
        login.findViewById(R.id.txt_frgtpwd).performClick();
        EditText phone = ShadowDialog.getLatestDialog().findViewById(R.id.et_forgotphn);
        // A nine-digit number is submitted first. The later checkedPerformClick fails the test
        // unless the submit button can still be clicked after that attempt.
        phone.setText("900000000");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forgotsubmit).performClick();
        phone.setText("9000000002");
        shadowOf(ShadowDialog.getLatestDialog().<View>findViewById(R.id.tv_forgotsubmit)).checkedPerformClick();
        // verify enters the OTP the backend issued; the OTP screen then finishes and starts
        // TH_ForgotPass.
        TH_OTPVerification otp = verify(next(login, TH_OTPVerification.class));
        TestSupport.waitFor(otp::isFinishing);
        TH_ForgotPass forgot = Robolectric.buildActivity(TH_ForgotPass.class, next(otp, TH_ForgotPass.class)).setup().get();
        ((EditText) forgot.findViewById(R.id.forgot_password)).setText("newpass");
        ((EditText) forgot.findViewById(R.id.forgot_confirm)).setText("newpass");
        forgot.findViewById(R.id.forgot_submit).performClick();
        TestSupport.waitFor(forgot::isFinishing);

        // After the change, the old password is refused and the new one logs in.
        logIn(login, "9000000002", "oldpass");
        TestSupport.waitFor(() -> "Invalid phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "9000000002", "newpass");
        TestSupport.waitFor(login::isFinishing);
        next(login, TH_MenuActivity.class);
    }
}

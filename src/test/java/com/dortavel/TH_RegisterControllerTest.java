/*
 * Drives sign-up from start to finish. The login screen's sign-up button opens registration. A
 * filled form leads to OTP verification, and a verified sign-up leaves the new user's name and
 * phone in saved preferences. A second sign-up with the same number must then be refused with a
 * toast.
 */
package com.dortavel;

import static com.dortavel.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utilities.TH_SavedPrefs;

@RunWith(RobolectricTestRunner.class)
public class TH_RegisterControllerTest {
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * Builds the registration screen from the intent the login screen started, so it opens the way
     * a user reaches it. Name, email and password are fixed here; only the phone varies between
     * calls.
     */
    private TH_RegisterController signUp(String phone) {
        TH_LoginController login = Robolectric.buildActivity(TH_LoginController.class).setup().get();
        login.findViewById(R.id.email_sign_up_button).performClick();
        TH_RegisterController register = Robolectric.buildActivity(TH_RegisterController.class,
                next(login, TH_RegisterController.class)).setup().get();
        String[] values = {"Nila Das", phone, "nila@example.com", "pass12"};
        int[] fields = {R.id.reg_name, R.id.reg_phone, R.id.reg_email, R.id.reg_password};
        for (int i = 0; i < 4; i++) ((EditText) register.findViewById(fields[i])).setText(values[i]);
        register.findViewById(R.id.reg_signup).performClick();
        return register;
    }

    @Test
    public void signUpVerifiesByOtpAndLogsIn() {
        // Sets location prefs and waits for a connected websocket before registering, because the
        // sign-up reply comes back over that socket.
        TestSupport.guestAt(12.9698, 77.75);
        TH_RegisterController register = signUp("9000000001");
        TestSupport.waitFor(register::isFinishing);
        // The OTP intent carries the typed phone and the Signup flag, which tell verification that
        // it is finishing a new account.
        Intent intent = next(register, TH_OTPVerification.class);
        assertEquals("9000000001", intent.getStringExtra("phone"));
        assertTrue(intent.getBooleanExtra("Signup", false));
        TH_OTPVerification otp = verify(intent);
        TestSupport.waitFor(otp::isFinishing);
        TH_SavedPrefs prefs = new TH_SavedPrefs(otp);
        assertEquals("Nila Das", prefs.getUser_name());
        // The saved phone gains the "+91-" prefix that the typed digits lack.
        assertEquals("+91-9000000001", prefs.getPhone());

        // The same number again: the first run already registered it, so the screen shows the
        // refusal instead of moving on.
        signUp("9000000001");
        TestSupport.waitFor(() -> "Phone number already registered".equals(ShadowToast.getTextOfLatestToast()));
    }
}

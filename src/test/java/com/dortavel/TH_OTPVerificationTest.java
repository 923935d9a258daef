/*
 * Tests for the OTP screen: opening it makes the backend issue a code for the phone, a wrong code
 * is refused with a toast, resend triggers another send, and a correct code finishes the screen
 * even when the socket was down at start. The backend's otpFor exposes the issued code, so the
 * tests can type it or a value that is surely wrong.
 */
package com.dortavel;

import static com.dortavel.AccountTestSupport.*;

import android.content.Intent;

import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TH_OTPVerificationTest {
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void wrongOtpIsRefusedAndResendAsksAgain() {
        Socket socket = TestSupport.socket();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TH_OTPVerification.class)
                .putExtra("phone", "9123456780").putExtra("Signup", true);
        TH_OTPVerification otp = Robolectric.buildActivity(TH_OTPVerification.class, intent).setup().get();
        // The code is issued asynchronously after the screen opens, so the test waits until the
        // backend holds one for the prefixed phone.
        TestSupport.waitFor(() -> Backend.otpFor("+91-9123456780") != null);
        String code = Backend.otpFor("+91-9123456780");
        // Adding one modulo 10000 and padding to four digits always gives a different code. For
        // example, "0042" becomes "0043" and "9999" becomes "0000".
        type(otp, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("OTP Not match"));

        AtomicInteger sent = new AtomicInteger();
        // The listener is attached after the first send, so the count of 1 can only come from the
        // resend.
        socket.on("returnsendotp", args -> sent.incrementAndGet());
        otp.findViewById(R.id.resnedotp).performClick();
        TestSupport.waitFor(() -> sent.get() == 1);
    }

    @Test
    public void otpIsAskedAndVerifiedOnceTheSocketConnects() throws Exception {
        // Registers the account first by sending the signup request directly.
        emit("usersignup", new JSONObject().put("full_name", "Noor").put("phone_no", "+91-9000000003")
                .put("email", "noor@example.com").put("password", "noorpass"));
        Socket socket = TestSupport.socket();
        // The socket is down when the screen opens; the wait below shows that the code is still
        // requested once it reconnects.
        socket.disconnect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TH_OTPVerification.class)
                .putExtra("phone", "9000000003").putExtra("Signup", true);
        TH_OTPVerification otp = Robolectric.buildActivity(TH_OTPVerification.class, intent).setup().get();
        TestSupport.waitFor(() -> Backend.otpFor("+91-9000000003") != null);
        // The socket is dropped again before the code is typed; the screen must still verify it
        // and finish.
        socket.disconnect();
        type(otp, Backend.otpFor("+91-9000000003"));
        TestSupport.waitFor(otp::isFinishing);
    }
}

package com.dortavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import io.socket.client.Socket;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** Drives the account screens: the app's socket, typing a login, the OTP boxes, a reply to a raw emit. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Emits as a screen would and waits for the backend's reply. */
    public static JSONObject emit(String event, JSONObject request) {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        Socket socket = TestSupport.socket();
        socket.once("return" + event, args -> reply.set((JSONObject) args[0]));
        socket.emit(event, request);
        TestSupport.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    public static void logIn(TH_LoginController login, String phone, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
    }

    /** Opens the OTP screen of the intent once it has asked for an OTP, and types that OTP. */
    public static TH_OTPVerification verify(Intent intent) {
        TestSupport.socket();
        TH_OTPVerification otp = Robolectric.buildActivity(TH_OTPVerification.class, intent).setup().get();
        String phone = "+91-" + intent.getStringExtra("phone");
        TestSupport.waitFor(() -> Backend.otpFor(phone) != null);
        type(otp, Backend.otpFor(phone));
        return otp;
    }

    public static void type(TH_OTPVerification otp, String code) {
        int[] boxes = {R.id.verify_editone, R.id.verify_edittwo, R.id.verify_editthr, R.id.verify_editfour};
        for (int i = 0; i < 4; i++) ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        otp.findViewById(R.id.verify_otp).performClick();
    }

    /** The next screen started by activity, past any permission request. */
    public static Intent next(Activity activity, Class<?> screen) {
        Intent intent;
        shadowOf(Looper.getMainLooper()).idle();
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + intent);
        }
        return intent;
    }
}

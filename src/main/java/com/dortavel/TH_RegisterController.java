/*
 * Signs up a new user over the shared socket. attemptSignup checks the four fields, then emits
 * "usersignup" with the name, the phone prefixed by "+91-", the email, the password and the
 * Firebase token. A "returnusersignup" listener passes each reply to handler_signup on the main
 * thread. When error is "0", the handler opens TH_OTPVerification with the phone as typed and
 * "Signup" set, then closes this screen; otherwise it shows the server's msg. onDestroy removes
 * the listener.
 */
package com.dortavel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

import utilities.TH_Application;
import utilities.customclass.MyEditText;
import utilities.customclass.Utils;

/**
 * Sign up: sends "usersignup" and, once the backend has stored the unverified user, opens the OTP
 * screen with the phone (without the "+91-" prefix, which that screen adds) and "Signup" = true.
 */
public class TH_RegisterController extends AppCompatActivity {

    MyEditText reg_name, reg_phone, reg_email, reg_password;
    Socket socket;
    Handler handler_signup;
    Emitter.Listener listener_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        reg_name = findViewById(R.id.reg_name);
        reg_phone = findViewById(R.id.reg_phone);
        reg_email = findViewById(R.id.reg_email);
        reg_password = findViewById(R.id.reg_password);
        socket = ((TH_Application) getApplicationContext()).getmSocket();
        if (!socket.connected()) {
            socket.connect();
        }

        // Runs on the main thread, where reading reg_phone and starting an activity are allowed.
        handler_signup = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Utils.dismissprogress();
                JSONObject jsonObject = (JSONObject) msg.obj;
                if (jsonObject.optString("error").equalsIgnoreCase("0")) {
                    Intent intent = new Intent(TH_RegisterController.this, TH_OTPVerification.class);
                    // The field text is passed as typed, not the "+91-" form used in the request.
                    intent.putExtra("phone", reg_phone.getText().toString());
                    intent.putExtra("Signup", true);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(TH_RegisterController.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Clears older listeners on this event before adding this one, so each reply is handled
        // once.
        socket.off("returnusersignup");
        socket.on("returnusersignup", listener_signup = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                handler_signup.sendMessage(handler_signup.obtainMessage(0, args[0]));
            }
        });

        findViewById(R.id.reg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.reg_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSignup();
            }
        });
    }

    private void attemptSignup() {
        MyEditText focusView = null;
        // Fields are checked from the bottom of the form up, so the last one flagged, the topmost
        // invalid field, gets focus. For example, an empty name and a short password mark both
        // fields and focus the name.
        for (MyEditText field : new MyEditText[]{reg_password, reg_email, reg_phone, reg_name}) {
            String value = field.getText().toString();
            // An empty field always gets the "required" message. The length and '@' tests apply
            // only to the password and email, and 0 means no error.
            int error = TextUtils.isEmpty(value) ? R.string.error_field_required
                    : field == reg_password && value.length() <= 4 ? R.string.error_invalid_password
                    : field == reg_email && !value.contains("@") ? R.string.error_invalid_email : 0;
            field.setError(error == 0 ? null : getString(error));
            if (error != 0) {
                focusView = field;
            }
        }
        if (focusView != null) {
            focusView.requestFocus();
            return;
        }
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("full_name", reg_name.getText().toString().trim());
            // The number is sent with the "+91-" prefix; the field holds only the local part.
            jsonobj.put("phone_no", "+91-" + reg_phone.getText().toString());
            jsonobj.put("email", reg_email.getText().toString().trim());
            jsonobj.put("password", reg_password.getText().toString());
            jsonobj.put("user_device_type", "Android");
            // If getToken returns null, JSONObject.put removes the key, so the request goes
            // without a token field.
            jsonobj.put("user_device_token", FirebaseInstanceId.getInstance().getToken());
            jsonobj.put("Method", "usersignup");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // handler_signup closes the progress dialog when the reply arrives.
        Utils.showprogress(this);
        socket.emit("usersignup", jsonobj, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only this instance's listener.
        socket.off("returnusersignup", listener_signup);
    }
}

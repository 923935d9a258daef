/*
 * Sets a new password for the phone number saved in prefs. onCreate connects the shared socket and
 * registers a "returnchangepassword" listener that passes each reply to handler_change. That
 * handler runs on the main thread, closes the progress dialog, and either finishes when error is
 * "0" or shows the server's msg. changePassword checks both fields before it emits
 * "changepassword", and onDestroy removes the listener.
 */
package com.dortavel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

import utilities.TH_Application;
import utilities.TH_SavedPrefs;
import utilities.customclass.MyEditText;
import utilities.customclass.Utils;

/**
 * New password after the OTP screen has verified the phone (which it saved in prefs); sends
 * "changepassword" and closes back to the login screen on success.
 */
public class TH_ForgotPass extends AppCompatActivity {

    MyEditText forgot_password, forgot_confirm;
    Socket socket;
    TH_SavedPrefs THSavedPrefs;
    /**
     * Created on the main thread, so replies sent from socket threads are handled there, where
     * Toast and finish can be called.
     */
    Handler handler_change;
    Emitter.Listener listener_change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        forgot_password = findViewById(R.id.forgot_password);
        forgot_confirm = findViewById(R.id.forgot_confirm);
        THSavedPrefs = new TH_SavedPrefs(this);
        socket = ((TH_Application) getApplicationContext()).getmSocket();
        if (!socket.connected()) {
            socket.connect();
        }

        handler_change = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Utils.dismissprogress();
                JSONObject jsonObject = (JSONObject) msg.obj;
                // Only the string "0" in error counts as success. A missing error field reads as
                // "" and goes to the failure branch.
                if (jsonObject.optString("error").equalsIgnoreCase("0")) {
                    Toast.makeText(TH_ForgotPass.this, "Password changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(TH_ForgotPass.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Drops any earlier listeners for this event, such as one left by another instance of this
        // screen, so each reply is handled once.
        socket.off("returnchangepassword");
        socket.on("returnchangepassword", listener_change = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // args[0] is the reply object; it rides as the message's obj for the handler to
                // cast.
                handler_change.sendMessage(handler_change.obtainMessage(0, args[0]));
            }
        });

        findViewById(R.id.forgot_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.forgot_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    private void changePassword() {
        String password = forgot_password.getText().toString();
        forgot_password.setError(null);
        forgot_confirm.setError(null);
        // Passwords of four characters or fewer are refused. An empty one gets the "required"
        // message rather than the "invalid" one.
        if (password.length() <= 4) {
            forgot_password.setError(getString(password.isEmpty() ? R.string.error_field_required : R.string.error_invalid_password));
            forgot_password.requestFocus();
            return;
        }
        // Checked only after the length test, so the mismatch error appears only for a password
        // long enough to pass.
        if (!password.equals(forgot_confirm.getText().toString())) {
            forgot_confirm.setError(getString(R.string.error_password_mismatch));
            forgot_confirm.requestFocus();
            return;
        }
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("phone_no", THSavedPrefs.getPhone());
            jsonobj.put("password", password);
            jsonobj.put("Method", "changepassword");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog stays up until handler_change receives the reply.
        Utils.showprogress(this);
        socket.emit("changepassword", jsonobj, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only this instance's listener, leaving any other live screen's listener in
        // place.
        socket.off("returnchangepassword", listener_change);
    }
}

/*
 * Runs the phone-number code screen: it asks the server, over the app-wide Socket.IO connection,
 * to send a code to the number passed in the launching intent, collects four characters from four
 * boxes, and sends them back for checking. Server replies arrive as returnsendotp and
 * returnverifyOTP events on the socket's thread, and each listener wraps the JSON in a Message for
 * a Handler that runs on the main thread, where the reply is parsed and the UI updated. A passing
 * check stores the user's details in saved preferences and the local database, then either closes
 * the screen or opens TH_ForgotPass, depending on Signup. Listeners are registered in onCreate and
 * removed in onDestroy.
 */
package com.dortavel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appsee.Appsee;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_SavedPrefs;
import utilities.customclass.Utils;

/**
 * Expects intent extras phone, which gets the +91- prefix added here, and the boolean Signup.
 */
public class TH_OTPVerification extends AppCompatActivity {

    /**
     * The four code boxes; the code is always joined in the order one, two, thr, four, whatever
     * the field order here.
     */
    EditText verify_editone;
    EditText verify_edittwo;
    EditText verify_editfour;
    EditText verify_editthr;
    TextView phonnumber;
    ImageView otp_back;
    Button verify_otp;

    TextView resnedotp;



    TH_SavedPrefs THSavedPrefs;
    TH_Application THApplication;
    Socket socket;

    String phone = "";
    String AppVersion;
    /**
     * Built once in onCreate as "+91-" + phone, for example "12345" gives "+91-12345"; the same
     * string is shown and sent as phone_no in both requests.
     */
    String phonenum;

    /**
     * Created in handlers() from onCreate, so they run on the main thread's Looper; the socket
     * listeners post to them so Toasts and activity changes happen on the UI thread.
     */
    Handler handler_otp;
    Handler handler_returnverifyotp;
    /**
     * Kept so onDestroy can remove exactly these listener instances and not others on the shared
     * socket.
     */
    Emitter.Listener listener_otp, listener_returnverifyotp;


    /**
     * Written by both listeners on the socket thread; each Message carries its own reference, so
     * the handlers never read this field.
     */
    JSONObject jobj;
    TH_Database THDatabase;

    /**
     * Only "1" lets the success path leave this screen.
     */
    String is_verify;

    /**
     * Chooses the success path: true closes back to the launching screen, false opens password
     * reset.
     */
    Boolean Signup = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);
        Appsee.start();

        THApplication = (TH_Application)getApplicationContext();
        THSavedPrefs = new TH_SavedPrefs(this);
        // The socket comes from the Application object, so it outlives this activity; this class
        // connects it when needed but never disconnects it.
        socket = THApplication.getmSocket();
        THDatabase = new TH_Database(this);

        // Sent as app_version with sendotp only, not with verifyOTP.
        AppVersion = "15";

        // Must run before phonnumber.setText and clicks(), which both use the views it looks up.
        ids();

        if (getIntent()!= null){
            phone = getIntent().getExtras().getString("phone");
            Signup = getIntent().getExtras().getBoolean("Signup");
            Log.e("phone",phone);
        }

        phonenum = "+91-"+phone;

        phonnumber.setText(phonenum);


        clicks();
        // Runs before getotp() and sendotp(), so both Handler fields are set before any listener
        // can post a reply to them.
        handlers();
        getotp();
        // The first code is requested as soon as the screen opens; the resend link repeats the
        // same request.
        sendotp();



    }



    /**
     * Builds the two reply handlers; the no-argument Handler constructor binds each to the calling
     * thread's Looper, which is the main thread because this is called from onCreate.
     */
    private void handlers() {

        handler_otp = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Dismisses the progress shown by the resend link; on the first request from
                    // onCreate none was shown.
                    Utils.dismissprogress();
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONArray jArray = jsonObject.getJSONArray("user_info");
                    // getJSONArray and getJSONObject(0) throw JSONException when user_info is
                    // missing or empty, which is caught below; optString gives "" for a missing
                    // otp, so the loop runs zero times.
                    String  otp_no =  jArray.getJSONObject(0).optString("otp");

                    // The received code is only logged; the boxes are left as the user typed them.
                    char ca[] = otp_no.toCharArray();
                    for(int i=0;i<ca.length;i++) {
                        Log.e("char ", "ca " + ca);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };



        handler_returnverifyotp = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Dismisses the progress shown by the verify button.
                    Utils.dismissprogress();
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());

                    // Error codes are compared as strings; "104" shows the server text from
                    // user_info, closes the screen only when that text contains "user doesn't
                    // exist", and returns so the success branch never tries to read user_info as
                    // an array.
                    if (jsonObject.optString("error").equalsIgnoreCase("104")){
                        String  error_msg = jsonObject.optString("user_info");
                        Toast.makeText(THApplication,error_msg, Toast.LENGTH_SHORT).show();

                        if (error_msg.contains("user doesn't exist")){
                            finish();
                        }
                        return;
                    }

                    if (jsonObject.optString("error").equalsIgnoreCase("100")){


                    }

                    // "105" means a wrong code: a Toast is shown and the user can retry; any other
                    // error value, "100" or none included, falls into the else branch and is
                    // treated as success.
                    if (jsonObject.optString("error").equalsIgnoreCase("105")){

                        Toast.makeText(TH_OTPVerification.this, "OTP Not match" + jsonObject.optString("body"),Toast.LENGTH_SHORT).show();


                    }else {

                        // Each field comes from the first user_info entry; if user_info is missing
                        // or not an array, this first line throws before any preference is
                        // written, and optString stores "" for absent fields.
                        THSavedPrefs.setUser_id(jsonObject.getJSONArray("user_info").getJSONObject(0).optString("id"));
                        THSavedPrefs.setUser_name(jsonObject.getJSONArray("user_info").getJSONObject(0).optString("full_name"));
                        THSavedPrefs.setPhone(jsonObject.getJSONArray("user_info").getJSONObject(0).optString("phone_no"));
                        THSavedPrefs.setPassword(jsonObject.getJSONArray("user_info").getJSONObject(0).optString("password"));
                        THSavedPrefs.setUser_email(jsonObject.getJSONArray("user_info").getJSONObject(0).optString("email"));

                        is_verify = jsonObject.getJSONArray("user_info").getJSONObject(0).optString("is_verify");

                        Log.e("is_verify",is_verify);

                        Log.e("userId", THSavedPrefs.getUser_id());
                        // Runs after setUser_id, so getUser_id returns the id just saved from the
                        // reply.
                        THDatabase.updateUserId(THSavedPrefs.getUser_id());
                        Log.e("UpdateuserId", THSavedPrefs.getUser_id());


                        // Any value other than "1" keeps the user on this screen with the details
                        // already saved.
                        if (is_verify.equals("1")) {

                            // The forgot-password path calls finish after starting TH_ForgotPass,
                            // so Back from there does not return here.
                            if (Signup){
                                finish();
                            }else {
                                Intent intent = new Intent(TH_OTPVerification.this, TH_ForgotPass.class);
                                startActivity(intent);
                                finish();
                            }


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

    }



    /**
     * Wires focus movement between the four boxes and the back, verify and resend controls.
     */
    private void clicks() {




        verify_editone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Only when this box holds exactly one character, focus jumps to the first empty
                // later box, for example box two filled and box thr empty gives thr; with all
                // filled focus stays, and clearing a box never moves focus back.
                if (s.length() == 1 && verify_edittwo.getText().toString().length() == 0) {

                    verify_edittwo.requestFocus();

                }else if (s.length() == 1 && verify_editthr.getText().toString().length() == 0) {
                    verify_editthr.requestFocus();

                }else if (s.length() == 1 && verify_editfour.getText().toString().length() == 0) {
                    verify_editfour.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        verify_edittwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule as box one, starting from box thr.
                if (s.length() == 1 && verify_editthr.getText().toString().length() == 0) {
                    verify_editthr.requestFocus();

                }else if (s.length() == 1 && verify_editfour.getText().toString().length() == 0) {
                    verify_editfour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        verify_editthr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1 && verify_editfour.getText().toString().length() == 0) {
                    verify_editfour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        verify_editfour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The last box hides the keyboard instead of moving focus; verification still
                // waits for the button.
                if (s.length() == 1){

                    Utils.hideSoftKeyboard(TH_OTPVerification.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });









        otp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four boxes must be non-empty; the contents are not checked to be digits.
                if (verify_editone.getText().length() == 0 || verify_editthr.getText().length()==0 || verify_edittwo.getText().length() == 0 || verify_editfour.getText().length() == 0) {

                    Toast.makeText(TH_OTPVerification.this, getString(R.string.enterotp), Toast.LENGTH_SHORT).show();


                } else {

                    Utils.showprogress(TH_OTPVerification.this);

                    // Joined in box order, for example "4", "7", "0", "2" gives "4702".
                    verifyotp(verify_editone.getText().toString() + verify_edittwo.getText().toString() + verify_editthr.getText().toString() + verify_editfour.getText().toString());




                }
            }
        });


        resnedotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This progress is dismissed by handler_otp when the returnsendotp reply arrives.
                Utils.showprogress(TH_OTPVerification.this);

                sendotp();
            }
        });


    }

    private void ids() {

        verify_editone = findViewById(R.id.verify_editone);
        verify_edittwo = findViewById(R.id.verify_edittwo);
        verify_editfour = findViewById(R.id.verify_editfour);
        verify_editthr = findViewById(R.id.verify_editthr);

        phonnumber = findViewById(R.id.phonnumber);

        otp_back = findViewById(R.id.otp_back);
        verify_otp = findViewById(R.id.verify_otp);
        resnedotp = findViewById(R.id.resnedotp);



    }


    /**
     * Requests a new code for phonenum; the reply comes back through the returnsendotp listener
     * set up in getotp().
     */
    public void sendotp(){

        // connect() returns without waiting for the connection, and the registered connect
        // callback does nothing, so the send below is issued straight away.
        if(!socket.connected()){
            socket.connect();
            socket.once(io.socket.client.Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {

                }
            });
        }

        final JSONObject jsonObject = new JSONObject();
        try{

            jsonObject.put("phone_no", phonenum);
            jsonObject.put("app_version", AppVersion);
            // Method repeats the event name inside the payload.
            jsonObject.put("Method","sendotp");

                Log.e("sendotp", "sendotp " + jsonObject);

            // While the socket connects it keeps what is sent and sends it once connected.
            Log.e("jsonobj", "json " + jsonObject);

            // send() emits the object as the "message" event and emit() below sends it again as
            // "sendotp", so the server receives both events.
            socket.send(jsonObject);

            // The Ack callback is empty; results are only handled by the returnsendotp listener.
            socket.emit("sendotp", jsonObject,  new Ack() {
                @Override
                public void call(Object... args) {

                }
            });
        }catch(Exception e){
            // Errors from building the JSON or from the socket are only logged.
            e.printStackTrace();
        }
    }

    /**
     * Sends the joined code with the same phone_no used for sendotp; the result comes back through
     * the returnverifyOTP listener.
     */
    public void verifyotp(String otp){

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("phone_no", phonenum);
            jsonObject.put("otp", otp);
            jsonObject.put("Method", "verifyOTP");

            Log.e("jsonobj", "json verifyOTP request");

            // Same connect-if-needed step as sendotp, without a connect callback.
            if (!socket.connected()) {
                socket.connect();
            }
            socket.send(jsonObject);
            // Both "message" and "verifyOTP" are emitted with the same payload; the empty Ack
            // leaves handling to the listener.
            socket.emit("verifyOTP", jsonObject, new Ack() {
                @Override
                public void call(Object... args) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the two reply listeners; onCreate calls it before the first sendotp so the first
     * reply is not missed.
     */
    public void getotp(){


        // off(event) without a listener removes every listener for that event on the shared
        // socket, such as ones left by an earlier instance of this screen, so each reply reaches a
        // single handler.
        if(socket.hasListeners("returnsendotp")){

            socket.off("returnsendotp");
        }
        socket.on("returnsendotp", listener_otp = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Log.e("returnsendotp", "returnsendotp received");

                // Runs on the socket's thread; args[0] is cast to JSONObject and handed to the
                // main-thread handler instead of touching views here.
                jobj = (JSONObject) args[0];

                Message msg = new Message();
                msg.obj = jobj;
                handler_otp.sendMessage(msg);
            }
        });




        if(socket.hasListeners("returnverifyOTP")){

            socket.off("returnverifyOTP");
        }
        socket.on("returnverifyOTP", listener_returnverifyotp = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Log.e("returnverifyOTP", "returnverifyOTP received");

                // Same hand-off for the verification reply, to handler_returnverifyotp.
                jobj = (JSONObject) args[0];

                Message msg = new Message();
                msg.obj = jobj;
                handler_returnverifyotp.sendMessage(msg);
            }
        });




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only this instance's listeners; the shared socket itself stays connected.
        socket.off("returnsendotp", listener_otp);
        socket.off("returnverifyOTP", listener_returnverifyotp);
    }

}

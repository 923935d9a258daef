/*
 * Logs a user in by phone number and password over a socket connection shared through the
 * application object. onCreate wires the views, connects the socket and registers a
 * "returnuserlogin" listener before any request can go out. attemptLogin checks the fields, and
 * login sends the credentials, device token and GPS position as a "userlogin" request. The reply
 * reaches handler_login on the main thread, which sends the user to OTP verification, shows an
 * error, or saves the user to prefs and the database and opens the menu. A location-permission
 * check runs at start, and a forgot-password dialog passes the typed phone number to the OTP
 * screen.
 */
package com.dortavel;

import static android.Manifest.permission.READ_CONTACTS;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appsee.Appsee;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_GPSTracker;
import utilities.TH_SavedPrefs;
import utilities.customclass.MyEditText;
import utilities.customclass.Utils;

/**
 * Fields carry state between onCreate, the socket listener and the main-thread handler, so the
 * listener only works once onCreate has assigned handler_login.
 */
public class TH_LoginController extends AppCompatActivity {

    /**
     * Request code passed with the contacts request in mayRequestContacts;
     * onRequestPermissionsResult only acts on PERMISSIONS_REQUEST.
     */
    private static final int REQUEST_READ_CONTACTS = 0;
    private static final String[] DUMMY_CREDENTIALS = new String[]{
            "foo@example.com:hello", "bar@example.com:world"
    };
    /**
     * Request code that onRequestPermissionsResult matches to continue with the GPS check after
     * the user answers.
     */
    private static final int PERMISSIONS_REQUEST = 1;
    /**
     * Both permissions are requested together, but the result handler only looks at fine location.
     */
    private static String[] PERMISSIONS_REQUIRED = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public static String TAG;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int Storage_PERMISSION_REQUEST_CODE = 2;
    private static final String IMAGE_DIRECTORY = "/Doc";
    Dialog dialog;
    EditText et_forgotphn;
    TextView tv_forgotsubmit;
    /**
     * Taken from the "From" extra; the value "Cart" makes a successful login just finish,
     * returning to the screen that opened this one.
     */
    String from;
    ImageView back_button;
    TextView txt_frgtpwd;

    // UI references.
    private MyEditText mEmailView;
    private MyEditText mPasswordView;
    private View mProgressView;
    private Snackbar mSnackbarPermissions;
    private Snackbar mSnackbarGps;
    private FirebaseAuth mAuth;
    LinearLayout intentsignup;
    LinearLayout loginlogo;
    Socket socket;
    JSONObject jobj;
    TH_Application THApplication;
    TH_SavedPrefs THSavedPrefs;
    TH_Database THDatabase;
    /**
     * Socket.IO callbacks run off the main thread, so replies are posted here to touch views and
     * start activities safely.
     */
    Handler handler_login;
    /**
     * Kept so onDestroy can remove exactly this listener and leave others on the shared socket in
     * place.
     */
    Emitter.Listener listener_login;
    TH_GPSTracker THGpsTracker;

    /**
     * Position set and logged in onCreate when tracking is on; login reads the tracker's getters
     * directly instead.
     */
    String token;
    Double current_Latitude;
    Double Current_Longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        Appsee.start();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Firebase is initialised before the token and FirebaseAuth lookups below, which need a
        // default app.
        FirebaseApp.initializeApp(TH_LoginController.this);
        if (getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("From");

            for (String key : getIntent().getExtras().keySet()) {
                // Bundle.getString returns null for extras that are not strings, so non-string
                // values log as null.
                String value = getIntent().getExtras().getString(key);
                Log.e(TAG, "***Key: " + key + " *** Value: " + value);
            }
        }

        txt_frgtpwd = findViewById(R.id.txt_frgtpwd);
        back_button = findViewById(R.id.back_button);
        // The token can still be null this early; attemptLogin reads it again just before each
        // login.
        devicetoken = FirebaseInstanceId.getInstance().getToken();

        mAuth = FirebaseAuth.getInstance();
        THApplication = (TH_Application) getApplicationContext();
        THSavedPrefs = new TH_SavedPrefs(TH_LoginController.this);
        THGpsTracker = new TH_GPSTracker(TH_LoginController.this);
        // The socket belongs to the application, so its connection and listeners outlive this
        // activity.
        socket = THApplication.getmSocket();
        initSockets();
        checkLocationPermission();
        mEmailView = findViewById(R.id.email);

        THDatabase = new TH_Database(this);

        mPasswordView = findViewById(R.id.password);

        loginlogo = findViewById(R.id.loginlogo);
        // The keyboard's done action runs the same validation and login path as the sign-in
        // button.
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        // The reply listener is in place before the user can trigger a login, so no response is
        // missed.
        getlogin();


        txt_frgtpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPasswordAlert();
            }
        });

        Button mEmailSignInButton = findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mProgressView = findViewById(R.id.login_progress);

        intentsignup = findViewById(R.id.intentsignup);
        intentsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing here means back from the register screen does not return to login; the
                // sign-up button below does the same.
                startActivity(new Intent(TH_LoginController.this, TH_RegisterController.class));
                finish();

            }
        });

        View mSignUpInButton = findViewById(R.id.email_sign_up_button);
        mSignUpInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TH_LoginController.this, TH_RegisterController.class));
                finish();
            }
        });

        loginlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(TH_LoginController.this);
            }
        });

        // This local tracker shadows the field and is only used to read the current position here.
        TH_GPSTracker THGpsTracker = new TH_GPSTracker(TH_LoginController.this);

        // When tracking is off, the position fields stay null and only a toast is shown.
        if (THGpsTracker.getIsGPSTrackingEnabled()) {
            current_Latitude = Double.valueOf(String.valueOf(THGpsTracker.latitude));
            Log.e("lat", String.valueOf(current_Latitude));
            Current_Longitude = Double.valueOf(String.valueOf(THGpsTracker.longitude));
            Log.e("lng", String.valueOf(Current_Longitude));
        } else {
            Toast.makeText(TH_LoginController.this, "Gps Tracker is not On", Toast.LENGTH_SHORT).show();
        }

        // Created on the main thread, so handleMessage runs there.
        handler_login = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                try {
                    // The progress shown by login is dismissed first, so it closes even if parsing
                    // below throws.
                    Utils.dismissprogress();

                    // Parsing the string form gives a fresh object, separate from the shared jobj
                    // field.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // With error "0", body is either the text "Your account not verified" or an
                    // array of user records; optString turns an array into its JSON text, so the
                    // comparison fails and the array branch runs.
                    if (jsonObject.optString("error").equalsIgnoreCase("0")) {
                        if (jsonObject.optString("body").equalsIgnoreCase("Your account not verified")) {
                            Intent i = new Intent(TH_LoginController.this, TH_OTPVerification.class);
                            // Removes the field's prefix, e.g. "+91-9000000000" becomes
                            // "9000000000".
                            i.putExtra("phone", mEmailView.getText().toString().replace("+91-", ""));
                            startActivity(i);
                            finish();
                        } else {
                            // Each field comes from the first record in body; a body that is not
                            // an array throws JSONException, which the catch below only prints.
                            THSavedPrefs.setUser_id(jsonObject.getJSONArray("body").getJSONObject(0).optString("id"));
                            THSavedPrefs.setUser_name(jsonObject.getJSONArray("body").getJSONObject(0).optString("full_name"));
                            THSavedPrefs.setPhone(jsonObject.getJSONArray("body").getJSONObject(0).optString("phone_no"));
                            THSavedPrefs.setPassword(jsonObject.getJSONArray("body").getJSONObject(0).optString("password"));
                            THSavedPrefs.setUser_email(jsonObject.getJSONArray("body").getJSONObject(0).optString("email"));
                            // The database is updated with the new id right after prefs, reading
                            // it back from prefs.
                            THDatabase.updateUserId(THSavedPrefs.getUser_id());

                            if (from != null && from.equalsIgnoreCase("Cart")) {
                                finish();
                            } else {
                                Intent intnt = new Intent(TH_LoginController.this, TH_MenuActivity.class);
                                startActivity(intnt);
                                finish();
                            }
                        }
                    }
                    // Error "100" carries its human-readable text in msg; only the
                    // unverified-account text leads to OTP, and any other text is shown as a
                    // toast.
                    if (jsonObject.optString("error").equalsIgnoreCase("100")) {
                        String topic = jsonObject.optString("body");

                        String msgg = jsonObject.optString("msg");
                        if (msgg.equals("Your account not verified")) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(TH_LoginController.this);
                            builder.setMessage("Your Mobile no. is not verified yet, please verify ")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Strips the listed symbols and then every "91-", e.g.
                                            // "+91-9000000000" becomes "91-9000000000" and then
                                            // "9000000000".
                                            String edphn = mEmailView.getText().toString().replaceAll("[|?*<\":>+\\[\\]/']", "").replaceAll("91-", "");
                                            Intent intnt = new Intent(TH_LoginController.this, TH_OTPVerification.class);
                                            intnt.putExtra("phone", edphn);
                                            // Unlike the error "0" path, this one marks the OTP
                                            // screen as a sign-up verification.
                                            intnt.putExtra("Signup", true);
                                            startActivity(intnt);
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();


                        } else {
                            Toast.makeText(TH_LoginController.this, msgg, Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        };

        // Puts the cursor at the end of any existing text before the prefix watcher is attached.
        Selection.setSelection(mEmailView.getText(), mEmailView.getText().length());

        mEmailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Keeps the "+91-" prefix on any non-empty input: typing "9" into an empty field
                // becomes "+91-9", and deleting back to just "+91-" clears the field. setText
                // re-enters this watcher, but the second pass sees the prefix or an empty field
                // and changes nothing, so it does not loop.
                String textFieldNumber = mEmailView.getText().toString();
                if (mEmailView.getText().toString().equals("+91-")) {
                    mEmailView.setText("");
                    Selection.setSelection(mEmailView.getText(), mEmailView.getText().length());
                } else if (!textFieldNumber.startsWith("+91-") && textFieldNumber.length() > 0) {
                    // charSequence is the full new text, so the prefix is put before everything
                    // typed so far.
                    mEmailView.setText("+91-" + charSequence.toString());
                    Selection.setSelection(mEmailView.getText(), mEmailView.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Builds a centred, lightly dimmed dialog. Any edit re-enables submit; a click with fewer than
     * 10 characters disables it until the next edit, otherwise the raw text goes to the OTP screen
     * and the dialog closes.
     */
    public void ForgotPasswordAlert() {
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears only the keep-screen-on bit and leaves the other window flags as they are.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        wlp.dimAmount = 0.1F;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.forgotpaswd);
        et_forgotphn = dialog.findViewById(R.id.et_forgotphn);
        tv_forgotsubmit = dialog.findViewById(R.id.tv_forgotsubmit);
        et_forgotphn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tv_forgotsubmit.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_forgotsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_forgotphn.getText().length() < 10) {
                    tv_forgotsubmit.setEnabled(false);

                } else {
                    tv_forgotsubmit.setEnabled(true);
                    Intent i = new Intent(TH_LoginController.this, TH_OTPVerification.class);
                    i.putExtra("phone", et_forgotphn.getText().toString());
                    startActivity(i);

                    dialog.dismiss();

                }

            }
        });
        dialog.show();
    }


    /**
     * When fine location is already granted, the GPS check runs at once; otherwise it runs from
     * onRequestPermissionsResult after the user grants it.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_REQUIRED,
                    PERMISSIONS_REQUEST);
        } else {
            checkGpsEnabled();
        }
    }

    /**
     * Does nothing when the GPS provider is off; when it is on, any GPS snackbar is cleared first.
     */
    private void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            resolveGpsError();
            startLocationService();
        }
    }

    private void startLocationService() {
        PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);

        Intent serviceIntent = new Intent();
    }

    /**
     * Nulling after dismiss makes repeat calls no-ops.
     */
    private void resolveGpsError() {
        if (null != mSnackbarGps) {
            mSnackbarGps.dismiss();
            mSnackbarGps = null;
        }
    }

    private void resolvePermissionsError() {
        if (null != mSnackbarPermissions) {
            mSnackbarPermissions.dismiss();
            mSnackbarPermissions = null;
        }
    }

    /**
     * Without a focused view there is no window token to pass, so nothing is hidden.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when no request is needed, either before Android M or when already
     * granted; otherwise it asks for the permission, directly or from the snackbar's OK action,
     * and returns false.
     */
    private boolean mayRequestContacts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (shouldShowRequestPermissionRationale(READ_CONTACTS)) {
            Snackbar.make(mEmailView, R.string.permission_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.M)
                        public void onClick(View v) {
                            requestPermissions(new String[]{READ_CONTACTS}, REQUEST_READ_CONTACTS);
                        }
                    });
        } else {
            requestPermissions(new String[]{READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
        return false;

    }

    /**
     * Permissions and results are paired by index; only a granted fine-location entry continues to
     * the GPS check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    resolvePermissionsError();
                    checkGpsEnabled();
                }
            }
        }
    }

    /**
     * The password is checked only when it is not empty, and the email is checked second, so its
     * error wins the focus. For example, an empty email with password "abc" marks both fields and
     * focuses the email field.
     */
    private void attemptLogin() {

        mEmailView.setError(null);
        mPasswordView.setError(null);
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }
        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        }

        if (cancel) {
            // focusView is never null here, because every branch that sets cancel also sets it.
            focusView.requestFocus();
        } else {
            devicetoken = FirebaseInstanceId.getInstance().getToken();
            login();
        }


    }

    /**
     * Accepts any text containing "@".
     */
    private boolean isEmailValid(String email) {
        return email.contains("@");
    }

    /**
     * Needs at least five characters: "12345" passes and "1234" fails.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * Read in onCreate and read again before each login in case it was null earlier.
     */
    String devicetoken;

    /**
     * Connects the shared socket only when it is down, so an existing connection from another
     * screen is reused.
     */
    private void initSockets() {
        if (!socket.connected()) {
            socket.connect();
            socket.once("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                }
            });
        }
    }

    /**
     * Spaces are removed from the phone, e.g. "+91-900 000" becomes "+91-900000". Latitude and
     * longitude go out as strings. The same object is sent both as a plain message and as a
     * "userlogin" event with an empty acknowledgement; the progress shown here is dismissed by
     * handler_login when the reply arrives.
     */
    public void login() {
        Utils.hideSoftKeyboard(this);
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("phone_no", mEmailView.getText().toString().replaceAll(" ", ""));
            jsonobj.put("password", mPasswordView.getText().toString());
            jsonobj.put("user_device_type", "Android");
            jsonobj.put("user_device_token", devicetoken);
            jsonobj.put("user_lat", THGpsTracker.getLatitude() + "");
            jsonobj.put("user_long", THGpsTracker.getLongitude() + "");
            jsonobj.put("Method", "userlogin");

            Log.e("jsonobj", socket.connected() + " jsonobj " + jsonobj.optString("Method"));
            // While the socket connects it keeps what is sent and sends it once connected.
            if (!socket.connected()) {
                socket.connect();
            }
            Utils.showprogress(TH_LoginController.this);
            socket.send(jsonobj);

            socket.emit("userlogin", jsonobj, new Ack() {
                @Override
                public void call(Object... args) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * off before on removes every "returnuserlogin" listener, including ones left on the shared
     * socket by an earlier instance, so each reply is handled once.
     */
    public void getlogin() {
        if (socket.hasListeners("returnuserlogin")) {
            socket.off("returnuserlogin");
        }

        socket.on("returnuserlogin", listener_login = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The reply is expected to be a JSONObject in the first argument; the handler
                // re-parses its string form.
                jobj = (JSONObject) args[0];
                Log.e("returnuserlogin", "returnuserlogin received");
                Message msg = new Message();
                msg.obj = jobj;
                handler_login.sendMessage(msg);
            }
        });
    }

    /**
     * Removes only this instance's listener from the long-lived socket, so later replies do not
     * reach a destroyed activity's handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        socket.off("returnuserlogin", listener_login);
    }

}

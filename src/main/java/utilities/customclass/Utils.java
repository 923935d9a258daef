package utilities.customclass;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * The one progress dialog of the app; showprogress replaces it, dismissprogress closes it.
     */
    private static ProgressDialog progressDialog;

    public static void showprogress(Context context) {
        dismissprogress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissprogress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean checkPermissionForFineLocation(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the current time lies in the window from start to end, both "HH:mm" and inclusive.
     * The end comes first, as in an item_timing "start-end" split and passed as [1], [0]. A window
     * whose end is before its start runs past midnight.
     */
    public static boolean isTimeInterval(String end, String start) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        Date from = format.parse(start);
        Date to = format.parse(end);
        Date now = format.parse(format.format(new Date()));
        if (to.before(from)) {
            return !now.before(from) || !now.after(to);
        }
        return !now.before(from) && !now.after(to);
    }
}

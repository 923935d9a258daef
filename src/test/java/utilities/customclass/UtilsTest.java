/*
 * Checks Utils.isTimeInterval against windows an hour or two around the current time, built as
 * "HH:mm" strings.
 */
package utilities.customclass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class UtilsTest {

    /** Calls Utils.isTimeInterval the way TH_Adapter_Catlist does with item_timing "start-end". */
    private static boolean available(int startHours, int endHours) throws Exception {
        String timing = at(startHours) + "-" + at(endHours);
        // The end time goes first and the start time second, in the same order as the caller the
        // helper copies.
        return Utils.isTimeInterval(timing.split("-")[1].trim(), timing.split("-")[0].trim());
    }

    private static String at(int hoursFromNow) {
        Calendar c = Calendar.getInstance();
        // Adding hours can cross midnight: at 23:30, at(1) gives "00:30".
        c.add(Calendar.HOUR_OF_DAY, hoursFromNow);
        return new SimpleDateFormat("HH:mm", Locale.US).format(c.getTime());
    }

    @Test
    public void nowInsideBeforeAndAfterTheWindow() throws Exception {
        assertTrue(available(-1, 1));
        assertFalse(available(1, 2));
        assertFalse(available(-2, -1));
    }
}

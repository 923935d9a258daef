/*
 * Builds the manifest's launcher activity after starting the backend and waits until its banner
 * pager has an adapter. It then prints the saved location, each banner title read by reflection
 * from the private bannerlist field, and which of four tiles are shown.
 */
package com.dortavel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.FoodBanner_GteSet;

/**
 * The start command (README): launches the manifest's launcher through TH_Application, with the
 * backend stand-in on loopback, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class comes from the resolved launch intent, so the test follows whatever
        // the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewPager banners = home.findViewById(R.id.viewpagerImage);
        // A non-null adapter is taken as the sign that the banners have arrived, so bannerlist is
        // read only after this wait.
        TestSupport.waitFor(() -> banners.getAdapter() != null);
        System.out.println("== " + launcher.getSimpleName() + " ==");
        CharSequence place = ((TextView) home.findViewById(R.id.tv_location)).getText();
        System.out.println("Location: " + (place.length() > 0 ? place : "(none saved yet)"));
        // getDeclaredField finds only fields declared on the launcher class itself, not inherited
        // ones.
        java.lang.reflect.Field list = launcher.getDeclaredField("bannerlist");
        list.setAccessible(true);
        for (Object banner : (Iterable<?>) list.get(home)) {
            System.out.println("Banner: " + ((FoodBanner_GteSet) banner).getBanner_title());
        }
        for (int id : new int[]{R.id.lay_food, R.id.ivlay_supliment, R.id.ivLabTesting, R.id.lay_fitness}) {
            View tile = home.findViewById(id);
            // isShown is false if the tile or any of its ancestors is not visible.
            System.out.println("Tile: " + home.getResources().getResourceEntryName(id) + (tile.isShown() ? "" : " (hidden)"));
        }
    }
}

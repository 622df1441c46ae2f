/*
 * Robolectric tests drive MainActivity through its buttons, action-bar menu and lifecycle, with
 * the phone's WiFi connection faked on the application's WifiManager. setUp fakes a connection
 * first, then builds the activity and drains the main looper, and the helpers read views back by
 * id. Time moves only when a test idles the main looper for a set span, so any repeating reads run
 * just when the test advances the clock. Calling connect mid-test changes what the next reading
 * sees without rebuilding the activity.
 */
package com.dorrino.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import de.nitri.gauge.Gauge;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The connection is faked before setup() runs the lifecycle, so any read made while the
        // activity starts sees -50 dBm at 2412 MHz.
        connect(-50, 2412);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs tasks posted during startup, so each test begins with nothing queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric stands in for the phone's WiFi: the connection that WifiManager reports. */
    private void connect(int rssi, int frequency) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setFrequency(frequency);
        // Replaces the reported connection; a later call swaps it for every read that follows.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private float gauge() {
        return ((Gauge) activity.findViewById(R.id.idGauge)).getValue();
    }

    /** The menu that the action bar holds. */
    private Menu actionBarMenu() {
        // The action bar's toolbar carries the appcompat library's id, not one from this app's
        // resources.
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void waitSeconds(int seconds) {
        // Advances the main looper's clock and runs each task that falls due; zero seconds runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startsOnTheMainScreen() {
        assertNotNull(activity.findViewById(R.id.idTxt));
        assertNotNull((AdView) activity.findViewById(R.id.adView));
        assertEquals("", text(R.id.idTxtVm));
        assertEquals(0f, gauge(), 0);
        Menu menu = actionBarMenu();
        assertEquals(3, menu.size());
        assertEquals("Settings", menu.findItem(R.id.setting).getTitle().toString());
    }

    @Test
    public void startReadsAtOnceThenEverySecondAndClampsTheGauge() {
        click(R.id.idStart);
        assertEquals("Connected WiFi: \"HomeNet\"", text(R.id.idTxt));
        // At -50 dBm the reading is 55.339 mV/m and 8.123 uW/m2, and the gauge shows 8.
        assertEquals("Field Strength:   55.339    mV/m", text(R.id.idTxtVm));
        assertEquals("Power Density:   8.123    uW/m2", text(R.id.idTxtPd));
        assertEquals(8f, gauge(), 0);

        connect(-30, 2412);
        waitSeconds(0);
        // Right after the connection change nothing new is read, so the next reading waits a full
        // second.
        assertEquals("Power Density:   8.123    uW/m2", text(R.id.idTxtPd));
        waitSeconds(1);
        // -30 dBm is 20 dB above -50, so field strength grows tenfold and power density a
        // hundredfold.
        assertEquals("Field Strength:   553.390    mV/m", text(R.id.idTxtVm));
        assertEquals("Power Density:   812.310    uW/m2", text(R.id.idTxtPd));
        // Power density is 812.310 but the gauge expects 400, so the gauge value is capped.
        assertEquals(400f, gauge(), 0);
    }

    @Test
    public void stopOrDestroyEndsEveryRunningStart() {
        click(R.id.idStart);
        click(R.id.idStart);
        click(R.id.idStop);
        connect(-30, 2412);
        waitSeconds(3);
        // Two starts then one stop leave no repeating read, since three seconds at -30 dBm change
        // nothing.
        assertEquals("Power Density:   8.123    uW/m2", text(R.id.idTxtPd));
        assertEquals(8f, gauge(), 0);

        click(R.id.idStart);
        controller.pause().stop().destroy();
        connect(-50, 2412);
        waitSeconds(3);
        // Start reads 812.310 at once at -30 dBm; after destroy, three seconds at -50 dBm leave it
        // unchanged.
        assertEquals("Power Density:   812.310    uW/m2", text(R.id.idTxtPd));
    }

    @Test
    public void infoShowsOneReadingInWholeNumbers() {
        click(R.id.idBtn);
        assertEquals("WiFi SSID Name: \"HomeNet\"\nRSSI Value: -50\nFrequency: 2412", text(R.id.idTxt));
        // -50 dBm is 1e-8 W and 2412 MHz is 2412000000 Hz; 55.339 and 8.123 are shown as whole
        // numbers.
        assertEquals("Power: 0.000000010000 W\nFrequency: 2412000000 Hz\nField Strength:   55  mV/m"
                + "\nPower Density:   8  uW/m2", text(R.id.idTxtVm));
        assertEquals(8f, gauge(), 0);
        connect(-30, 2412);
        waitSeconds(2);
        // Info reads once, so two seconds at -30 dBm leave the gauge at 8.
        assertEquals(8f, gauge(), 0);
    }

    @Test
    public void menuItemsOpenTheirDialogs() {
        String[][] dialogs = {{"Settings", "(3) And then pressing the [START] button"},
                {"Information", "ICNIRP (<1000000)"}, {"About", "Version 1.0"}};
        Menu menu = actionBarMenu();
        for (int i = 0; i < dialogs.length; i++) {
            // Items are fired in menu order, so the rows of dialogs must follow that order.
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ShadowAlertDialog shown = shadowOf(dialog);
            assertEquals(dialogs[i][0], shown.getTitle().toString());
            assertTrue(shown.getMessage().toString().contains(dialogs[i][1]));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        // An id that matches no menu item is not handled and returns false.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.idTxt)));
    }
}

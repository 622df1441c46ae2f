/*
 * Reads the current WiFi connection's signal strength and frequency and turns them into an
 * estimated field strength (mV/m) and power density (uW/m2), shown as text and on a gauge.
 * startRepeating runs mReadingRunnable at once. The runnable then reposts itself on mHandler every
 * second until stopRepeating or onDestroy removes it. getWifiInformation does the same calculation
 * once and prints a more detailed text. The options menu opens one of three dialog fragments, and
 * every reading path writes to the views that onCreate looks up.
 */
package com.dorrino.myapplication;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import de.nitri.gauge.Gauge;

public class MainActivity extends AppCompatActivity {
    Button btnInfo;
    Button btnStop;
    TextView txtWifiInfoVm;
    TextView txtWifiInfoPd;
    TextView txtWifiInfo;


    Gauge gauge;


    /**
     * Upper limit, in uW/m2, for what the gauge is given; larger readings are drawn at this value.
     */
    long gaugeMax;
    long gaugeInit;

    String stringInformation = "The Field Strength and RF Power Density criteria are based on the recommendations of \n(i)  BioInitiative Work Group, \n(ii) Austrian Medical Association, \n(iii)European Parliament STOA,\n(iv) German Building Biology Institute IBN ,\n(v)  Seletun Scientific Panel,\n(vi) ICNIRP";
    String stringAbout = "This Android Application is developed by Alex Doe (Example University)\nVersion 1.0";
    String stringSetting = "Please connect the mobile phone to your WiFi device before pressing the [START] button";

    int countStop1 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        AdView adView = findViewById(R.id.adView);

        // The ads SDK is initialised with the app id before the banner's first request is built
        // and loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        txtWifiInfo = findViewById(R.id.idTxt);
        btnInfo = findViewById(R.id.idBtn);
        txtWifiInfoVm = findViewById(R.id.idTxtVm);
        txtWifiInfoPd = findViewById(R.id.idTxtPd);
        btnStop = findViewById(R.id.idStop);
        gauge = findViewById(R.id.idGauge);


        // Assigned here rather than at declaration; both reading paths compare against gaugeMax,
        // and no click can reach them before onCreate has run.
        gaugeMax = 400;
        gaugeInit = 0;

        gauge.setValue(gaugeInit);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the three handled items opens its dialog and returns true to mark the event
        // consumed; any other id goes to the superclass.
        if (item.getItemId() == R.id.setting) {
            openDialog_setting();
        } else if (item.getItemId() == R.id.information) {
            openDialog_information();
        } else if (item.getItemId() == R.id.about) {
            openDialog_about();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * A new fragment instance is made on every menu tap, and the string passed to show is its tag
     * in the support fragment manager.
     */
    public void openDialog_setting() {
        dialog_setting dialog = new dialog_setting();
        dialog.show(getSupportFragmentManager(), "dialog setting");
    }

    public void openDialog_information() {
        dialog_information dialog = new dialog_information();
        dialog.show(getSupportFragmentManager(), "dialog information");
    }

    public void openDialog_about() {
        dialog_about dialog = new dialog_about();
        dialog.show(getSupportFragmentManager(), "dialog about");
    }


    /**
     * Built while the activity is constructed on the main thread, so it uses the main looper and
     * posted readings may safely update the views.
     */
    private Handler mHandler = new Handler();

    /**
     * The first reading runs synchronously inside this click call, and later ones come from the
     * runnable's own repost. removeCallbacks drops every pending post of this runnable, so a
     * single stopRepeating ends every chain that repeated startRepeating calls have begun.
     */
    public void startRepeating(View view){
        mReadingRunnable.run();
    }
    public void stopRepeating(View view){
        mHandler.removeCallbacks(mReadingRunnable);
    }

    @Override
    protected void onDestroy() {
        // A destroyed activity takes no more readings; START begins them again on the new one.
        mHandler.removeCallbacks(mReadingRunnable);
        super.onDestroy();
    }

    /**
     * Each run takes one reading: rssi in dBm and frequency in MHz become field strength and power
     * density, shown with three decimals, and then schedule the next run.
     */
    private Runnable mReadingRunnable = new Runnable() {
        @Override
        public void run() {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            //Some code to experiment
            int intIPaddress = wifiInfo.getIpAddress();
            String stringMacAddress = wifiInfo.getMacAddress();
            String stringBssid = wifiInfo.getBSSID();

            int rssi = wifiInfo.getRssi();
            int linkspeed = wifiInfo.getLinkSpeed();
            String strSsidName = wifiInfo.getSSID();
            int id = wifiInfo.getNetworkId();
            String txt2 = "Connected WiFi: " + strSsidName +   "" ;


            // Example trace: rssi -50 with frequency 2437 gives 1e-8 W and 2.437e9 Hz, then about
            // 0.0559 V/m shown as 55.913 mV/m, and 8.292 uW/m2, which rounds to 8 for the gauge.
            int frequency = wifiInfo.getFrequency();
            //---Use Watt (W) and meter (m) as units;
            //---all calculations are based on formulas for Free Space

            //From AVM dBm to W(Watt)
            double vlnPPRxW = Math.pow(10,(rssi/10.0)-3.0);
            String vlnPPRxWString = String.format ("%.12f", vlnPPRxW);

            //from MHz to Hz
            double vlnfHz = frequency*1e6;
            String vlnFHzString = String.format ("%.0f", vlnfHz);

            //From W & Hz to V/m (only for Free Space)
            double vlnEmv = (vlnfHz/3e8)*Math.sqrt(4737.5216408*vlnPPRxW);
            String vlnEmvString = String.format ("%.3f", 1000.0*vlnEmv);


            //From V/m & 377 to uW/m2
            double vlnPuw = (vlnEmv*vlnEmv/377)*1e6;
            // The rounded value is used only for the gauge; the text shows the unrounded value.
            long intPuw = Math.round(vlnPuw);
            String vlnPuwString = String.format ("%.3f", vlnPuw);

            String vm = "Field Strength:   " + vlnEmvString +"    mV/m";
            String pd = "Power Density:   " + vlnPuwString +"    uW/m2";

            txtWifiInfo.setText(txt2);
            txtWifiInfoVm.setText(vm);
            txtWifiInfoPd.setText(pd);


            //update Gauge
            if(intPuw>gaugeMax){
                gauge.setValue(gaugeMax);
            }else
            {
                gauge.setValue(intPuw);
            }

            // Reposting keeps the loop alive. stopRepeating and onDestroy remove this pending post.
            mHandler.postDelayed(this, 1000);

        }

    };

    /**
     * Takes one reading using the same formulas as mReadingRunnable, but also prints power and
     * frequency and rounds field strength and power density to whole numbers. txtWifiInfoPd is
     * left as it was because the power density is added to txtWifiInfoVm's text.
     */
    public void getWifiInformation(View view){

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        //Some code to experiment
        int intIPaddress = wifiInfo.getIpAddress();
        String stringMacAddress = wifiInfo.getMacAddress();
        String stringBssid = wifiInfo.getBSSID();

        int rssi = wifiInfo.getRssi();
        int linkspeed = wifiInfo.getLinkSpeed();
        String strSsidName = wifiInfo.getSSID();
        int id = wifiInfo.getNetworkId();
        int frequency = wifiInfo.getFrequency();
        String txt2 = "WiFi SSID Name: " + strSsidName + "\nRSSI Value: " + rssi + "\nFrequency: "+ frequency ;


        //---Use Watt (W) and meter (m) as units;
        //---all calculations are based on formulas for Free Space

        //From AVM dBm to W(Watt)
        double vlnPPRxW = Math.pow(10,(rssi/10.0)-3.0);
        // Twelve decimals are needed because received power is tiny: -50 dBm prints as
        // 0.000000010000 W.
        String vlnPPRxWString = String.format ("%.12f", vlnPPRxW);

        //from MHz to Hz
        double vlnfHz = frequency*1e6;
        String vlnFHzString = String.format ("%.0f", vlnfHz);

        //From W & Hz to V/m (only for Free Space)
        double vlnEmv = (vlnfHz/3e8)*Math.sqrt(4737.5216408*vlnPPRxW);
        String vlnEmvString = String.format ("%.0f", 1000.0*vlnEmv);


        //From V/m & 377 to uW/m2
        double vlnPuw = (vlnEmv*vlnEmv/377)*1e6;
        long intPuw = Math.round(vlnPuw);
        // With %.0f, the 8.292 uW/m2 of a -50 dBm, 2437 MHz link prints as 8.
        String vlnPuwString = String.format ("%.0f", vlnPuw);

        String vm = "Power: " + vlnPPRxWString + " W" + "\nFrequency: " + vlnFHzString + " Hz" +"\nField Strength:   " + vlnEmvString +"  mV/m" + "\nPower Density:   " + vlnPuwString +"  uW/m2";

        txtWifiInfo.setText(txt2);
        txtWifiInfoVm.setText(vm);



        //update the gauge
        if(intPuw>gaugeMax){
            gauge.setValue(gaugeMax);
        }else
        {
            gauge.setValue(intPuw);
        }


    }



}

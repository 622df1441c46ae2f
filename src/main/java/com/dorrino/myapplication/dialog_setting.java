/*
 * Builds the Settings alert dialog, which only shows fixed measuring steps and an OK button and
 * changes no setting. MainActivity opens it from the options menu.
 */
package com.dorrino.myapplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

public class dialog_setting extends AppCompatDialogFragment{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The steps tell the user to join a WiFi network first, because every reading comes from
        // the current connection's info.
        builder.setTitle("Settings")
                .setMessage("Procedures: " +
                          "\n(1) Please turn on the WiFi of your mobile phone" +
                        "\n\n(2) Then connect the mobile to your WiFi Device/Router " +
                        "\n\n(3) And then pressing the [START] button" +
                        "\n\n(4) Measure the Field Strength/Power Density at location you want" +
                        "\n\n(5) You may rotate the orientation of mobile to capture the strongest Field Strength/Power Density ")


                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // Has no action, so clicking OK just closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return builder.create();

    }
}

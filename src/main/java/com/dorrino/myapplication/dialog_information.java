/*
 * Builds the Information alert dialog. It lists RF exposure limits from several bodies and advises
 * which power density values to avoid. MainActivity's menu shows it through
 * openDialog_information. The message is fixed text and reads nothing from the measurements.
 */
package com.dorrino.myapplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

public class dialog_information extends AppCompatDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // The advice thresholds 300, 100 and 10 are in uW/m2, the same unit MainActivity
            // prints for power density, so a user can compare a reading with them directly.
            builder.setTitle("Information")
                    .setMessage(" The Radio Frequency (RF) Field Strength and Power Density exposure safety limits are reference to below Scientific Bodies" +
                            "\n\n(1) BioInitiative Work Group (<3~6), " +
                            "\n(2) Austrian Medical Association (<10), " +
                            "\n(3) European Parliament STOA (<100 u)," +
                            "\n(4) German Building Biology Institute IBN (<10)," +
                            "\n(5) Seletun Scientific Panel (<170)," +
                            "\n(6) ICNIRP (<1000000)"
                            + "\n\nIn recent years many Scientific Bodies have proposed new exposure limits to protect the public from artificial electromagnetic fields, based on recent research showing that non-thermal radiation levels lead to serious long-term health effects." +
                            "\n\nOur view is that any epxosure values > 300 uW/m2 is quite high." +
                            "\nYou may consider to limit the exposure (according to the proposed limits)  to avoid places with values > 100 uW/m2 during the day and places with values > 10 uW/m2 in sleep areas.")


                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // The handler is left empty because the dialog's own button handling
                        // dismisses it.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return builder.create();

        }
    }

/*
 * Builds the About alert dialog, which has a fixed title, a developer-and-version message and an
 * OK button; MainActivity's menu shows it through openDialog_about.
 */
package com.dorrino.myapplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

public class dialog_about extends AppCompatDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("About")
                    .setMessage("This Application is developed by Alex Doe (Example University)\nVersion 1.0")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // OK has no action of its own, because the AlertDialog closes itself when
                        // one of its buttons is clicked.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return builder.create();

        }
    }

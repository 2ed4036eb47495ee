/*
 * Shows a toast whose view is the app's custom_toast layout, with the message put in its
 * toast_text view, placed at the bottom of the screen and raised 180 pixels.
 */
package com.project.sorularcepte.CustomView;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.project.sorularcepte.R;

public class CustomToast {
    public CustomToast(){}
    public static void showToast(Activity activity, String message,int zaman) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, activity.findViewById(R.id.toast_container));

        TextView text = layout.findViewById(R.id.toast_text);
        text.setText(message);

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.BOTTOM, 0, 180);
        // zaman goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(zaman);
        toast.setView(layout);
        toast.show();
    }
}

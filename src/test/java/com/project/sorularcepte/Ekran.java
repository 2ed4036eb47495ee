package com.project.sorularcepte;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user sees and does on a screen under Robolectric: read texts, tap, follow the screen
 * that opens next.
 */
public final class Ekran {

    private Ekran() {
    }

    public static <T extends Activity> T ac(Class<T> ekran) {
        return ac(ekran, new Intent());
    }

    public static <T extends Activity> T ac(Class<T> ekran, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(ekran, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Opens the screen that the activity started last, as the phone would. */
    public static Activity sonraki(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was opened from " + activity.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> ekran = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return ac(ekran, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void tikla(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String metin(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the last CustomToast shown, or null. */
    public static String sonToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Every CustomToast text shown so far. */
    public static List<String> toastlar() {
        List<String> metinler = new ArrayList<>();
        for (Toast toast : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            metinler.add(((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        }
        return metinler;
    }

    /** The row of a list whose view with the given id shows the text. */
    public static View satir(RecyclerView liste, int id, String aranan) {
        List<String> metinler = satirlar(liste, id);
        int i = metinler.indexOf(aranan);
        if (i < 0) {
            throw new AssertionError(aranan + " is not in " + metinler);
        }
        return liste.getChildAt(i);
    }

    /** The rows a list shows, laid out, each as the text of the view with the given id. */
    public static List<String> satirlar(RecyclerView liste, int id) {
        liste.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        liste.layout(0, 0, 1080, liste.getMeasuredHeight());
        List<String> metinler = new ArrayList<>();
        for (int i = 0; i < liste.getChildCount(); i++) {
            metinler.add(metin(liste.getChildAt(i), id));
        }
        return metinler;
    }
}

package com.project.sorularcepte.Fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Dialog that opens at the current time and forwards the chosen time to the hosting activity,
 * which must implement TimePickerListener.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public interface TimePickerListener {
        void onTimeSet(TimePicker view, int hour, int minute);
    }

    private TimePickerListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host context is cast here, so an activity without the interface fails on attach
            // rather than later when a time is picked.
            mListener = (TimePickerListener)context;
        } catch (Exception e) {
            throw new ClassCastException(getActivity().toString()+" implement TimePickerListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY gives 0-23 regardless of the 12/24 hour display, matching what
        // TimePickerDialog expects.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getContext()));
    }

    // Fragment'ta bir değer seçildiğinde bunu burada farkedecez
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Yukarıdaki Interface'in metodunu burada çalıştırıyoruz
        mListener.onTimeSet(view, hourOfDay, minute);
    }
}

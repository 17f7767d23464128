package com.quarevik.listbuy;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Forwards a switch change to the activity together with the dialog views captured at
 * construction.
 */
public final class MainActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;
    public final Switch toggle;
    public final TextView titleView;
    public final EditText editText;
    public final Spinner spinner;
    public final TextView unitView;
    public final EditText unitEditText;

    public MainActivityCheckedListener(MainActivity activity, Switch toggle, TextView titleView, EditText editText, Spinner spinner, TextView unitView, EditText unitEditText) {
        this.activity = activity;
        this.toggle = toggle;
        this.titleView = titleView;
        this.editText = editText;
        this.spinner = spinner;
        this.unitView = unitView;
        this.unitEditText = unitEditText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // buttonView is the control that fired the change. toggle is the Switch captured when the
        // listener was made.
        this.activity.handleDialogCheckedChange(this.toggle, this.titleView, this.editText, this.spinner, this.unitView, this.unitEditText, buttonView, isChecked);
    }
}

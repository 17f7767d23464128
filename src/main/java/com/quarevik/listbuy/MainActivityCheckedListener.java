/*
 * Forwards checked-state changes of a switch to MainActivity.handleDialogCheckedChange, passing a
 * fixed set of dialog widgets captured at construction together with the button that fired and its
 * new state. The class holds no logic of its own, and all handling lives in the activity method.
 */
package com.quarevik.listbuy;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

public final class MainActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;
    public final Switch limSwitch;
    public final TextView periodLabel;
    public final EditText periodEdit;
    public final Spinner spinner;
    public final TextView limitLabel;
    public final EditText limitEdit;

    /**
     * References are stored as given, so the widgets must already exist when the listener is
     * built, and a null passed here reaches handleDialogCheckedChange unchanged.
     */
    public MainActivityCheckedListener(MainActivity activity, Switch limSwitch, TextView periodLabel, EditText periodEdit, Spinner spinner, TextView limitLabel, EditText limitEdit) {
        this.activity = activity;
        this.limSwitch = limSwitch;
        this.periodLabel = periodLabel;
        this.periodEdit = periodEdit;
        this.spinner = spinner;
        this.limitLabel = limitLabel;
        this.limitEdit = limitEdit;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // buttonView is the repeat switch that fired the change. limSwitch is the limit switch
        // captured when the listener was made.
        this.activity.handleDialogCheckedChange(this.limSwitch, this.periodLabel, this.periodEdit, this.spinner, this.limitLabel, this.limitEdit, buttonView, isChecked);
    }
}

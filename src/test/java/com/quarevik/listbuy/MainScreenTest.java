package com.quarevik.listbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void type(AlertDialog dialog, int id, String text) {
        ((android.widget.TextView) dialog.findViewById(id)).setText(text);
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        AppHost.settle(400);
    }

    /** Add button, fields typed, Apply. */
    static void addItem(MainActivity a, String category, String name, String price, String quantity) {
        a.findViewById(R.id.imageView5).performClick();
        AlertDialog d = dialog();
        type(d, R.id.editText2, category);
        type(d, R.id.editText3, name);
        type(d, R.id.editText5, price);
        type(d, R.id.editText6, quantity);
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a list row and returns the item dialog. */
    static AlertDialog tapRow(MainActivity a, int position) {
        ListView list = a.findViewById(R.id.lv);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return dialog();
    }

    static List<String> rows(MainActivity a) {
        return AppHost.rows((ListView) a.findViewById(R.id.lv));
    }

    static String text(MainActivity a, int id) {
        return AppHost.text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void addItemShowsRowTitleTotalsAndCategoryCount() {
        MainActivity a = AppHost.launch();
        addItem(a, "Food", "Milk", "2.5", "4");
        assertEquals("[Milk | Food | 2,50 | × | 4,00 | = | 10,00 | Short by: 10,00]", rows(a).toString());
        assertEquals("List: 1", a.toolbar.getTitle().toString());
        assertEquals("10,00", text(a, R.id.textView8));
        assertEquals("10,00", text(a, R.id.textView13));
        assertEquals("10,00", text(a, R.id.textView35));
        assertEquals("0,00 covers 0.00%", text(a, R.id.textView11));
        Spinner spinner = a.findViewById(R.id.spinner);
        assertEquals("Food (1)", spinner.getAdapter().getItem(1));
    }

    @Test
    public void emptyOrWrongFieldsTakeTheDefaults() {
        MainActivity a = AppHost.launch();
        addItem(a, "", "Bread", "-5", "0");
        assertEquals("[Bread | No category | 0,00 | × | 1,00 | = | 0,00 | Affordable]", rows(a).toString());
        addItem(a, "", "Tea", "", "");
        assertTrue(rows(a).contains("Tea | No category | 0,00 | × | 1,00 | = | 0,00 | Affordable"));
    }
}

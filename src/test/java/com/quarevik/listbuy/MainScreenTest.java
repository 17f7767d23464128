/*
 * Drives the main screen through its own views: helpers tap the add button, list rows and spinner,
 * type into the newest AlertDialog and press its buttons. Each test then reads list rows, totals
 * or raw _person rows. Each press and launch goes through AppHost.settle, so background work has
 * finished before anything is read. Some tests write the mysettings preferences or the database
 * directly and relaunch, to drive start-up logic such as repeating items and automatic top-up.
 */
package com.quarevik.listbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Robolectric keeps the last dialog shown, so this returns whichever dialog the latest tap
     * opened, and helpers must follow a user's tap order.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    static void type(AlertDialog dialog, int id, String text) {
        ((android.widget.TextView) dialog.findViewById(id)).setText(text);
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Settling after each press lets the button's handler and any refresh it starts finish
        // before the next check, waiting at least 400 ms.
        AppHost.settle(400);
    }

    /** Add button, fields typed, Apply. */
    static void addItem(MainActivity a, String category, String name, String price, String quantity) {
        // The four fields are filled in the same order as the parameters: category, name, price
        // and quantity.
        a.findViewById(R.id.imageView5).performClick();
        AlertDialog d = dialog();
        type(d, R.id.editText2, category);
        type(d, R.id.editText3, name);
        type(d, R.id.editText5, price);
        type(d, R.id.editText6, quantity);
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    /** Add button, name typed, repeat on, limit on or off, Apply. */
    static void addRepeating(MainActivity a, String name, boolean limited) {
        // Only the name is typed, so price, quantity and category keep the dialog's defaults.
        a.findViewById(R.id.imageView5).performClick();
        AlertDialog d = dialog();
        type(d, R.id.editText3, name);
        ((Switch) d.findViewById(R.id.switch4)).setChecked(true);
        ((Switch) d.findViewById(R.id.switch5)).setChecked(limited);
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a list row and returns the item dialog. */
    static AlertDialog tapRow(MainActivity a, int position) {
        ListView list = a.findViewById(R.id.lv);
        // A fresh row view from the adapter is passed to the item click listener, with the
        // position used as both position and id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return dialog();
    }

    /** A pick in the category spinner, as the spinner hands it to its listener. */
    static void pick(MainActivity a, int position) {
        Spinner spinner = a.findViewById(R.id.spinner);
        // Calling the listener directly does not move the spinner's own selection, so any change
        // to it comes from the app.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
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
        // Worked example: a price of 2.5 times a quantity of 4 shows as 10,00, with a comma as the
        // decimal sign. No balance was set, so the row is short by the whole 10,00 and the
        // coverage line reads 0,00 covers 0.00%.
        assertEquals("[Milk | Food | 2,50 | × | 4,00 | = | 10,00 | Short by: 10,00]", rows(a).toString());
        assertEquals("List: 1", a.toolbar.getTitle().toString());
        assertEquals("10,00", text(a, R.id.textView8));
        assertEquals("10,00", text(a, R.id.textView13));
        assertEquals("10,00", text(a, R.id.textView35));
        assertEquals("0,00 covers 0.00%", text(a, R.id.textView11));
        Spinner spinner = a.findViewById(R.id.spinner);
        // Entry 0 is the all-categories entry, so the first category sits at index 1, with its row
        // count in brackets.
        assertEquals("Food (1)", spinner.getAdapter().getItem(1));
    }

    @Test
    public void emptyOrWrongFieldsTakeTheDefaults() {
        MainActivity a = AppHost.launch();
        // A negative price falls back to 0,00, a zero quantity to 1,00, and an empty category
        // shows as No category.
        addItem(a, "", "Bread", "-5", "0");
        assertEquals("[Bread | No category | 0,00 | × | 1,00 | = | 0,00 | Affordable]", rows(a).toString());
        addItem(a, "", "Tea", "", "");
        assertTrue(rows(a).contains("Tea | No category | 0,00 | × | 1,00 | = | 0,00 | Affordable"));
    }
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    static String column(android.content.Context a, String name, String column) {
        // A new helper is opened on each call and reads the column from the first row with that
        // name; the name must exist, or getString on the empty cursor throws.
        try (Cursor c = new DBHelper(a).getReadableDatabase().query("_person", new String[] {column},
                "_name = ?", new String[] {name}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** Time passes: the row was last stamped a year ago, and it was bought. */
    static void boughtLongAgo(MainActivity a, String name) {
        // The row is marked bayed and _rez4 is lowered by one directly in the table. The next
        // launch therefore sees an older stamp than the one the add dialog wrote.
        new DBHelper(a).getWritableDatabase().execSQL(
                "update _person set _status = 'bayed', _rez4 = _rez4 - 1 where _name = ?", new Object[] {name});
    }

    @Test
    public void repeatingItemComesBackWhenDueKeepingItsInterval() {
        MainActivity a = AppHost.launch();
        a.findViewById(R.id.imageView5).performClick();
        AlertDialog d = dialog();
        type(d, R.id.editText3, "Rent");
        ((Switch) d.findViewById(R.id.switch4)).setChecked(true);
        // Turning repeat on shows editText7 and spinner2, while editText9 stays hidden until
        // switch5 is on.
        assertEquals(View.VISIBLE, d.findViewById(R.id.editText7).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.spinner2).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.editText9).getVisibility());
        ((Switch) d.findViewById(R.id.switch5)).setChecked(true);
        assertEquals(View.VISIBLE, d.findViewById(R.id.editText9).getVisibility());
        ((Switch) d.findViewById(R.id.switch5)).setChecked(false);
        AppHost.settle(0); // the period row is laid out before the user can pick from it
        ((Spinner) d.findViewById(R.id.spinner2)).setSelection(2);
        // Settling again lets the selection reach its listener before Apply reads it.
        AppHost.settle(0);
        press(d, DialogInterface.BUTTON_POSITIVE);
        boughtLongAgo(a, "Rent");

        // Relaunching runs the start-up pass over the database written above, which is where a due
        // repeating row returns to actual.
        a = AppHost.launch();
        assertEquals("actual", column(a, "Rent", "_status"));
        assertEquals("2.1", column(a, "Rent", "_rez6"));
        assertEquals("1.1", column(a, "Rent", "_rez5"));
        assertTrue(rows(a).get(0).startsWith("Rent"));
    }

    @Test
    public void limitedItemWithNoRepeatsLeftStaysBoughtWhateverTheLastRow() {
        MainActivity a = AppHost.launch();
        for (String name : new String[] {"Gym", "Water"}) {
            // Gym is added with the limit on and Water without it, and both are then marked bought
            // with an older stamp.
            addRepeating(a, name, name.equals("Gym"));
            boughtLongAgo(a, name);
        }
        // Only Gym's _rez7 is set to 0. Water is the last row and keeps its value, so the relaunch
        // must judge each row on its own.
        new DBHelper(a).getWritableDatabase().execSQL("update _person set _rez7 = 0 where _name = 'Gym'");

        a = AppHost.launch();
        assertEquals("bayed", column(a, "Gym", "_status"));
        assertEquals("actual", column(a, "Water", "_status"));
    }

    @Test
    public void changeItemFromItsRow() {
        MainActivity a = AppHost.launch();
        addItem(a, "Food", "Milk", "2", "1");
        // In a row's dialog, the negative button opens the change dialog filled in from that row.
        press(tapRow(a, 0), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog d = dialog();
        assertEquals("Milk", AppHost.text(d.getWindow().getDecorView(), R.id.editText3));
        assertEquals("Food", AppHost.text(d.getWindow().getDecorView(), R.id.editText2));
        type(d, R.id.editText3, "Oat milk");
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Oat milk | Food | 2,00 | × | 1,00 | = | 2,00 | Short by: 2,00]", rows(a).toString());
    }

    @Test
    public void buyingPartLeavesTheRestAndDeductsWhatWasBought() {
        // The balance is written before launch so that start-up reads it.
        settings().edit().putString("balance", "100").commit();
        MainActivity a = AppHost.launch();
        addItem(a, "Food", "Eggs", "10", "5");
        press(tapRow(a, 0), DialogInterface.BUTTON_POSITIVE);
        AlertDialog d = dialog();
        View minus = d.findViewById(R.id.textView38), plus = d.findViewById(R.id.textView39);
        // Worked steps: one plus tap reads 2.0, a long press on plus jumps to the row's full 5.0,
        // a long press on minus drops to 0.0, and two more taps leave 2.0 to buy.
        plus.performClick();
        assertEquals("2.0", AppHost.text(d.getWindow().getDecorView(), R.id.editNumberActive));
        plus.performLongClick();
        assertEquals("5.0", AppHost.text(d.getWindow().getDecorView(), R.id.editNumberActive));
        minus.performLongClick();
        assertEquals("0.0", AppHost.text(d.getWindow().getDecorView(), R.id.editNumberActive));
        plus.performClick();
        plus.performClick();
        press(d, DialogInterface.BUTTON_POSITIVE);
        // Buying 2 of 5 at 10,00 leaves 3,00 on the row, worth 30,00. The balance falls from 100
        // to 80,00, which more than covers what is left.
        assertEquals("[Eggs | Food | 10,00 | × | 3,00 | = | 30,00 | Affordable]", rows(a).toString());
        assertEquals("80,00 covers > 100.00%", text(a, R.id.textView11));

        press(tapRow(a, 0), DialogInterface.BUTTON_POSITIVE);
        d = dialog();
        // A long press on plus selects the remaining 3, so the whole row is bought: it leaves the
        // list as bayed, and the balance falls from 80 to 50.
        d.findViewById(R.id.textView39).performLongClick();
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", rows(a).toString());
        assertEquals("bayed", column(a, "Eggs", "_status"));
        assertEquals("50,00 covers 100.00%", text(a, R.id.textView11));
    }

    @Test
    public void fractionalQuantityStepsByATenth() {
        MainActivity a = AppHost.launch();
        // With a fractional quantity of 1.5 the counter starts at 0.1, and a plus tap adds 0.1,
        // giving 0.2.
        addItem(a, "Food", "Cheese", "10", "1.5");
        press(tapRow(a, 0), DialogInterface.BUTTON_POSITIVE);
        AlertDialog d = dialog();
        assertEquals("0.1", AppHost.text(d.getWindow().getDecorView(), R.id.editNumberActive));
        d.findViewById(R.id.textView39).performClick();
        assertEquals("0.2", AppHost.text(d.getWindow().getDecorView(), R.id.editNumberActive));
    }

    @Test
    public void withoutAskingTheWholeRowIsBought() {
        // With answer_number at 0, the positive press buys all 5 at 10 without a quantity dialog,
        // so the balance goes from 100 to 50.
        settings().edit().putString("answer_number", "0").putString("balance", "100").commit();
        MainActivity a = AppHost.launch();
        addItem(a, "Food", "Eggs", "10", "5");
        press(tapRow(a, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", rows(a).toString());
        assertEquals("bayed", column(a, "Eggs", "_status"));
        // The stored balance may carry a trailing .0, so it is stripped before comparing.
        assertEquals("50", settings().getString("balance", "").replace(".0", ""));
    }

    @Test
    public void repeatAndLimitSwitchOffWhenChangingARow() {
        MainActivity a = AppHost.launch();
        addRepeating(a, "Gym", true);
        assertEquals("1.1 yes", column(a, "Gym", "_rez5") + " " + column(a, "Gym", "_rez8"));
        press(tapRow(a, 0), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog d = dialog();
        ((Switch) d.findViewById(R.id.switch5)).setChecked(false);
        ((Switch) d.findViewById(R.id.switch4)).setChecked(false);
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("0.1 nani", column(a, "Gym", "_rez5") + " " + column(a, "Gym", "_rez8"));
    }

    @Test
    public void addTappedAtStartUnderACategoryWithNoRowsOffersThatCategory() {
        // the filter still names Food, though no row is in Food any more, and the list is slow
        // to load: the tap lands before it is shown
        settings().edit().putString("select_categoty", "Food").commit();
        // AsyncTask's serial executor runs one task at a time, so any task later started with
        // execute() waits behind this one until the latch is counted down.
        CountDownLatch loading = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                loading.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // The activity is built without AppHost.launch, so nothing settles, and the tap on
        // imageView5 lands while that queue is still held.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.imageView5).performClick();
        // The latch is released only after the tap; the dialog must already carry Food from the
        // saved select_categoty.
        loading.countDown();
        assertEquals("Food", AppHost.text(dialog().getWindow().getDecorView(), R.id.editText2));
    }

    @Test
    public void deleteMovesTheItemToTheTrash() {
        MainActivity a = AppHost.launch();
        addItem(a, "Food", "Milk", "2", "1");
        // The neutral button asks for confirmation, and its positive button removes the row from
        // the list while keeping it in the table with status deleted.
        press(tapRow(a, 0), DialogInterface.BUTTON_NEUTRAL);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", rows(a).toString());
        assertEquals("deleted", column(a, "Milk", "_status"));
    }

    @Test
    public void balanceDialogAddsAndSubtractsAndZeroResets() {
        MainActivity a = AppHost.launch();
        // imageView9 opens the balance dialog; a positive press with 50 adds that amount to the
        // zero balance.
        a.findViewById(R.id.imageView9).performClick();
        AlertDialog d = dialog();
        type(d, R.id.editText, "50");
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("50,00 covers 100.00%", text(a, R.id.textView11));
        a.findViewById(R.id.imageView9).performClick();
        d = dialog();
        type(d, R.id.editText, "");
        // With an empty field, the negative button leaves the stored 50.0 unchanged.
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("50.0", settings().getString("balance", ""));

        // A positive press in imageView's confirm dialog stores the balance as 0, starts
        // MainActivity again and finishes this instance.
        a.findViewById(R.id.imageView).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", settings().getString("balance", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        a.findViewById(R.id.imageView15).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialogsOpenedAfterTheBalanceDialogShowOnlyTheirOwnButtons() {
        MainActivity a = AppHost.launch();
        addItem(a, "Food", "Eggs", "10", "5");
        a.findViewById(R.id.imageView9).performClick();
        // The balance dialog is opened and cancelled first; dialogs opened later must not show its
        // negative button.
        dialog().cancel();
        AppHost.settle(0);
        press(tapRow(a, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog().cancel();
        AppHost.settle(0);
        SettingsDrawerTest.drawer(a, R.id.nav_settings);
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void spinnerFiltersStatsToggleAndToolbarTitleSwitches() {
        MainActivity a = AppHost.launch();
        addItem(a, "Food", "Milk", "2", "1");
        addItem(a, "Tools", "Nails", "3", "1");
        Spinner spinner = a.findViewById(R.id.spinner);
        assertEquals("All categories (2)", spinner.getAdapter().getItem(0));
        assertEquals("Tools (1)", spinner.getAdapter().getItem(2));
        // the second pick lands while the first one's refresh is still loading
        pick(a, 1);
        // After settling, the later pick wins: position 2 stays selected and only the Tools row is
        // listed.
        pick(a, 2);
        AppHost.settle(400);
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals("[Nails | Tools | 3,00 | × | 1,00 | = | 3,00 | Short by: 3,00]", rows(a).toString());

        a.findViewById(R.id.textView8).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.textView11).getVisibility());
        a.findViewById(R.id.textView14).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView11).getVisibility());

        // Each toolbar tap swaps the title between another line and the row count, so two taps
        // bring back List: 1.
        a.toolbar.performClick();
        assertTrue(a.toolbar.getTitle().toString().startsWith("With ListBuy for"));
        a.toolbar.performClick();
        assertEquals("List: 1", a.toolbar.getTitle().toString());
    }

    /** Automatic top-up on, last credited on the given day, Calendar's zero-based month stored. */
    static void topUp(GregorianCalendar last, String sum, String interval) {
        // The last-credit date is stored as three separate day, month and year strings, and the
        // balance starts at 0 so that each credit can be counted exactly.
        settings().edit().putString("balance_added", "1").putString("balance_added_total", sum)
                .putString("balance_added_interv", interval).putString("balance", "0")
                .putString("balance_added_last_day", "" + last.get(Calendar.DAY_OF_MONTH))
                .putString("balance_added_last_mount", "" + last.get(Calendar.MONTH))
                .putString("balance_added_last_year", "" + last.get(Calendar.YEAR)).commit();
    }

    @Test
    public void automaticTopUpCreditsEachFullIntervalAtStart() {
        // Worked example: a last credit 17 days ago with a 7-day interval holds two full
        // intervals. Two credits of 500 make a balance of 1000, and the last-credit day moves
        // forward 14 days, leaving the 3 odd days for the next credit.
        GregorianCalendar last = new GregorianCalendar();
        last.add(Calendar.DAY_OF_MONTH, -17);
        topUp(last, "500", "7");
        AppHost.launch();
        assertEquals(1000.0, Double.parseDouble(settings().getString("balance", "")), 0.001);
        last.add(Calendar.DAY_OF_MONTH, 14);
        assertEquals("" + last.get(Calendar.DAY_OF_MONTH), settings().getString("balance_added_last_day", ""));
        assertEquals("" + last.get(Calendar.MONTH), settings().getString("balance_added_last_mount", ""));
    }
}

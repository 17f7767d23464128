/*
 * Drives the trasher screen through its three tabs and its row dialogs. open() seeds one item in
 * each status ('actual', 'bayed', 'deleted') through the main screen and raw SQL. It then starts
 * trasher from the intent MainActivity fired for the drawer's Categories entry. The static helpers
 * tap rows with real touch events, press dialog buttons, and switch tabs by button or swipe. They
 * read results from the adapter, from the _person table via MainScreenTest.column, or from a fresh
 * main list via main().
 */
package com.quarevik.listbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrasherTest {

    /** Milk (Food) on the list, Bread (Food) bought, Nails (Tools) in the trash; then drawer → Categories. */
    static trasher open() {
        MainActivity a = AppHost.launch();
        MainScreenTest.addItem(a, "Food", "Milk", "2", "1");
        MainScreenTest.addItem(a, "Food", "Bread", "1", "1");
        MainScreenTest.addItem(a, "Tools", "Nails", "3", "1");
        // Statuses are set straight in the table after the three adds, so the fixture holds one
        // bought row and one trashed row without going through the UI.
        new DBHelper(a).getWritableDatabase().execSQL("update _person set _status = 'bayed' where _name = 'Bread'");
        new DBHelper(a).getWritableDatabase().execSQL("update _person set _status = 'deleted' where _name = 'Nails'");
        SettingsDrawerTest.drawer(a, R.id.nav_category);
        // Uses the exact intent MainActivity started, so any extras it put there reach trasher as
        // in the app.
        Intent intent = shadowOf(a).getNextStartedActivity();
        trasher t = Robolectric.buildActivity(trasher.class, intent).setup().get();
        AppHost.settle(400);
        return t;
    }

    /**
     * Rows that are Item objects render as "name/category". Any other row, such as a category
     * heading, uses toString(). So the first tab reads "[Food]" and the bought tab "[Bread/Food]".
     */
    static List<String> shown(trasher t) {
        ListView list = t.findViewById(R.id.lv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            names.add(item instanceof Item ? ((Item) item).name + "/" + ((Item) item).category : item.toString());
        }
        return names;
    }

    /** A finger's tap on the row: down and up on the same spot of the list. */
    static AlertDialog tap(trasher t, int position) {
        ListView list = t.findViewById(R.id.lv);
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        long now = SystemClock.uptimeMillis();
        // The touch lands 10 px inside the row's left edge and halfway down it, with DOWN and UP
        // at one spot 50 ms apart, so the list's own click handling runs.
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle(0);
        // Returns whatever dialog the tap opened, which every test then answers with press().
        return MainScreenTest.dialog();
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        AppHost.settle(400);
    }

    static void tab(trasher t, int button) {
        t.findViewById(button).performClick();
        AppHost.settle(0);
    }

    /**
     * Sends only DOWN at fromX and UP at toX, both at y = 10, with no MOVE events between. Going
     * from 300 to 20 is a leftward swipe.
     */
    static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 10, 0));
        AppHost.settle(0);
    }

    /**
     * Launches a fresh MainActivity, so its rows reflect the database after trasher's changes.
     */
    static List<String> main() {
        return MainScreenTest.rows(AppHost.launch());
    }

    @Test
    public void tabsSwitchByButtonsAndSwipesAndBackReturns() {
        trasher t = open();
        assertEquals("[Food]", shown(t).toString());
        // Without the "light" extra the background image stays GONE.
        assertEquals(View.GONE, t.findViewById(R.id.imageView14).getVisibility());
        tab(t, R.id.button3);
        assertEquals("[Nails/Tools]", shown(t).toString());
        tab(t, R.id.button);
        // A leftward swipe on the list moves from the first tab to the bought tab.
        swipe(t.findViewById(R.id.lv), 300, 20);
        assertEquals("[Bread/Food]", shown(t).toString());
        swipe(t.findViewById(R.id.imageView12), 300, 20);
        // Two leftward swipes from the bought tab still end on the trash tab, so swiping stops at
        // the last tab and does not wrap to "[Food]".
        swipe(t.findViewById(R.id.imageView12), 300, 20);
        assertEquals("[Nails/Tools]", shown(t).toString());
        swipe(t.findViewById(R.id.lv), 20, 300);
        assertEquals("[Bread/Food]", shown(t).toString());
        t.findViewById(R.id.imageView3).performClick();
        // The back image starts MainActivity and finishes trasher.
        assertEquals(MainActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        assertTrue(t.isFinishing());
    }

    @Test
    public void lightExtraShowsTheBackground() {
        Intent intent = new Intent().putExtra("light", "1").putExtra("status_bar", "0.1");
        trasher t = Robolectric.buildActivity(trasher.class, intent).setup().get();
        assertEquals(View.VISIBLE, t.findViewById(R.id.imageView14).getVisibility());
    }

    @Test
    public void renameCategoryOnEveryRowAndEmptyBecomesNoCategory() {
        trasher t = open();
        // Positive on a category row opens a rename dialog prefilled with the current name.
        press(tap(t, 0), DialogInterface.BUTTON_POSITIVE);
        AlertDialog d = MainScreenTest.dialog();
        assertEquals("Food", AppHost.text(d.getWindow().getDecorView(), R.id.editText8));
        MainScreenTest.type(d, R.id.editText8, "Groceries");
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Groceries]", shown(t).toString());
        // Bread is bought, yet its category changes too, so the rename covers every row of that
        // category, not just those on the list.
        assertEquals("Groceries", MainScreenTest.column(t, "Bread", "_category"));

        press(tap(t, 0), DialogInterface.BUTTON_POSITIVE);
        d = MainScreenTest.dialog();
        MainScreenTest.type(d, R.id.editText8, "");
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[No category]", shown(t).toString());
        // An empty name stores a blank category, which both screens show as "No category".
        assertTrue(main().get(0).startsWith("Milk | No category"));
    }

    @Test
    public void stripOrTrashAWholeCategory() {
        trasher t = open();
        // Negative, then positive on both follow-up dialogs, strips the category. Milk and Bread
        // get category '' and keep their 'actual' and 'bayed' statuses.
        press(tap(t, 0), DialogInterface.BUTTON_NEGATIVE);
        press(MainScreenTest.dialog(), DialogInterface.BUTTON_POSITIVE);
        press(MainScreenTest.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("'' actual '' bayed", "'" + MainScreenTest.column(t, "Milk", "_category") + "' "
                + MainScreenTest.column(t, "Milk", "_status") + " '" + MainScreenTest.column(t, "Bread", "_category")
                + "' " + MainScreenTest.column(t, "Bread", "_status"));

        // Negative on both of the first two dialogs, then positive, trashes the whole category.
        // With Nails already deleted, the main list is left empty.
        press(tap(t, 0), DialogInterface.BUTTON_NEGATIVE);
        press(MainScreenTest.dialog(), DialogInterface.BUTTON_NEGATIVE);
        press(MainScreenTest.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("deleted deleted", MainScreenTest.column(t, "Milk", "_status") + " " + MainScreenTest.column(t, "Bread", "_status"));
        assertEquals("[]", main().toString());
    }

    @Test
    public void boughtTabReturnsDeletesOrClearsAll() {
        trasher t = open();
        tab(t, R.id.button2);
        // Positive on a bought row returns it to 'actual', so the bought tab empties.
        press(tap(t, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals("actual", MainScreenTest.column(t, "Bread", "_status"));
        assertEquals("[]", shown(t).toString());

        new DBHelper(t).getWritableDatabase().execSQL("update _person set _status = 'bayed' where _name <> 'Nails'");
        tab(t, R.id.button2);
        // Negative then positive deletes only the tapped row, here Milk. Neutral then positive
        // clears the rest of the tab.
        press(tap(t, 0), DialogInterface.BUTTON_NEGATIVE);
        press(MainScreenTest.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("deleted", MainScreenTest.column(t, "Milk", "_status"));
        press(tap(t, 0), DialogInterface.BUTTON_NEUTRAL);
        press(MainScreenTest.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("deleted", MainScreenTest.column(t, "Bread", "_status"));
    }

    @Test
    public void trashTabReturnsDeletesForGoodOrPurgesAll() {
        trasher t = open();
        tab(t, R.id.button3);
        // Positive on a trashed row restores it to 'actual', so it reappears on the main list with
        // its category.
        press(tap(t, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals("actual", MainScreenTest.column(t, "Nails", "_status"));
        assertTrue(main().toString().contains("Nails | Tools"));

        new DBHelper(t).getWritableDatabase().execSQL("update _person set _status = 'deleted'");
        tab(t, R.id.button3);
        press(tap(t, 0), DialogInterface.BUTTON_NEGATIVE);
        press(MainScreenTest.dialog(), DialogInterface.BUTTON_POSITIVE);
        // Negative then positive removes one row for good, leaving 2 of the 3 shown.
        assertEquals(2, shown(t).size());
        press(tap(t, 0), DialogInterface.BUTTON_NEUTRAL);
        press(MainScreenTest.dialog(), DialogInterface.BUTTON_POSITIVE);
        // Neutral then positive purges the trash, and since every row was 'deleted', _person ends
        // with no rows.
        assertEquals(0, new DBHelper(t).getReadableDatabase().query("_person", null, null, null, null, null, null).getCount());
    }
}

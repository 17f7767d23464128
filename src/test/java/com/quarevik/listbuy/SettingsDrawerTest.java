/*
 * Exercises the navigation drawer and what its items open. drawer() opens the drawer, taps a menu
 * item and draws frames until the drawer has slid shut; each test then reads the newest dialog,
 * toast or started intent. Settings are checked both in the mysettings preferences and after a
 * relaunch. For export and import, the emulated data directory is first linked to the app's data
 * folder so the app's own database paths resolve. Import feeds a picked file through a local
 * ContentProvider and an input stream registered on the resolver.
 */
package com.quarevik.listbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsDrawerTest {

    /** Opens the drawer and taps one of its items. */
    static void drawer(MainActivity a, int item) {
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so the assert right after it
        // holds.
        drawer.openDrawer(GravityCompat.START, false);
        AppHost.settle(0);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // the host draws frames as a device does: the drawer slides on in computeScroll()
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Up to 200 frames of 16 ms, about 3.2 s of looper time, give the close animation room;
        // the loop stops early once the drawer is off screen.
        for (int i = 0; i < 200 && drawer.isDrawerVisible(GravityCompat.START); i++) {
            a.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        AppHost.settle(0);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    static String setting(String key) {
        // Returns null when the key was never written.
        return MainScreenTest.settings().getString(key, null);
    }

    static String message(AlertDialog d) {
        return ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static String viewed(MainActivity a) {
        // Reads the action and data of the next started intent; if no activity was started, the
        // call on a null intent throws.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent.getAction() + " " + intent.getData();
    }

    @Test
    public void settingsSwitchesSaveApplyAndStayAfterRestart() {
        MainActivity a = AppHost.launch();
        drawer(a, R.id.nav_settings);
        AlertDialog d = MainScreenTest.dialog();
        // All seven switches are turned on, and switch6 and switch9 off. The asserts below, made
        // before Apply, show that each change is saved and applied at once.
        int[] switches = {R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch7, R.id.switch10, R.id.switchp1, R.id.switchp2};
        for (int id : switches) ((Switch) d.findViewById(id)).setChecked(true);
        ((Switch) d.findViewById(R.id.switch6)).setChecked(false);
        ((Switch) d.findViewById(R.id.switch9)).setChecked(false);
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        // The expected values follow the key order: three keys read 1.1, four read 1, and
        // auto_balance and answer_number read 0.
        assertEquals("1.1 1.1 1.1 1 1 1 1 0 0", setting("stat_invis") + " " + setting("stat_bar_invis") + " "
                + setting("stels_cat") + " " + setting("lightning") + " " + setting("progress_hide") + " "
                + setting("patriot1") + " " + setting("patriot2") + " " + setting("auto_balance") + " " + setting("answer_number"));
        assertEquals(View.GONE, a.findViewById(R.id.textView8).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageView13).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        MainScreenTest.press(d, DialogInterface.BUTTON_POSITIVE);
        // After Apply, entry 0 reads All categories with no count in brackets.
        assertEquals("All categories", ((android.widget.Spinner) a.findViewById(R.id.spinner)).getAdapter().getItem(0));

        // The relaunch checks that the switches are read back from the saved settings.
        a = AppHost.launch();
        assertEquals(View.GONE, a.findViewById(R.id.textView8).getVisibility());
        drawer(a, R.id.nav_settings);
        d = MainScreenTest.dialog();
        for (int id : switches) assertTrue(((Switch) d.findViewById(id)).isChecked());
        assertFalse(((Switch) d.findViewById(R.id.switch6)).isChecked());
        assertFalse(((Switch) d.findViewById(R.id.switch9)).isChecked());

        // button4 turns switch1 and switch2 off and switch6 on, and the stored keys change at
        // once.
        d.findViewById(R.id.button4).performClick();
        assertFalse(((Switch) d.findViewById(R.id.switch1)).isChecked());
        assertFalse(((Switch) d.findViewById(R.id.switch2)).isChecked());
        assertTrue(((Switch) d.findViewById(R.id.switch6)).isChecked());
        assertEquals("0.1 0.1 1", setting("stat_invis") + " " + setting("stat_bar_invis") + " " + setting("auto_balance"));
    }

    @Test
    public void automaticTopUpApplyStoresAmountIntervalAndToday() {
        MainActivity a = AppHost.launch();
        drawer(a, R.id.nav_settings);
        AlertDialog d = MainScreenTest.dialog();
        assertEquals(View.GONE, d.findViewById(R.id.editText11).getVisibility());
        ((Switch) d.findViewById(R.id.switch8)).setChecked(true);
        assertEquals(View.VISIBLE, d.findViewById(R.id.editText11).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.textView33).getVisibility());
        MainScreenTest.press(d, DialogInterface.BUTTON_POSITIVE);
        // Apply stamps today's day and Calendar's zero-based month, with an amount of 0.0 and an
        // interval of 1 when nothing is typed.
        Calendar today = new GregorianCalendar();
        assertEquals("1 0.0 1 " + today.get(Calendar.DAY_OF_MONTH) + " " + today.get(Calendar.MONTH),
                setting("balance_added") + " " + setting("balance_added_total") + " " + setting("balance_added_interv")
                        + " " + setting("balance_added_last_day") + " " + setting("balance_added_last_mount"));
    }

    @Test
    public void exportCopiesTheDatabaseUnderDownloadSampleApps() throws Exception {
        // The link must exist before launch so the app finds its database under the data
        // directory.
        AppHost.linkDataFolder();
        MainActivity a = AppHost.launch();
        MainScreenTest.addItem(a, "Food", "Milk", "2", "1");
        drawer(a, R.id.nav_settings);
        MainScreenTest.dialog().findViewById(R.id.textView29).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast carries the path under external storage after a six-character prefix, which
        // the next line strips to find the file; an equal length stands for a full copy.
        assertTrue(toast, toast.startsWith("Done: Download/SampleApps/ListBuyG_"));
        File file = new File(Environment.getExternalStorageDirectory(), toast.substring(6) + ".lb");
        assertEquals(a.getDatabasePath("persons").length(), file.length());
    }

    /** The document picker's answer: a file whose name and size the resolver serves. */
    public static class PickedFile extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates sees the file the test sets;
         * it must be set before any query.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any URI with one row of display name and size, which is the metadata a
            // picked document is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/octet-stream";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importReplacesTheDatabaseWithThePickedFile() throws Exception {
        AppHost.linkDataFolder();
        MainActivity a = AppHost.launch();
        MainScreenTest.addItem(a, "Food", "Milk", "2", "1");
        // Builds the picked file as a full database, with the schema from DBHelper.onCreate, the
        // app's schema version and one Tea row.
        PickedFile.file = new File(a.getCacheDir(), "picked.lb");
        SQLiteDatabase other = SQLiteDatabase.openOrCreateDatabase(PickedFile.file, null);
        new DBHelper(a).onCreate(other);
        other.setVersion(DBHelper.DB_ver); // as in an exported ListBuy database
        ContentValues row = new ContentValues();
        row.put("_name", "Tea");
        row.put("_category", "Drinks");
        row.put("_status", "actual");
        row.put("_cost", 3.0);
        row.put("_number", 2.0);
        row.put("_link", "");
        row.put("_comment", "");
        row.put("_rez8", "nani");
        other.insert("_person", null, row);
        other.close();
        // The provider answers metadata queries for the picked authority, while the file's bytes
        // come from the stream registered on the shadow resolver.
        Robolectric.setupContentProvider(PickedFile.class, "picked");
        Uri picked = Uri.parse("content://picked/picked.lb");
        shadowOf(a.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(PickedFile.file));

        drawer(a, R.id.nav_settings);
        AlertDialog d = MainScreenTest.dialog();
        d.findViewById(R.id.textView24).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT + " 3", asked.intent.getAction() + " " + asked.requestCode);
        // A cancelled pick must leave the list as it was; only RESULT_OK with the picked URI
        // replaces the database.
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("[Milk | Food | 2,00 | × | 1,00 | = | 2,00 | Short by: 2,00]", MainScreenTest.rows(a).toString());
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(picked));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());

        // The replaced database shows only after a relaunch, with Tea as the only row.
        a = AppHost.launch();
        assertEquals("[Tea | Drinks | 3,00 | × | 2,00 | = | 6,00 | Short by: 6,00]", MainScreenTest.rows(a).toString());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndClose() {
        MainActivity a = AppHost.launch();
        // Each item is followed by a check of what it opened: a dialog message, a VIEW intent or a
        // toast.
        drawer(a, R.id.nav_about);
        String news = message(MainScreenTest.dialog());
        assertTrue(news, news.contains("remove the banner: 25 more") && news.contains("watch-ad button: 35 more"));
        drawer(a, R.id.nav_help);
        assertTrue(message(MainScreenTest.dialog()).startsWith("1. "));
        drawer(a, R.id.nav_obr_calling);
        assertTrue(viewed(a).startsWith("android.intent.action.VIEW mailto:"));
        drawer(a, R.id.nav_police);
        assertTrue(viewed(a).startsWith("android.intent.action.VIEW https:"));
        drawer(a, R.id.nav_rate);
        assertTrue(viewed(a).startsWith("android.intent.action.VIEW https:"));
        drawer(a, R.id.nav_projects);
        assertEquals("This opens after a few more launches of the app.", ShadowToast.getTextOfLatestToast());
        drawer(a, R.id.nav_category);
        // The category item starts trasher with light and status_bar extras, which read 0 and 0.1
        // here, and finishes this activity; a new launch is needed before the exit item can be
        // tapped.
        Intent categories = shadowOf(a).getNextStartedActivity();
        assertEquals(trasher.class.getName(), categories.getComponent().getClassName());
        assertEquals("0 0.1", categories.getStringExtra("light") + " " + categories.getStringExtra("status_bar"));
        assertTrue(a.isFinishing());
        a = AppHost.launch();
        drawer(a, R.id.nav_exit);
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherProjectsOpenAfterFiveLaunches() {
        // The key named 1 is set to 5 before launch, so the projects item opens a link instead of
        // the toast.
        MainScreenTest.settings().edit().putString("1", "5").commit();
        MainActivity a = AppHost.launch();
        drawer(a, R.id.nav_projects);
        assertTrue(viewed(a).startsWith("android.intent.action.VIEW https:"));
    }

    @Test
    public void firstRunWelcomesAndANewVersionShowsTheChangeListOnce() {
        AppHost.launch();
        // A fresh install shows the welcome toast and sets new_upd to 1. Setting it back to 0
        // makes the next launch show the change list dialog and set it to 1 again.
        assertEquals("Welcome to ListBuy!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", setting("new_upd"));
        MainScreenTest.settings().edit().putString("new_upd", "0").commit();
        AppHost.launch();
        assertTrue(message(MainScreenTest.dialog()).startsWith("- "));
        assertEquals("1", setting("new_upd"));
    }
}

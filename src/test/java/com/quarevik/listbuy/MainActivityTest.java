/*
 * Launches the activity the way the launcher does, on an empty database, and checks that the
 * toolbar shows the app name and that each total and the coverage line read zero.
 */
package com.quarevik.listbuy;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartOnEmptyDatabaseShowsAppNameAndZeroTotals() {
        MainActivity activity = AppHost.launch();
        View root = activity.getWindow().getDecorView();
        assertEquals("ListBuy", activity.toolbar.getTitle().toString());
        assertEquals("0,00", AppHost.text(root, R.id.textView8));
        assertEquals("0,00", AppHost.text(root, R.id.textView35));
        assertEquals("0,00 covers 100.00%", AppHost.text(root, R.id.textView11));
    }
}

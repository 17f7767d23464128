/*
 * Checks the home-screen widget built by the `widgets` provider through Robolectric's
 * ShadowAppWidgetManager. It also checks how a widget update credits missed balance top-ups. The
 * ad tests seed the launch counter under key "1" and the "thankers", "patriot1" and "patriot2"
 * settings, then read the banner text and the watch-ad button across launches.
 */
package com.quarevik.listbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.GregorianCalendar;


@RunWith(RobolectricTestRunner.class)
public class WidgetAdsTest {

    static ShadowAppWidgetManager host() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    static String widgetText(int id) {
        return AppHost.text(host().getViewFor(id), R.id.appwidget_text);
    }

    @Test
    public void widgetShowsTheLastRefreshAndOpensTheApp() {
        // createWidget instantiates the provider and inflates R.layout.widgets, so the first text
        // is rendered before the app has any items.
        int id = host().createWidget(widgets.class, R.layout.widgets);
        // The full widget text is passed as the failure message so a mismatch shows what was
        // rendered.
        assertTrue(widgetText(id), widgetText(id).contains("\nThe list is empty\nListBuy: updated "));
        MainActivity a = AppHost.launch();
        MainScreenTest.addItem(a, "Food", "Milk", "4", "1");
        a.findViewById(R.id.imageView9).performClick();
        MainScreenTest.type(MainScreenTest.dialog(), R.id.editText, "5");
        MainScreenTest.press(MainScreenTest.dialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        // Milk at 4 × 1 gives a total of 4,00, and the balance of 5,00 typed into the imageView9
        // dialog exceeds it, hence "covers > 100%". One affordable item averages 4,00.
        assertTrue(widgetText(id), widgetText(id).startsWith("Category: All categories\nAffordable: 1 item\nTotal: 4,00\n"
                + "Balance: 5,00 covers > 100%\nAverage: 4,00\nThe balance covers the whole list\nList: 1\n"));
        host().getViewFor(id).findViewById(R.id.appwidget_text).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * The 1st of March a year back (of May, when this is March): the month before it differs in
     * length from the month before this one, so a count that read both dates a month early would
     * be off.
     */
    static GregorianCalendar lastYear() {
        GregorianCalendar now = new GregorianCalendar();
        int month = now.get(Calendar.MONTH) == Calendar.MARCH ? Calendar.MAY : Calendar.MARCH;
        return new GregorianCalendar(now.get(Calendar.YEAR) - 1, month, 1);
    }

    static long daysSince(GregorianCalendar last) {
        // toZonedDateTime keeps the calendar's zone, so the start is a local date and the result
        // counts whole days up to today.
        return ChronoUnit.DAYS.between(last.toZonedDateTime().toLocalDate(), LocalDate.now());
    }

    @Test
    public void widgetUpdateCreditsMissedTopUps() {
        MainScreenTest.topUp(lastYear(), "10", "1");
        host().createWidget(widgets.class, R.layout.widgets);
        // The stored balance must equal 10 per elapsed day; for a gap of 365 days that is 3650.0,
        // within 0.001.
        assertEquals(10.0 * daysSince(lastYear()),
                Double.parseDouble(MainScreenTest.settings().getString("balance", "")), 0.001);
    }

    /** The fourth launch of this version (counter under versionCode 1). */
    static MainActivity fourthLaunch(String thankers, String patriot1, String patriot2) {
        MainScreenTest.settings().edit().putString("1", "3").putString("thankers", thankers)
                .putString("patriot1", patriot1).putString("patriot2", patriot2).commit();
        return AppHost.launch();
    }

    static String banner(MainActivity a) {
        return AppHost.text(a.getWindow().getDecorView(), R.id.banner_view);
    }

    @Test
    public void bannerLoadsFromTheFourthLaunchUntil25AdsOrWhenKept() {
        // With the counter at "2", the next launch is the third and shows no banner. The launch
        // after it is the fourth, and the banner's loadAd sets "Ad 320 dp".
        MainScreenTest.settings().edit().putString("1", "2").commit();
        assertEquals("", banner(AppHost.launch()));
        assertEquals("Ad 320 dp", banner(AppHost.launch()));
        // Twenty-five thankers suppress the banner, but patriot1 = "1" keeps it on.
        assertEquals("", banner(fourthLaunch("25", "0", "0")));
        assertEquals("Ad 320 dp", banner(fourthLaunch("25", "1", "0")));
    }

    @Test
    public void watchAdButtonShowsAnAdAndCountsTheView() {
        MainActivity a = fourthLaunch("0", "0", "0");
        View button = a.findViewById(R.id.imageView8);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Idling the main looper runs the callbacks the click posted, so the counter, toast and
        // visibility are final.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1", MainScreenTest.settings().getString("thankers", ""));
        // One view counted out of 35 leaves 34. The About dialog then reports 24 more for the
        // banner and 34 for the button.
        assertEquals("Ad views left to turn off the watch-ad button: 34", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, button.getVisibility());
        AppHost.settle(400);
        assertEquals(View.VISIBLE, button.getVisibility());
        SettingsDrawerTest.drawer(a, R.id.nav_about);
        String news = SettingsDrawerTest.message(MainScreenTest.dialog());
        assertTrue(news, news.contains("remove the banner: 24 more") && news.contains("watch-ad button: 34 more"));

        // At 35 thankers the button is hidden, while patriot2 = "1" keeps it visible.
        assertEquals(View.GONE, fourthLaunch("35", "0", "0").findViewById(R.id.imageView8).getVisibility());
        assertEquals(View.VISIBLE, fourthLaunch("35", "0", "1").findViewById(R.id.imageView8).getVisibility());
    }
}

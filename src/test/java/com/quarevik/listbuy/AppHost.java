package com.quarevik.listbuy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** Test host: starts ListBuy as the launcher does and lets its timed start-up work finish. */
final class AppHost {
    private AppHost() {
    }

    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(400);
        return activity;
    }

    /**
     * Runs the main looper until the app's AsyncTasks (the progress bar's steps take up to ~2 s)
     * are done and its threads (sleeping 123-124 ms) have had time to post back.
     */
    static void settle(long minMillis) {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long start = System.currentTimeMillis();
        long lastBusy = start;
        while (true) {
            // the main looper's clock moves on with real time, so frames and delayed posts run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            long now = System.currentTimeMillis();
            if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) lastBusy = now;
            // quiet for 200 ms: a task handed on from one thread to the next shows up in between
            if (now - start > 20000 || (now - start >= minMillis && now - lastBusy >= 200)) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The app finds its database as on a device, under Environment.getDataDirectory() (surefire
     * sets ANDROID_DATA to target/android-data): link that path to the app's real data folder.
     */
    static void linkDataFolder() throws java.io.IOException {
        Context context = RuntimeEnvironment.getApplication();
        java.nio.file.Path link = android.os.Environment.getDataDirectory().toPath()
                .resolve("data").resolve(context.getPackageName());
        java.nio.file.Files.createDirectories(link.getParent());
        java.nio.file.Files.deleteIfExists(link);
        java.io.File data = context.getDatabasePath(DBHelper.DB_name).getParentFile().getParentFile();
        java.nio.file.Files.createSymbolicLink(link, data.toPath());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible texts of each list row, joined by " | ". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.getVisibility() != View.VISIBLE) continue;
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

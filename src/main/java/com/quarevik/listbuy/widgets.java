/*
 * Builds the text of a home-screen widget from string values in the "mysettings" SharedPreferences
 * and pushes it to every placed instance. manualUpdate stores those preferences in the static
 * prefset that saveText, loadTextInt and loadTextDouble all use, so it must run before them. It
 * seeds missing keys with zero and may credit the periodic top-up through balance_added_start. It
 * then composes the totals, percentage, average, item count and current time, and makes a tap open
 * MainActivity.
 */
package com.quarevik.listbuy;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

public class widgets extends AppWidgetProvider {
    static String category = "";
    static int complite, number;
    static double balance_added_total;
    static  double total, balance;
    static int balance_added_last_day, balance_added_last_mount, balance_added_last_year, balance_added_interv, balance_added;
    public static SharedPreferences prefset;
    /**
     * Picks a word form for a count. Numbers 5 through 20 keep bing; otherwise the last digit
     * decides, 1 giving bingy and 2 to 4 giving bingi. So 21 gives bingy, 12 gives bing and 104
     * gives bingi.
     */
    static String wordForNumber(int number, Context context){
        String bing = context.getResources().getString(R.string.bing);
        if(number < 5 || number > 20){
            switch (number % 10) {
                case 1:  bing = context.getResources().getString(R.string.bingy); break;
                case 2:
                case 3:
                case 4:  bing = context.getResources().getString(R.string.bingi); break;


            }
        }
        return bing;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // The passed ids are not used: updating by ComponentName sends the same RemoteViews to
        // every instance of this provider.
        appWidgetManager = AppWidgetManager.getInstance(context);
        final ComponentName widget = new ComponentName(context.getPackageName(), widgets.class.getName());
        appWidgetManager.updateAppWidget(widget, manualUpdate(context));

    }



    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }

    /**
     * Writes "0" for a missing key and reads it back as an int. Only contains uses the parameter;
     * the write and the read go through the static prefset, so both must point at the same store.
     */
    private static int settinger(String name, SharedPreferences prefset){
        if(prefset.contains(name)) {

        }else{
            saveText(name, "0");
        }
        return loadTextInt(name);
    }

    private static double settingerD(String name, SharedPreferences prefset){
        if(prefset.contains(name)) {

        }else{
            saveText(name, "0.0");
        }
        return loadTextDouble(name);
    }
    public static RemoteViews manualUpdate(Context context) {

        prefset = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        if(prefset.contains("balance_added_total")) {}else{saveText("balance_added_total", "0.0");}
        balance_added_total = loadTextDouble("balance_added_total");
        balance_added_last_day = settinger("balance_added_last_day", prefset);
        balance_added_last_mount = settinger("balance_added_last_mount", prefset);
        balance_added_last_year = settinger("balance_added_last_year", prefset);
        balance_added_interv = settinger("balance_added_interv", prefset);
        balance_added = settinger("balance_added", prefset);
        complite = settinger("widget_complite", prefset);
        number = settinger("widget_number", prefset);
        // category is static and is replaced only when the key exists, so without the key the
        // value from an earlier call, or the empty start value, is shown.
        if(prefset.contains("select_categoty")) {
            category = prefset.getString("select_categoty", "");
        }
        // Runs only after the balance_added_last_* fields above are loaded, since it rebuilds the
        // last top-up date from them.
        if(balance_added == 1){
            balance_added_start();
        }

        common com = new common();
        total = settingerD("widget_total", prefset);
        balance = settingerD("widget_balance", prefset);
        String title_full = context.getResources().getString(R.string.total_full) + "\n";

        // With total 200 and balance 50 the percent is 25.00 and the total line becomes "total:
        // 150,00". A negative balance clamps to 0, and anything above 100 shows as "> 100".
        double percent = 100;
        if(total != 0) {
            percent = balance / total * 100;
            if(percent < 0){
                percent = 0;
            }
            if(total - balance > 0){
                title_full = context.getResources().getString(R.string.total)+": "+com.beauty(total - balance) + "\n";
            }
        }

        // The average divides by number even when it is 0, but for number 0 or below this text is
        // replaced further down, so that average never shows.
        String title = context.getResources().getString(R.string.max)+": "+com.beauty(total)+"\n"+
                context.getResources().getString(R.string.balance_now)+": "+com.beauty(balance)+
                " "+context.getResources().getString(R.string.sthis)+" "+(percent > 100 ? "> 100" : String.format("%.2f", percent)) +"%"+ "\n" +
                context.getResources().getString(R.string.sqrt)+" "+com.beauty(total / number)+"\n"+
                title_full +
                context.getResources().getString(R.string.list)+": ";

        if(total == 0 && number > 0) {
            title = context.getResources().getString(R.string.no_cost)+"\n"+context.getResources().getString(R.string.list)+": ";
        }

         if(number <= 0) {
             title = context.getResources().getString(R.string.non_buy);
        }else{
             title = title+number+"\n";

             if(total != 0) {



                 // A single completed item uses alone instead of a word form. The line is prefixed
                 // only when total is nonzero and complite is positive.
                 String bing = complite > 1 ? wordForNumber(complite, context) : context.getResources().getString(R.string.alone);
                 if(complite > 0) {
                     title = context.getResources().getString(R.string.complited) + " " + complite + " " + bing + "\n" + title;
                 }
             }

            }

        Date time = Calendar.getInstance().getTime();
        title = title+ "\n"+context.getResources().getString(R.string.app_name)+": "+context.getResources().getString(R.string.actual)+" "+timeConvert(time.getHours())+":"+timeConvert(time.getMinutes());

        String para = "";
        if(category.length() == 0) {
            para = context.getResources().getString(R.string.title_full) + "\n" + title;
        }else{
            para = context.getResources().getString(R.string.title_full2) + " " + category + "\n" + title;
        }

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widgets);
         Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pIntent;
        // From API level S a PendingIntent must state its mutability, so the immutable flag is
        // used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        }
        widgetView.setOnClickPendingIntent(R.id.appwidget_text, pIntent);
        widgetView.setOnClickPendingIntent(R.id.rls, pIntent);
        widgetView.setTextViewText(R.id.appwidget_text, para);
        return widgetView;
    }
    /**
     * Pads to two digits: 7 becomes "07", while 45 stays "45".
     */
    private static String timeConvert(int tim){
        String none = ""+tim;
        if(none.length() < 2){
            none = "0"+none;
        }
        return none;
    }

    /**
     * Credits balance_added_total to "balance" once for each full interval of days since the
     * stored date. It then moves that date forward by the credited intervals only, so leftover
     * days count toward the next one. With interval 7 and 16 days elapsed, it adds the sum twice,
     * advances the date 14 days and leaves 2 days.
     */
    public static void balance_added_start(){
        GregorianCalendar gc = new GregorianCalendar();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Both dates take the 0-based Calendar.MONTH, as saved below, raised by one for the
        // pattern's MM. Both are pinned to noon so a daylight-saving hour cannot cut a whole day
        // off the truncated difference.
        String now_date = gc.get(Calendar.YEAR)+"/"+(gc.get(Calendar.MONTH)+1)+"/"+gc.get(Calendar.DATE);
        now_date+=" 12:00:00";
        String stored_date = loadTextInt("balance_added_last_year")+"/"+(loadTextInt("balance_added_last_mount")+1)+"/"+loadTextInt("balance_added_last_day");
        stored_date+=" 12:00:00";
        long date1 = 0, date2 = 0;
        try {
            Date s1 = format1.parse(now_date); date1 = s1.getTime();
            date2 = Objects.requireNonNull(format1.parse(stored_date)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = date2 - date1;
        // The stored date lies in the past, so diff is negative and the sign flip gives the
        // elapsed days; the division truncates toward zero.
        int days = (int) (diff / (1000 * 60 * 60 * 24)) * -1;

        double summ_add = loadTextDouble("balance_added_total");
        int interval = loadTextInt("balance_added_interv");
        if(days >= interval) {
            if(interval > 0) {
                int must_add = days / interval;
                if (must_add > 0) {
                    saveText("balance", "" + (loadTextDouble("balance") + summ_add*must_add));

                    // Built from the static fields that manualUpdate loaded, with the month
                    // 0-based as Calendar expects; add rolls over month and year ends.
                    GregorianCalendar gc1 = new GregorianCalendar(balance_added_last_year, balance_added_last_mount, balance_added_last_day);
                    gc1.add(Calendar.DAY_OF_MONTH, must_add * interval);

                    saveText("balance_added_last_day", "" + gc1.get(Calendar.DATE));
                    saveText("balance_added_last_mount", "" + gc1.get(Calendar.MONTH));
                    saveText("balance_added_last_year", "" + gc1.get(Calendar.YEAR));
                }
            }
        }
    }


    /**
     * apply writes to disk in the background but updates the in-memory values at once, so a load
     * right after it sees the new text. prefset must be set first.
     */
    public static void saveText(String para, String text){
        SharedPreferences.Editor editor = prefset.edit();
        editor.putString(para, text);
        editor.apply();

    }

    /**
     * A missing key reads as 0. The stored text must be an integer, since parseInt throws
     * NumberFormatException on "0.0" or on empty text.
     */
    public static int loadTextInt(String para){
        String answer = "";
        if(prefset.contains(para)) {
            answer = prefset.getString(para, "");
        }else{
            answer = "0";
        }
        return Integer.parseInt(answer);
    }


    public static double loadTextDouble(String para){
        String answer = "";
        if(prefset.contains(para)) {
            answer = prefset.getString(para, "");
        }else{
            answer = "0";
        }
        return Double.parseDouble(answer);
    }
}

package com.quarevik.listbuy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Returns the int stored under key_name_start. When the key is absent it first saves
     * start_value, so a fresh install gets the default written to the preferences. Values are kept
     * as strings and parsed by loadTextInt, so start_value must be an integer string. For example,
     * settinger("answer_number", "1") on the first run saves "1" and returns 1; later runs return
     * whatever the settings switch stored.
     */
    private int
            settinger(String key_name_start, String start_value)
    {
        if(!prefset.contains(key_name_start)) saveText(key_name_start, start_value);
        return loadTextInt(key_name_start);
    }
    /**
     * The double version of settinger. It writes start_value only when the key is missing and
     * parses the stored string with loadText. The flags kept this way use 0.1 and 1.1 and are
     * later compared with ==. Parsing the text "0.1" gives the same double as the literal 0.1, so
     * these equality tests hold for values this class wrote.
     */
    private double
            settingerD(String key_name_start, String start_value)
    {
        if(!prefset.contains(key_name_start)) saveText(key_name_start, start_value);
        return loadText(key_name_start);
    }
    /**
     * Converts the screen width from pixels to density-independent units, because the sticky
     * banner size is requested in dp. For example, 1080 px at density 2.75 gives 392.7, which
     * rounds to 393.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = Math.round(widthPixels / density);
        return BannerAdSize.stickySize(this, adWidth);
    }
    /**
     * Binds the banner view from the layout to the size, the ad unit and a listener, then starts
     * one request. Of the listener's callbacks only onAdLoaded does anything: if the activity was
     * destroyed before the ad arrived, the banner is destroyed instead of being kept.
     */
    private BannerAdView
            loadBannerAd(BannerAdSize format)
    {
        final BannerAdView bannerAd = findViewById(R.id.banner_view);
        bannerAd.setAdSize(format);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerAd.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                if (isDestroyed()) {
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        return bannerAd;
    }
    /**
     * Stores the target percentage in the shared field proc_now, then starts a new Progress task.
     * That task steps the bar from its current progress toward proc_now. Each call creates a fresh
     * task, and any task still running also reads proc_now, so a later call changes the target
     * those tasks move toward.
     */
    public  void
            progressUpdate(double proc)
    { //запуск анимации прогресбара до заданного процента
        Progress progress_start = new Progress(); proc_now = proc;
           progress_start.execute();
    }
    /**
     * Requests an interstitial only when the loader exists. onCreate creates the loader only on
     * its interstitial branch, so on other launches this call does nothing. The load-failure,
     * show-failure and dismissal callbacks call this again, so the next ad is always being
     * fetched.
     */
    public static
        void loadInterstitialAd() {
        if (mInterstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder("YOUR_INTERSTITIAL_AD_UNIT_ID").build();
            mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }
    /**
     * Static so that the static loadInterstitialAd can reach it. Being static, it outlives a
     * single activity instance and keeps the loader made by the last onCreate that took the
     * interstitial branch.
     */
    static InterstitialAdLoader mInterstitialAdLoader;
    
    
    @Override
    protected void
            onCreate(Bundle savedInstanceState)
    {
        // The steps below run in a fixed order. prefset must be assigned before the first
        // settinger or load call, the views must be found before their listeners are attached, and
        // the delayed start at the end must come after everything it reads has been set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE); //проверка разрешений на запись/чтение
        int permissionCheck_1 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission request is asynchronous. onCreate continues immediately and does not wait
        // for the user's answer.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED || permissionCheck_1 != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this, new String[]
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, storageRequestCode);
        }

        // Default limit flag for the shared scratch fields. "nani" means unlimited repeats, and
        // "yes" means repeats are counted down in _rez7.
        limitFlag = "nani";
        retryCount = 0; //сброс счётчика повторений задач
        //----------------------
        Calendar cal = new GregorianCalendar();
        // Today's date is captured once per activity instance. The month is zero-based (January is
        // 0), and update_start, update and the add dialog all stamp rows with this same zero-based
        // month.
        day_now = cal.get(Calendar.DAY_OF_MONTH);
        month_now = cal.get(Calendar.MONTH);
        year_now = cal.get(Calendar.YEAR);
        //------------
        lightningImage = findViewById(R.id.imageView13); //фоновое изображение "молния"
        mainDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        prefset = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        prefs = getSharedPreferences("com.Sample08.listbuy", Context.MODE_PRIVATE);
        //----------------------
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar); //верхняя шапка
        //-----------------------
        dbrive = new DBHelper(this);
        //----------------------------------------Задание ссылок на компоненты----------------------------------
        this.categorySpinner = this.findViewById(R.id.spinner);
        this.listView = this.findViewById(R.id.lv);
        this.balanceImage = this.findViewById(R.id.imageView9);
        this.adThanksImage = this.findViewById(R.id.imageView8);
        this.addImage = this.findViewById(R.id.imageView5);
        this.refreshImage = this.findViewById(R.id.imageView15);
        this.statLabel7 = this.findViewById(R.id.textView7);
        this.totalView = this.findViewById(R.id.textView8);
        this.statLabel10 = this.findViewById(R.id.textView10);
        this.balanceView = this.findViewById(R.id.textView11);
        this.totalCaptionView = this.findViewById(R.id.textView12);
        this.shortfallView = this.findViewById(R.id.textView13);
        this.statLabel14 = this.findViewById(R.id.textView14);
        this.statLabel34 = this.findViewById(R.id.textView34);
        this.averageView = this.findViewById(R.id.textView35);
        this.zeroBalanceImage = this.findViewById(R.id.imageView);
        this.progressBar = findViewById(R.id.progressBar);
        //--------------------------------------------------------------------
        this.zeroBalanceImage.setOnClickListener(v -> { //при нажатии на кнопку обнуления баланса в главном меню
            AlertDialog.Builder builder_start = new AlertDialog.Builder(MainActivity.this);
            builder_start.setTitle(getResources().getString(R.string.zerofy));
            builder_start.setMessage(getResources().getString(R.string.zerofy1));

            builder_start.setPositiveButton(" " + getResources().getString(R.string.yes), //при нажатии "Да"
                    (DialogInterface dialog, int id) ->
            {
                //--- сброс баланса
                saveText("balance", "0");

                startActivity(new Intent(this, MainActivity.class)); finish();
            });
            builder_start.setNegativeButton(getResources().getString(R.string.no) + " ", //при нажатии кнопки "Отмена"
                    (DialogInterface dialog, int id) ->
            {
            });
            builder_start.setCancelable(true);
            AlertDialog alert = builder_start.create();
            alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style); //цвет диалога
            alert.show();
        });
        // Refreshes the screen the same way, by relaunching the activity, so the list, counters
        // and ads are all rebuilt.
        refreshImage.setOnClickListener( view ->{
            startActivity(new Intent(this, MainActivity.class)); finish();
        });
        //-------------------
        adThanksImage.setVisibility(View.GONE); //скрытие кнопки просмотра рекламы
        //-------------------
        //----------------------------- просмотр рекламы --------------------------------------------

        patriot1 = settinger("patriot1", "0");
        patriot2 = settinger("patriot2", "0");
        thankers = settinger("thankers", "0"); //количество просмотренных роликов
        // Reads the installed versionCode. If the package lookup fails, the code stays 0 and the
        // launch counter below is kept under the key "0".
        int appversionCode_start = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appversionCode_start = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            
        }
        String vers_start = appversionCode_start + "";
        // Counts launches of this version under a key that is the version code itself. For
        // example, versionCode 42 uses key "42": the first launch reads the missing key as 0 and
        // stores "1". A new version gets a new key, so its count starts again from 1.
        saveText(vers_start, loadTextInt(vers_start) + 1 + ""); //счётчик запусков этой версии

        // Launches 1 to 3 of a version show no ads; from the fourth on the checks below run. The
        // banner loads while fewer than offAdd (25) ads were watched or when patriot1 is 1. For
        // example, thankers 30 with patriot1 0 loads no banner.
        if(loadTextInt(vers_start) > 3) {  //реклама только после трёх запусков
            if (thankers < offAdd || patriot1 == 1)
            {
                loadBannerAd(getAdSize());
            }
            // The interstitial and its button are used while thankers is below offLike (35) or
            // patriot2 is 1. The button stays hidden until an ad has actually loaded.
            if (thankers < offLike || patriot2 == 1)
            {
                adThanksImage.setVisibility(View.GONE);
                // Started from onAdLoaded. It waits 123 ms on a worker thread and then messages
                // handler, which shows the ad button on the main thread, because views must not be
                // touched from the worker thread.
                Runnable load_m = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TimeUnit.MILLISECONDS.sleep(123);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(0);
                    }
                };
                mInterstitialAdLoader = new InterstitialAdLoader(this);
                // A one-element array, so that the anonymous listeners can replace and clear the
                // current ad; a captured local variable must be effectively final.
                final InterstitialAd[] mInterstitialAd = new InterstitialAd[1];
                mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                        // The ad was loaded successfully. Now you can show loaded ad
                        mInterstitialAd[0] = interstitialAd;
                        new Thread(load_m).start();
                        mInterstitialAd[0].setAdEventListener(new InterstitialAdEventListener() {
                            @Override
                            public void onAdShown() {
                                Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.spasibo), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onAdFailedToShow(@NonNull final AdError adError) {
                                // The ad was failed to show.
                                adThanksImage.setVisibility(View.GONE);
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdDismissed() {
                                // The ad was dismissed.
                                if (mInterstitialAd[0] != null) {
                                    mInterstitialAd[0].setAdEventListener(null);
                                    mInterstitialAd[0] = null;
                                }
                                // A dismissed ad counts as watched only while the count is below
                                // offLike, and the new count is saved at once. For example, going
                                // from 24 to 25 gives offAdd - 25 = 0, so no banner toast is
                                // shown, while offLike - 25 = 10 produces the second toast with 10
                                // remaining. At 35 or more only the plain thanks toast appears.
                                if(thankers < offLike) {
                                    thankers++;
                                    saveText("thankers", thankers + "");
                                    if (offAdd - thankers > 0)
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.spasibo1) + " " + (offAdd - thankers), Toast.LENGTH_LONG).show();
                                    if (offLike - thankers > 0)
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.forSkipLike) + " " + (offLike - thankers), Toast.LENGTH_LONG).show();
                                }
                                else {Toast.makeText(MainActivity.this, getResources().getText(R.string.thanksSimple), Toast.LENGTH_LONG).show();}
                                // Hides the button until the next ad has loaded. The handler shows
                                // it again once onAdLoaded fires for the new request.
                                adThanksImage.setVisibility(View.GONE);
                                loadInterstitialAd();
                            }
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                            }

                            @Override
                            public void onAdImpression(@Nullable ImpressionData impressionData) {
                                // Called when an impression is recorded for an ad.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull final AdRequestError error) {
                        // Ad failed to load with AdRequestError.
                        adThanksImage.setVisibility(View.GONE);
                        loadInterstitialAd();
                    }
                });
                loadInterstitialAd();

                // The button becomes visible only through the handler after onAdLoaded has stored
                // an ad. The dismiss and both failure paths hide it again when the ad is gone.
                adThanksImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInterstitialAd[0].show(MainActivity.this);
                    }
                });
            }
        }

        // Auto top-up settings. balance_added_total is the amount per interval,
        // balance_added_interv is the interval in days, and the last top-up date is kept as day,
        // zero-based month and year. balance_added_start reads these fields.
        if(!prefset.contains("balance_added_total")) saveText("balance_added_total", "0.0");
            balance_added_total = loadText("balance_added_total");
        balance_added_last_day = settinger("balance_added_last_day", "0");
        balance_added_last_mount = settinger("balance_added_last_mount", "0");
        balance_added_last_year = settinger("balance_added_last_year", "0");
        balance_added_interv = settinger("balance_added_interv", "0");
        // answer_number 1 makes "bought" open the quantity dialog. Any other value marks the whole
        // row as bought at once (see the item dialog's positive button).
        answer_number = settinger("answer_number", "1");
        balance_added = settinger("balance_added", "0");
        // When auto_balance is 1, buying subtracts cost times quantity from the stored balance.
        auto_balance = settinger("auto_balance", "1");
        progressHide = boolFromInt(settinger("progress_hide", "0"));

        //--------------------------------------------------------------------
        final DrawerLayout drawer_start = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle_start = new ActionBarDrawerToggle(
                this, drawer_start, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle_start.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.green2)); //цвет значка бокового меню

        drawer_start.addDrawerListener(toggle_start);
        toggle_start.syncState();
        navigationView.setNavigationItemSelectedListener(this); //обработчик пунктов бокового меню
        //----------------------------------------------------------------------------------

        local_stat = stat_invis = settingerD("stat_invis", "0.1"); //сохранённое состояние скрытия статистики
        // Tapping any of the statistic texts toggles the whole block through stels.
        this.statLabel7.setOnClickListener((View view) -> this.stels());
        this.totalView.setOnClickListener((View view) -> this.stels());
        this.statLabel10.setOnClickListener((View view) -> this.stels());
        this.balanceView.setOnClickListener((View view) -> this.stels());
        this.totalCaptionView.setOnClickListener((View view) -> this.stels());
        this.shortfallView.setOnClickListener((View view) -> this.stels());
        this.statLabel14.setOnClickListener((View view) -> this.stels());
        this.statLabel34.setOnClickListener((View view) -> this.stels());
        this.averageView.setOnClickListener((View view) -> this.stels());

        // stels_cat 0.1 shows a row count next to each spinner category, and 1.1 shows bare names
        // (see updateTable.onPostExecute).
        stels_cat = settingerD("stels_cat", "0.1"); //сохранённый статус сокрытия категорий
        stat_bar_invis = settingerD("stat_bar_invis", "0.1"); //то же самое, но для status_bar

        if(!progressHide)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
        }

        // Only the exact value 0.1 keeps the status bar; any other stored value switches to
        // fullscreen.
        if(stat_bar_invis == 0.1) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //status bar
        else {getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);}

        //------------------------------сворачивание статистики--------------------------------
        //------------------------открытый вид статистики--------------------------------------
        if (stat_invis == 0.1) {
            this.statLabel7.setVisibility(View.VISIBLE);
            this.totalView.setVisibility(View.VISIBLE);
            this.statLabel10.setVisibility(View.VISIBLE);
            this.balanceView.setVisibility(View.VISIBLE);
            this.totalCaptionView.setVisibility(View.VISIBLE);
            this.shortfallView.setVisibility(View.VISIBLE);
            this.statLabel34.setVisibility(View.VISIBLE);
            this.averageView.setVisibility(View.VISIBLE);
        }
        //------------------------закрытый вид статистики-------------------------------------
        if (stat_invis == 1.1) {
            this.statLabel7.setVisibility(View.GONE);
            this.totalView.setVisibility(View.GONE);
            this.statLabel10.setVisibility(View.GONE);
            this.balanceView.setVisibility(View.GONE);
            this.totalCaptionView.setVisibility(View.GONE);
            this.shortfallView.setVisibility(View.GONE);
            this.statLabel34.setVisibility(View.GONE);
            this.averageView.setVisibility(View.GONE);
        }
        //------------------------------------------------------------------------------------
        //------------------------------изменение суммы -----------------------------------------
        this.balanceImage.setOnClickListener((View v) ->
        {
            // global_mode must be set before onCreateDialog, since that method picks the layout
            // and the buttons by it. showDialog keeps one dialog per id: it calls onCreateDialog
            // itself only the first time an id is shown and onPrepareDialog before every show.
            // Because each id is used with only one mode, the cached layout always matches. If
            // building the dialog throws IllegalStateException, the activity is relaunched.
            try {
                global_mode = "balance";
                onCreateDialog(DIALOG);
                showDialog(DIALOG);
            }
            catch (IllegalStateException error){
                startActivity(new Intent(MainActivity.this, MainActivity.class)); finish();
            }
        });
        //------------------------------кнопка добавления -----------------------------------------
        this.addImage.setOnClickListener((View v) ->
        {
            try {
                //--------------------------------
                mb = "";
                name1 = ""; //эти переменные используются при добавлении, изменении, удалении
                category1 = "";
                comment1 = "";
                link1 = "";
                number1 = 0;
                cost1 = 0;
                id1 = 0;
                //--------------------------------
                global_mode = "add"; //режим для вызова соответсвующего меню построения диалогового окна из onCreateDialog()
                mode = "add";
                change = false;
                onCreateDialog(2);
                showDialog(2);
            }
            catch (IllegalStateException error){
                startActivity(new Intent(MainActivity.this, MainActivity.class)); finish();
            }
        });

        // totalView shows the field total, which is still 0 here; updateTable fills in the real
        // sum shortly afterwards.
        balance = settingerD("balance", "0.0");
        this.totalView.setText("0.0");
        this.balanceView.setText("" + formatter.beauty(balance));
        this.shortfallView.setText("");
        this.totalView.setText("" + formatter.beauty(total));
        this.balanceView.setText("" + formatter.beauty(balance));
        //-----------------------------------------------------------------
        if(!prefset.contains("select_categoty")) saveText("select_categoty", "" + getResources().getString(R.string.cat1));
        this.cat_select = this.loadTextStrng("select_categoty");
        this.categorySpinner.setSelection(cat.indexOf(this.cat_select));
        // Acts only when the picked position is not the current category's index. Because of this,
        // the programmatic setSelection in updateTable, which matches cat_select, does not start
        // another reload. Both spinner adapters are built from cat in the same order, so
        // cat.get(position) gives the bare name even when the spinner shows counts.
        this.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {try {
            if (position != cat.indexOf(cat_select)) //при изменении категории в спинере (в шапке)
            {
                cat_select = cat.get(position);   //и перезаписываем значение действующей категории в параметр select_categoty
                //----------------------- выход --------------------------------
                saveText("select_categoty", "" + cat_select);
                update_main();
            }
        }
        catch (IllegalStateException error)
        {startActivity(new Intent(MainActivity.this, MainActivity.class)); finish();}
        }
                @Override public void onNothingSelected(AdapterView<?> arg0)
                {
                }
        });

        toolbar.setOnClickListener((View view) ->
        {
            // Each toolbar tap switches the title between a day count and the list count. epoch is
            // the number of whole days since the fixed moment in the literal: the millisecond
            // difference divided by 86,400,000. If parsing failed, longDate_start stays 0 and the
            // count runs from the epoch of the clock.
            SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String startTime = "2019/7/19 12:00:00";
            long longDate_start = 0;
            try {
                Date mDate = sdf_start.parse(startTime);
                longDate_start = mDate.getTime();
            } catch (ParseException e){e.printStackTrace();}

        long epoch =  (System.currentTimeMillis() - longDate_start)/ (60*60*24*1000);
            // When the title is not the day-count text, the day count is shown; otherwise the list
            // title comes back. data.size() - 1 leaves out the trailing Item that updateTable
            // appends. For example, a data size of 4 gives "list: 3", and a size of 1 gives the
            // app name.
            if(!toolbar.getTitle().equals(year_a((int) epoch)) )
            {toolbar.setTitle(year_a((int) epoch));}
            else
            {if(data.size()-1 == 0) toolbar.setTitle(getResources().getString(R.string.app_name));
            else {toolbar.setTitle(getResources().getString(R.string.list) + ": " + (data.size() - 1));}}

        });

        //=================меню изменения, вызываемое из списка всех покупок при нажатии на любой позиции============
        try {
            this.listView.setOnItemClickListener((AdapterView<?> a, View view, int position, long id) ->
            {
                // The tapped row view is kept so the delete task can animate it later.
                view_anim = view; //для анимации
                try {
                    // These prefill fields are read from id_buf, which is set to position further
                    // down. The change button loads them again after that assignment, so the
                    // change dialog gets the tapped row.
                    name1 = data.get(id_buf).name; //в переменные name1 и т.п. загружаем параметры позиции
                    //для последующего использования в диалоговом меню
                    category1 = data.get(id_buf).category;
                    comment1 = data.get(id_buf).comment;
                    link1 = data.get(id_buf).link;
                    number1 = data.get(id_buf).number;
                    cost1 = data.get(id_buf).cost;
                    id1 = data.get(id_buf).idd;
                    // The buying dialog and the direct-buy path read the row and its quantity
                    // through buying_id.
                    buying_number = data.get(position).number;
                    buying_id = position;
                    //-------------------------------------------------------
                    itemDialogBuilder = new AlertDialog.Builder(MainActivity.this); //диалог со сменой статуса, изменением
                    itemDialogBuilder.setTitle(data.get(position).name + " (" + data.get(position).category + ")"); //или удалением позиции
                    itemDialogBuilder.setMessage(getResources().getString(R.string.next_move));

                    id_buf = position;
                    String deleting = getResources().getString(R.string.bayed);
                    // Rows with status "bayed" get the opposite label on the status button.
                    if(data.get(id_buf).status.equals("bayed")) {deleting = getResources().getString(R.string.Non_bayed);} //название кнопки переключения статуса
                            itemDialogBuilder.setPositiveButton(" " + deleting,
                            (DialogInterface dialog, int which) ->
                            {
                                try {
                                    ani_mode = 0;
                                    //--------------------
                                    global_mode = "buying";

                                    // When answer_number is 1, the quantity dialog (id 5, mode
                                    // "buying") takes over. Otherwise the whole row is marked
                                    // "bayed" here, _rez7 drops by one while it is at least 1, and
                                    // with auto_balance on the balance loses cost times number.
                                    // For example, cost 50, number 3 and balance 400 leave 250.
                                    if(answer_number==1)
                                    {
                                        onCreateDialog(5);
                                        showDialog(5);
                                    }
                                    else {
                                SQLiteDatabase dbk = dbrive.getWritableDatabase();
                                ContentValues cvk = new ContentValues();
                                cvk.put("_status", "bayed");
                            if(data.get(buying_id).retnum>=1)
                                cvk.put("_rez7", data.get(buying_id).retnum-1);

                            if(auto_balance == 1)saveText("balance", "" + (loadText("balance") - data.get(buying_id).cost*data.get(buying_id).number));
                                // The row is matched by the idd of data.get(id_buf), and id_buf
                                // already holds the tapped position by the time this button runs.
                                dbk.update("_person", cvk, "_id = '" + data.get(id_buf).idd + "'", null);
                                // With ani_mode 2 the delete task only plays the change animation
                                // and refreshes. It calls update only for ani_modes 0 and 1, so
                                // the status written above stays in place.
                                ani_mode = 2;
                                new delete().execute();
                                update_main();
                                    }
                            }catch (IllegalStateException er) {startActivity(new Intent(MainActivity.this, MainActivity.class)); finish();}
                            });

                    itemDialogBuilder.setNegativeButton(" " + getResources().getString(R.string.changing), //кнопка изменения позиции
                            (DialogInterface dialog, int which) ->
                            {
                                try {
                                    // The fields are reloaded here because id_buf now points at
                                    // the tapped row. mode "change" and change true make
                                    // onPrepareDialog title the form for editing and make the
                                    // positive button update row id1 instead of inserting.
                                    name1 = data.get(id_buf).name;
                                    category1 = data.get(id_buf).category;
                                    comment1 = data.get(id_buf).comment;
                                    link1 = data.get(id_buf).link;
                                    number1 = data.get(id_buf).number;
                                    cost1 = data.get(id_buf).cost;
                                    id1 = data.get(id_buf).idd;
                                    mode = "change"; //диалог изменения с данными выбранной строки
                                    change = true;
                                    global_mode = "add";
                                    onCreateDialog(4);
                                    showDialog(4);
                        
                                } catch (IllegalStateException e) {
                                    startActivity(new Intent(MainActivity.this, MainActivity.class));
                                    finish();
                                }
                            }
                    );
                    itemDialogBuilder.setNeutralButton(getResources().getString(R.string.deleting) + " ", //кнопка удаления
                            (DialogInterface dialog, int which) ->
                            {
                                try {
                                    // A second confirmation appears before deleting. On "yes",
                                    // ani_mode 1 makes the delete task animate the row and, after
                                    // its pause, call update(2, id_buf, false), which marks the
                                    // row "deleted" and clears its repeat flag.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                    builder.setTitle(getResources().getString(R.string.delitingin));
                                    builder.setMessage(getResources().getString(R.string.mes1) + " " + data.get(id_buf).name + " (" + data.get(id_buf).category + ")?");
                                    builder.setPositiveButton(" " + getResources().getString(R.string.yes),
                                            (DialogInterface dialog_1, int which_1) ->
                                            {
                                                // The statistics are reset at once; the task's
                                                // update_main writes the recalculated values
                                                // afterwards.
                                                this.totalView.setText("0.0");
                                                this.balanceView.setText("" + formatter.beauty(balance));
                                                this.shortfallView.setText("");
                                                ani_mode = 1;
                                                new delete().execute(); //анимация, затем удаление строки
                                            });
                                    builder.setNegativeButton(getResources().getString(R.string.no) + " ",
                                            (DialogInterface dialog_1, int which_2) -> {});
                                    builder.setCancelable(true);

                                    AlertDialog alert = builder.create();
                                    alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style); //задание фона диалогового меню
                                    alert.show();
                                }
                                catch (IllegalStateException e){startActivity(new Intent(MainActivity.this, MainActivity.class)); finish();}
                            });

                    itemDialogBuilder.setCancelable(true);
                    AlertDialog alert = itemDialogBuilder.create();
                    alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style); //цвет диалогового окна
                    alert.show();
                } catch (Exception e) {startActivity(new Intent(MainActivity.this, MainActivity.class)); finish();}
            });
        }
        catch (IllegalStateException e){startActivity(new Intent(MainActivity.this, MainActivity.class)); finish();}
        //--------------------------------------------------------------
        lightning = settinger("lightning", "0"); //параметр "Вкл./Выкл. фонового изображения"
        // 1 shows the background image and 0 hides it. Other values leave the layout's own
        // visibility.
        if(lightning == 1) {lightningImage.setVisibility(View.VISIBLE); lightningImage.setBackgroundColor(getResources().getColor(R.color.non_true_white));} //0 - выкл(), 1 - вкл()
        if(lightning == 0) {lightningImage.setVisibility(View.GONE);}
        //--------------------------------------------------------------
        Runnable load_m = new Runnable() {
            @Override
            public void run() {
                //-----------------------------------
                try {
                    TimeUnit.MILLISECONDS.sleep(124);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //-----------------------------------
                handlStart.sendEmptyMessage(0);
                //-----------------------------------
            }
        };
        new Thread(load_m).start();
        //-----------------------------------
    }

    //========================---------- метод запуска старта --------============================================
     Handler handlStart = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            starter();
        }
    };

    //показ кнопки просмотра рекламы после загрузки ролика
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adThanksImage.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Runs at every launch. The auto top-up is applied first, so the balance already includes it
     * when update_start ends in update_main.
     */
    private void starter()
    {
        //------------------------------------------ старт --------------------------
        if(balance_added==1) balance_added_start();
        //--------------------
        try {
            // If reading the table throws SQLiteException, the database file is removed under the
            // app's data directory, trying first the plain path, then the canonical path, then
            // deleteDatabase. A new writable database is then opened and onUpgrade rebuilds its
            // tables. Every stored item is lost on this path.
            update_start();
        }
        catch (SQLiteException e){ //при ошибке чтения базы удаляем её файл и пересоздаём таблицы
            //-----------
            final File dbFile = new File(Environment.getDataDirectory(), "//data//com.quarevik.listbuy//databases//persons");
            dbFile.delete();
            //-----------
            if (dbFile.exists()) {
                try {
                    dbFile.getCanonicalFile().delete();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                if (dbFile.exists()) {
                    getApplicationContext().deleteDatabase(dbFile.getName());
                }
            }
            // The helper's onUpgrade is called with the current version after the file is removed.
            SQLiteDatabase db = dbrive.getWritableDatabase();
            dbrive.onUpgrade(db, DBHelper.DB_ver, DBHelper.DB_ver);
            db.close();
            //-----------
        }
    }

    /**
     * The request code that onActivityResult matches to hand the picked file to importDatabase.
     */
    static final int IMPORT_REQUEST = 3;
    /**
     * Set in onPrepareDialog for every dialog shown. The add and balance button handlers find
     * their views through it, so they rely on onPrepareDialog having run for the dialog they
     * belong to, which showDialog ensures.
     */
    Dialog currentDialog; //для глобального диалога
    AlertDialog.Builder itemDialogBuilder; //для диалога самой позиции
    AlertDialog.Builder mainDialogBuilder;
    EditText balanceEdit, buyingNumberEdit, categoryEdit, nameEdit, costEdit, numberEdit, limitEdit, linkEdit;
    //------------ поле мультивыбора "Комментарий" ---------------
    MultiAutoCompleteTextView multi;
    
    //--------- банеры и реклама -----------------
    final static int offAdd = 25; //после скольких просмотров рекламы убирается баннер
    /**
     * Between 25 and 34 watched ads the banner is off but the interstitial remains; from 35 on
     * both are off, unless a patriot flag is 1.
     */
    final static int offLike = offAdd + 10; //полное отключение ADs
    ImageView adThanksImage; //кнопка просмотра рекламы
    //------------
    TextView minusNumberView, plusNumberView;
    Button resetButton;
    Switch statusBarSwitch, progressHideSwitch, statInvisSwitch, stelsCatSwitch, autoBalanceSwitch, lightningSwitch, balanceAddedSwitch, answerNumberSwitch, patriotSwitch1, patriotSwitch2;
    EditText topUpIntervalEdit, topUpAmountEdit;
    TextView topUpAmountLabel, topUpPerLabel, topUpDaysLabel;
    //-------
    int id_buf, periodCount, procDay, procMonth, procYear, retryCount;
    double reFlag, interval; //флаг повтора и интервал повтора
    /**
     * limitFlag is "yes" when repeats are counted down in _rez7 and "nani" when they are
     * unlimited. The add dialog writes it to _rez8.
     */
    String limitFlag, extraText1, extraText2;
        TextView statLabel7, totalView, statLabel10, balanceView, totalCaptionView, shortfallView, statLabel14, statLabel34, averageView;
     ImageView lightningImage, zeroBalanceImage, addImage, refreshImage, balanceImage;
     /**
      * "H" makes the rate and projects entries open the alternative store links; any other value
      * opens the default ones. The value is also part of the export file name.
      */
     String MarketMode = "G"; //режим гугловского маркета
     final static int storageRequestCode = 0;
     /**
      * Replaced at the start of each export, so every backup name carries its own time.
      */
     Calendar date_now = new GregorianCalendar();
     double local_stat = 0;
     SharedPreferences prefset = null, prefs = null; //тексовые файлы для saveText... loadText...
     //---------------------
        ArrayList<Item> data = new ArrayList<>(), //главный массив
                        data_start = new ArrayList<>(); //массив для обработки повторяющихся задач
     //--------------------------
     Toolbar toolbar;
     ConstraintLayout view;
     View view_anim;
     DBHelper dbrive;
     Spinner categorySpinner;
     ListView listView;
     ProgressBar progressBar;
     common formatter = new common();
     //---------- переменные приложения ---------------
     double cost=0, number=0;
     double balance=0, total=0, shortfall=0;
     double stels_cat=0.1, new_upd=0;
     double stat_invis = 0.1, stat_bar_invis = 0.1;
     int complite=0, full_item=0; //сколько позиций по карману, сколько всего актуальных позиций
     String name, link, category, comment, status; //для данных позиции при добавлении (из диалогового меню), удалении, получении и изменении
     String mb; //текст для кнопки Добавить/Изменить
     String cat_select; //выбранная категория

     /**
      * Prefill values for the add/change form, read by onPrepareDialog. mode is "add" or "change"
      * and decides the title, change and whether the positive button inserts a row or updates row
      * id1.
      */
     String name1, link1, category1, comment1, mode = "add";
     int id1;
     double number1, cost1;
     /**
      * 0 means buy, 1 means delete and 2 means change, both for the animation and for what the
      * delete task writes. 3 is used for new rows and has no animation and no write, only the
      * refresh.
      */
     int ani_mode = 0; //вид анимации строки
     //------progress -----
     double proc_now = 35; //активный процент прогресбара при изменении значения баланса (автопокупка/диалоговое измение баланса)
     //---------- переменные приложения ---------------
        int thankers = 0, //количество просмотренных роликов
            auto_balance = 1; //автоматически вычитать цену покупки из баланса
    /**
     * Rebuilt by every updateTable run. Index 0 is always the R.string.cat1 text, followed by the
     * categories of actual rows in the order they first appear.
     */
    ArrayList<String> cat = new ArrayList<>(); //список всех категорий
    boolean change = false;
    boolean progressHide = false;
    //----------
    String global_mode = "add"; //для режима в диалогом окне (для методов onCreateDialog(int id) и onPrepareDialog(int id, Dialog dialog))
    final int DIALOG = 1; //Код диалогового окна в категории balance)
    //------------------------
    //--------------------------------------параметры для обработки баланса (пополнения)-------------------------------
    int day_now = 0, month_now = 0, year_now = 0;
    int lightning = 1; //включение фонового изображения (задаётся в настройках)
    /**
     * 1 turns on the auto top-up applied by starter at launch. The settings switch saves the key
     * at once, and onPrepareDialog reloads this field.
     */
    int balance_added = 0;
    double balance_added_total = 0;
    int     balance_added_last_day = 0,
            balance_added_last_mount = 0,
            balance_added_last_year = 0;
    int balance_added_interv = 0;
    int buying_id = 0;
    int answer_number = 0;
    int patriot1 = 1, patriot2 = 1;
    double buying_number = 0.0;

    //-------------------------кол-во покупок ---------------
    public String raz_a(int number_r){
        // Picks the word form for a count: 5 to 21 use raz, a last digit of 2 to 4 uses raza, and
        // everything else uses raz. For example, 3 gives raza, 12 gives raz, 22 gives raza and 25
        // gives raz.
        int lst = number_r%10;
        if(number_r>=5 && number_r <= 21) return getResources().getString(R.string.raz);
        if(lst>=2 && lst<=4) return getResources().getString(R.string.raza);
        return getResources().getString(R.string.raz);
    }
    //----------------------- Интервал повтора ------------------------------------------------
// 0.1 - день, 1.1 - неделя, 2.1 - месяц, 3.1 - год
    public void
            update_start()
    {
        // Reads every row into data_start. Each repeating row whose period has passed is written
        // back with today's date and a new status, and update_main then shows the result. Only
        // starter calls it, and any SQLiteException propagates to starter's recovery.
        data_start.clear();
        //--------------------
        SQLiteDatabase db = dbrive.getWritableDatabase();
        //----------------------------------------------------------------------------------
        Cursor cgr_new = db.query("_person", null, null, null, null, null, null); //курсор по всем строкам таблицы
        dbrive = new DBHelper(this);
        int startPos = 0;
        // On an empty table moveToFirst is false, so data_start stays empty, the loop below does
        // nothing and update_main still runs.
        if (cgr_new.moveToFirst()) {
            int idIndex = cgr_new.getColumnIndex("_id");
            int nameIndex = cgr_new.getColumnIndex("_name");
            int linkIndex = cgr_new.getColumnIndex("_link");
            int statusIndex = cgr_new.getColumnIndex("_status");
            int categoryIndex = cgr_new.getColumnIndex("_category");
            int commentIndex = cgr_new.getColumnIndex("_comment");
            //--------------------------------------------------------------------
            int costIndex = cgr_new.getColumnIndex("_cost");
            int numIndex = cgr_new.getColumnIndex("_number");
            int periodIndex = cgr_new.getColumnIndex("_rez1");
            int dayIndex = cgr_new.getColumnIndex("_rez2");
            int monthIndex = cgr_new.getColumnIndex("_rez3");
            int YearIndex = cgr_new.getColumnIndex("_rez4");
            int reFlagIndex = cgr_new.getColumnIndex("_rez5");
            int intervIndex = cgr_new.getColumnIndex("_rez6"); //интервал (день, неделя, месяц, год)
            int retnumIndex = cgr_new.getColumnIndex("_rez7");
            int limitFlagIndex = cgr_new.getColumnIndex("_rez8");
            int extr1Index = cgr_new.getColumnIndex("_rez9");
            int extr2Index = cgr_new.getColumnIndex("_rez10");
            // The row values pass through the shared scratch fields (name, cost, reFlag and so on)
            // before being copied into a new Item.
            do {
                int id = cgr_new.getInt(idIndex);
                name = cgr_new.getString(nameIndex);
                link = cgr_new.getString(linkIndex);
                comment = cgr_new.getString(commentIndex);
                category = cgr_new.getString(categoryIndex);
                status = cgr_new.getString(statusIndex);
                limitFlag = cgr_new.getString(limitFlagIndex);
                extraText1 = cgr_new.getString(extr1Index);
                extraText2 = cgr_new.getString(extr2Index);
                cost = cgr_new.getDouble(costIndex);
                number = cgr_new.getDouble(numIndex);
                reFlag = cgr_new.getDouble(reFlagIndex);
                interval = cgr_new.getDouble(intervIndex);
                retryCount = cgr_new.getInt(retnumIndex);
                periodCount = cgr_new.getInt(periodIndex);
                procDay = cgr_new.getInt(dayIndex);
                procMonth = cgr_new.getInt(monthIndex);
                procYear = cgr_new.getInt(YearIndex);
                        data_start.add(new Item(name, link, comment, category, status, cost, number, balance, id, reFlag, interval, procDay, procMonth, procYear, periodCount, limitFlag, retryCount, false));
            } while (cgr_new.moveToNext());
        }
        db.close();
        cgr_new.close(); //закрывает курсор для освобождения памяти
        //================ Обработать data_start ++++++++++++
        for(int ik_s=startPos; ik_s<data_start.size(); ik_s++) {
            int day_and = this.day_now, month_and = this.month_now, year_and = this.year_now;
            int date_update = (day_and + month_and * 31 + year_and * 31 * 12);
            int date_plus = data_start.get(ik_s).day + data_start.get(ik_s).month * 31 + data_start.get(ik_s).year * 31 * 12;
            // muns is the number of days in one interval unit. For a month the length is taken
            // from the current month: 28 for February, 30 for April, June, September and November,
            // 31 otherwise. For example, a period of 2 months checked in April needs 60 days.
            int muns = 1;
            if (data_start.get(ik_s).inter == 1.1) {
                muns = 7; //недельный коэффициент
            }
            if (data_start.get(ik_s).inter == 2.1) {
                muns = 31; //месячный коэффициент
                //================================
                if (month_and == 0 || month_and == 2 || month_and == 4 || month_and == 6 || month_and == 7 || month_and == 9 || month_and == 11)
                    muns = 31;
                if (month_and == 1) {
                    muns = 28;
                }
                if (month_and == 3 || month_and == 5 || month_and == 8 || month_and == 10)
                    muns = 30;
            }
            if (data_start.get(ik_s).inter == 3.1) {
                muns = 365; //годовой коэффициент
            }
            //--------------------------------------
            if (date_update - date_plus >= data_start.get(ik_s).time * muns && data_start.get(ik_s).re == 1.1) {
                // Defaults used when no branch below applies. If ogr is neither "yes" nor "nani",
                // the row is written with an empty status and repeat flag 0.1.
                double rate_store = 0.1;
                String status_new = "";
                // With the row's limit flag "yes", each reactivation of a row that is not already
                // actual uses up one unit of retnum. Once retnum is 0, the status is written back
                // unchanged.
                if (data_start.get(ik_s).ogr.equals("yes")) {
                    if (data_start.get(ik_s).retnum >= 1) {
                        if (!data_start.get(ik_s).status.equals("actual"))
                            data_start.get(ik_s).retnum--;
                        rate_store = data_start.get(ik_s).re;
                        status_new = "actual";
                    } else {
                        // With retnum at 0, rate_store stays 0.1, so the row is written as no
                        // longer repeating and update_start will not pick it again.
                        status_new = data_start.get(ik_s).status;
                    }
                }
                // With the row's limit flag "nani", the number of repeats is unlimited, and a due
                // row always returns to "actual".
                if (data_start.get(ik_s).ogr.equals("nani")) {
                    rate_store = data_start.get(ik_s).re;
                    status_new = "actual";
                }
                //------------------------------
                updateTableHelper(
                        dbrive,
                        data_start.get(ik_s).idd, data_start.get(ik_s).name, data_start.get(ik_s).link, data_start.get(ik_s).cost,
                        data_start.get(ik_s).number, data_start.get(ik_s).comment, status_new,
                        data_start.get(ik_s).category, data_start.get(ik_s).time, day_and, month_and,
                        year_and, data_start.get(ik_s).inter, rate_store,
                        data_start.get(ik_s).retnum,
                        data_start.get(ik_s).ogr, "nani", "nani");
            }
        }//.==========================================================================================
        update_main();
    }
    /**
     * Reloads the balance from the preferences, so values saved by dialogs and purchases show up,
     * then starts a new updateTable. Each call starts its own task, even while an earlier one is
     * still running.
     */
    public void update_main()
    {
        this.balance = settingerD("balance", "0.0");
            this.balanceView.setText("" + formatter.beauty(this.balance));
        new updateTable().execute();
    }
    //----------------- класс @updateTable() для обновления данных главного меню из базы данных-----------------------
    class updateTable extends AsyncTask<Void, Integer, Void>
    {
        /**
         * cat1 holds the spinner labels with counts. cat_full gets one category entry per actual
         * row, which is the input for those counts.
         */
        ArrayList<String> cat1 = new ArrayList<>();
        ArrayList<String> cat_full = new ArrayList<>();
        // Filled in the background and handed to data and cat on the UI thread, which shows them.
        ArrayList<Item> rows = new ArrayList<>();
        ArrayList<String> cats = new ArrayList<>();
        /**
         * full_items counts this run's actual rows. size_store is the number of rows shown, not
         * counting the trailer.
         */
        int full_items = 0;
        int size_store = 0;

        /**
         * Runs on the UI thread before the background read. It seeds cats with the cat1 text, so
         * index 0 is always the "show all" entry the filter checks for, and it resets the shared
         * counters full_item and complite.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            //----сброс всех переменных -----------------------------
            cats.add("" + getResources().getString(R.string.cat1));
            //------------------------ сброс значений до стандартных -------------
            full_item = 0;
            complite=0;
            //-------------------------
        }
        /**
         * Runs on the UI thread. It copies the background lists into data and cat and gives the
         * list a new CastAdapter. With rows in the table it is published twice with the same
         * content; with an empty table it runs once and data ends up empty, with no trailer.
         */
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
            data.clear(); data.addAll(rows);
            cat.clear(); cat.addAll(cats);
            listView.setAdapter(new CastAdapter(MainActivity.this, data)); //обновление листа с покупками
        }
        @Override
        protected Void doInBackground(Void... params)
        {
            // total is a shared field. It is summed here on the background thread and read by
            // onPostExecute after the run.
            total=0;
            SQLiteDatabase db_cgr = dbrive.getWritableDatabase();
            Cursor cgr = db_cgr.query("_person", null, null, null, null, null, null);
            dbrive = new DBHelper(MainActivity.this);
            //-----------------------------------
            if (cgr.moveToFirst())
            {
                int id_index = cgr.getColumnIndex("_id");
                int nameIndex = cgr.getColumnIndex("_name");
                int linkIndex = cgr.getColumnIndex("_link");
                int statusIndex = cgr.getColumnIndex("_status");
                int categoryIndex = cgr.getColumnIndex("_category");
                int commentIndex = cgr.getColumnIndex("_comment");
                int costIndex = cgr.getColumnIndex("_cost");
                int numberIndex = cgr.getColumnIndex("_number");
                int periodIndex = cgr.getColumnIndex("_rez1");
                int dayInd = cgr.getColumnIndex("_rez2");
                int monthInd = cgr.getColumnIndex("_rez3");
                int YearInd = cgr.getColumnIndex("_rez4");
                int reFlagIndex = cgr.getColumnIndex("_rez5");
                int intervIndex = cgr.getColumnIndex("_rez6");
                int retnumIndex = cgr.getColumnIndex("_rez7");
                int limitFlagIndex = cgr.getColumnIndex("_rez8");
                int extr1Index = cgr.getColumnIndex("_rez9");
                int extr2Index = cgr.getColumnIndex("_rez10");

                do
                {
                    int id = cgr.getInt(id_index);
                    name = cgr.getString(nameIndex);
                    link = cgr.getString(linkIndex);
                    comment = cgr.getString(commentIndex);
                    category = cgr.getString(categoryIndex);
                    status = cgr.getString(statusIndex);
                    limitFlag = cgr.getString(limitFlagIndex);
                    extraText1 = cgr.getString(extr1Index);
                    extraText2 = cgr.getString(extr2Index);
                    cost = cgr.getDouble(costIndex);
                    number = cgr.getDouble(numberIndex);
                    reFlag = cgr.getDouble(reFlagIndex);
                    interval = cgr.getDouble(intervIndex);
                    retryCount = cgr.getInt(retnumIndex);
                    periodCount = cgr.getInt(periodIndex);
                    procDay = cgr.getInt(dayInd);
                    procMonth = cgr.getInt(monthInd);
                    procYear = cgr.getInt(YearInd);

                            //-----------
                            if (status.equals("actual")) //удалённые и купленные записи пропускаются
                            {
                                full_item++;
                                full_items++;
                                cat_full.add(category);
                                if (balance >= cost * number) complite++;
                        //----------------------------------------------------------------------------
                        if (cat_select.equals(getResources().getString(R.string.cat1)))
                        {
                            rows.add(
                                    new Item(
                                            "" + name, "" + link,
                                            "" + comment,
                                            "" + category, "" + status,
                                            cost, number, balance, id, reFlag, interval, procDay, procMonth, procYear, periodCount, "" + limitFlag, retryCount, false
                                    )
                            );
                            total += cost * number;
                        }
                        //----------------------------------------------
                        else if (cat_select.equals(getResources().getString(R.string.cat2)))
                        {
                            if (category.equals(getResources().getString(R.string.cat2)))
                            {
                                total += cost * number;
                                rows.add(
                                        new Item(
                                                "" + name, "" + link,
                                                "" + comment,
                                                "" + category, "" + status,
                                                cost, number, balance, id, reFlag, interval, procDay, procMonth, procYear, periodCount, "" + limitFlag, retryCount, false
                                        )
                                );
                            }
                        }
                        //-------------------------------------------------
                        else if (cat_select.equals(category))
                        {
                            rows.add(
                                    new Item(
                                            "" + name, "" + link,
                                            "" + comment,
                                            "" + category, "" + status,
                                            cost, number, balance, id, reFlag, interval, procDay, procMonth, procYear, periodCount, "" + limitFlag, retryCount, false
                                    )
                            );
                            total += cost * number;
                        }
                        //-------------------------------------------------
                        if (!cats.contains(category)) {
                            cats.add(category); //здесь заполняем массив cat строками категорий
                        }
                    }
                    size_store = rows.size();
                } while (cgr.moveToNext());
                // The trailer Item has empty texts, id 0 and true as its last argument. It copies
                // the last row's remaining values. The toolbar tap handler subtracts one from
                // data.size() to leave it out.
                rows.add(
                        new Item(
                                "", "",
                                "",
                                "" + category, "" + status,
                                cost, number, balance, 0, reFlag, interval, procDay, procMonth, procYear, periodCount, "" + limitFlag, retryCount, true
                        )
                );
                this.publishProgress(0);
            }
            this.publishProgress(0);
            db_cgr.close();
            cgr.close(); //закрывает курсор для освобождения памяти
            dbrive.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused)
        {
            super.onPostExecute(unused);
            // The title shows the number of rows shown, or the app name when there are none.
            if(size_store==0)toolbar.setTitle(getResources().getString(R.string.app_name));
            else {toolbar.setTitle(getResources().getString(R.string.list) + ": " + size_store);}
            //========================--- скрытый режим категорий спинера --- ================================================
            stels_cat = loadText("stels_cat");
            if(stels_cat==0.1) {
                cat1.clear();
                // Each label counts the category's matches in cat_full, while index 0 uses
                // full_items. For example, cat [<cat1>, Food, Home] with cat_full [Food, Food,
                // Home] gives "<cat1> (3)", "Food (2)" and "Home (1)".
                for (int ik = 0; ik < cat.size(); ik++) {
                    int counter = 0;
                    for (int ik_1 = 0; ik_1 < cat_full.size(); ik_1++) {
                        if (cat.get(ik).equals(cat_full.get(ik_1))) {
                            counter++;
                        }
                    }
                    if(ik!=0) {
                        cat1.add(cat.get(ik) + " (" + counter + ")");
                    }
                    if(ik==0) {
                        cat1.add(cat.get(ik) + " (" + full_items + ")");
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_spinner_item, cat1);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                categorySpinner.setAdapter(adapter);
            }
            if(stels_cat==1.1) //при включенном режиме скрытия количества
            {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_spinner_item, cat);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                categorySpinner.setAdapter(adapter);
            }
            // Restores the saved category in the new adapter. The spinner listener ignores this
            // selection because it matches cat_select.
            cat_select = loadTextStrng("select_categoty");
            categorySpinner.setSelection(cat.indexOf(cat_select));
            //-----------------
            shortfall = total-balance;
            // shortfall is total minus balance. At or below 0 the balance covers every
            // listed item: shortfallView is hidden and the caption switches to total_full.
            totalView.setText("" + formatter.beauty(total));
                // The percentage is balance / total * 100, not below 0, and 100 when total is 0.
                // For example, a balance of 150 against a total of 200 gives 75, and 300 gives
                // 150, which Progress marks with "> ".
                balance = loadText("balance");
            double stat = 100; if(total != 0) { stat = (balance/total)*100; if(stat<0) stat=0;}
            progressUpdate(stat);

            //--------------
            if(shortfall<=0)
            {
                shortfallView.setVisibility(View.INVISIBLE);
                totalCaptionView.setText(getResources().getString(R.string.total_full));
            }
            else {shortfallView.setVisibility(View.VISIBLE); shortfallView.setText("" + formatter.beauty(shortfall)); totalCaptionView.setText(getResources().getString(R.string.total));}
            //----------------------------------
            if(size_store>0) averageView.setText( "" + formatter.beauty( total/size_store ));
            if(size_store<=0) averageView.setText("" + formatter.beauty(total));
            //---------------------------------------
            saveText("widget_balance", "" + balance);
            saveText("widget_total", "" + total);
            saveText("widget_number", "" + size_store);
            saveText("widget_complite", "" + complite);

            // When statistics are hidden, shortfallView is hidden again, because the branch above may
            // have made it visible.
            if(totalCaptionView.getVisibility()==View.GONE) shortfallView.setVisibility(View.GONE);

            AppWidgetManager manager = AppWidgetManager.getInstance(MainActivity.this);
            ComponentName widget = new ComponentName(getPackageName(), widgets.class.getName());
            manager.updateAppWidget(widget, widgets.manualUpdate(MainActivity.this));
        }
    }

    // построение диалоговых окон: добавление/изменение позиции, настройки, баланс и покупка
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // A fresh builder for each dialog, so no mode keeps the buttons another mode set.
        mainDialogBuilder = new AlertDialog.Builder(MainActivity.this);
    //-------------------------------------------- добавление и изменение ------------------------------------
        if(global_mode.equals("add")) view = (ConstraintLayout)getLayoutInflater().inflate(R.layout.activity_add_change_position, null);
    //-------------------------------------------- настройки ------------------------------------
        if(global_mode.equals("setting")) view = (ConstraintLayout)getLayoutInflater().inflate(R.layout.settings, null);
    //------------------------реализация изменения баланса для использование при создании диалогового меню------
        if(global_mode.equals("balance")) view = (ConstraintLayout)getLayoutInflater().inflate(R.layout.activity_add_subtraction_summ, null);
    //-------------------------
        if(global_mode.equals("buying")) view = (ConstraintLayout)getLayoutInflater().inflate(R.layout.activity_buying, null);
    //-------------------------
        if(global_mode.equals("buying")) //настройки диалога
        {

            // The buying dialog (id 5). Cancelling it refreshes the list, like every mode of this
            // method.
            mainDialogBuilder.setTitle("" + getResources().getString(R.string.activity_buying));
            mainDialogBuilder.setCancelable(true);
            mainDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    update_main();
                }
            });
            //-----
            mainDialogBuilder.setPositiveButton("" + getResources().getString(R.string.bayed),
                    (DialogInterface dialog, int which) ->
                    {

                                SQLiteDatabase dbk = dbrive.getWritableDatabase();
                        ContentValues cvk = new ContentValues();
                        // q is the amount in buyingNumberEdit. If the row's remaining number minus
                        // q is at most 0, the row becomes "bayed" and _rez7 drops by one while it
                        // is at least 1; otherwise the number shrinks by q and the row stays
                        // actual. With auto_balance on, the balance loses cost times q. For
                        // example, with number 5, cost 10 and q 2, 3 remain and the balance drops
                        // by 20.
                        if(data.get(buying_id).number-Double.parseDouble(buyingNumberEdit.getText().toString()) <= 0.0) {
                            cvk.put("_status", "bayed");
                            if(data.get(buying_id).retnum>=1)
                                cvk.put("_rez7", data.get(buying_id).retnum-1);
                        }
                            else{
                                cvk.put("_number", data.get(buying_id).number-Double.parseDouble(buyingNumberEdit.getText().toString()));
                                cvk.put("_status", "actual");

                               }
                                if(auto_balance == 1)saveText("balance", "" + (loadText("balance") - data.get(buying_id).cost*Double.parseDouble(buyingNumberEdit.getText().toString())));
                                // The row is matched through id_buf, which the item click set to
                                // the same position as buying_id.
                                dbk.update("_person", cvk, "_id = '" + data.get(id_buf).idd + "'", null);
                                ani_mode = 2;
                                new delete().execute(); //анимация строки, затем обновление списка
                                update_main();
                                });
        }
        if(global_mode.equals("add")) //настройки диалогового меню
        {
            mainDialogBuilder.setTitle("gfg");
            mb = getResources().getString(R.string.add);
            // The title and the button text follow change. onPrepareDialog sets them again on each
            // show, because this method runs only once per dialog id.
            if (!change) {mainDialogBuilder.setTitle(getResources().getString(R.string.activity_add_position)); mb = getResources().getString(R.string.add);}
            if (change)  {mainDialogBuilder.setTitle(getResources().getString(R.string.activity_change_position)); mb = getResources().getString(R.string.change);}
            //------------
            mainDialogBuilder.setCancelable(true);
            mainDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    update_main();
                }
            });
            //-----
            mainDialogBuilder.setPositiveButton(" " + getResources().getString(R.string.primenit),
                    (DialogInterface dialog, int which) ->
                    {
                        //-----------------------считывание значений из полей диалога --------------------------
                        categoryEdit = currentDialog.getWindow().findViewById(R.id.editText2);
                        nameEdit = currentDialog.getWindow().findViewById(R.id.editText3);
                        linkEdit = currentDialog.getWindow().findViewById(R.id.editText4);
                        costEdit = currentDialog.getWindow().findViewById(R.id.editText5);
                        numberEdit = currentDialog.getWindow().findViewById(R.id.editText6);
                        //-----------------------------------------------------------------------------------------
                        limitEdit = currentDialog.getWindow().findViewById(R.id.editText9);
                        multi = currentDialog.getWindow().findViewById(R.id.multi); //comment
                        //-----------------------проверка --------------------------------------------------------
                        if(numberEdit.getText().toString().equals("")) numberEdit.setText("1");
                        if(limitEdit.getText().toString().equals("")) limitEdit.setText("1");
                        if(Integer.parseInt(limitEdit.getText().toString())==0) limitEdit.setText("1");
                        retryCount = Integer.parseInt(limitEdit.getText().toString());
                        if(costEdit.getText().toString().equals("")) costEdit.setText("0");
                        if(categoryEdit.getText().toString().equals("")) categoryEdit.setText(getResources().getString(R.string.cat2));
                        if(Double.parseDouble(numberEdit.getText().toString()) <= 0) numberEdit.setText("1.0");
                        if(Double.parseDouble(costEdit.getText().toString()) < 0) costEdit.setText("0.0");
                        //-------------------------начало изменения данных ---------------------------------------------
        SQLiteDatabase cdb = dbrive.getWritableDatabase();
        ContentValues conv = new ContentValues(); //приращение данных: строка
        Switch repeatSwitch = currentDialog.getWindow().findViewById(R.id.switch4);
            Switch limSwitch = currentDialog.getWindow().findViewById(R.id.switch5);
        EditText periodEdit = currentDialog.getWindow().findViewById(R.id.editText7);
            //----
        if(mode.equals("change")) //если пользователь нажимает при выборе позиции "Изменить"
        {
            // The stored states are kept only while the dialog's switches still hold them, so a
            // switch turned off stays off.
            if(data.get(id_buf).re == 1.1 && reFlag == 1.1)
            {
                repeatSwitch.setChecked(true);
            }
            if(data.get(id_buf).ogr.equals("yes") && limitFlag.equals("yes"))
                limSwitch.setChecked(true);
        }
        //-------------
        reFlag = 0.1; periodCount=1; procDay = 0; procMonth = 0; procYear = 0; //значения по умолчанию
                //------
        if(periodEdit.getText().toString().equals("") || periodEdit.getText().toString().equals("1"))
            {
                periodCount = 1; //значение по умолчанию
                periodEdit.setText("1");
            }
             //=-------------------
        if(repeatSwitch.isChecked()) //при включённом повторе
        {


            reFlag = 1.1;
            periodCount = Integer.parseInt(periodEdit.getText().toString());
            procDay = day_now; procMonth = month_now; procYear = year_now;
        }
                
                        // interval comes from the time spinner's listener, limitFlag from the
                        // limit switch or from onPrepareDialog, and retryCount from the normalised
                        // limit field.
                        conv.put("_name", nameEdit.getText().toString());
                        conv.put("_link", linkEdit.getText().toString());
                        conv.put("_cost", Double.parseDouble(costEdit.getText().toString()));
                        conv.put("_number", Double.parseDouble(numberEdit.getText().toString()));
                        conv.put("_comment", multi.getText().toString());
                        conv.put("_status", "actual");
                        conv.put("_category", categoryEdit.getText().toString());
                        conv.put("_rez1", periodCount);
                         conv.put("_rez2", day_now); conv.put("_rez3", month_now); conv.put("_rez4", year_now);
                        conv.put("_rez5", reFlag);
                        conv.put("_rez6", interval);
                        conv.put("_rez7", retryCount);
                        conv.put("_rez8", limitFlag);
                        conv.put("_rez9",  "nani");
                        conv.put("_rez10",  "nani");

                        // A change updates row id1 and plays the change animation. A new row uses
                        // ani_mode 3, which plays no animation and only refreshes. The insert
                        // still comes before that refresh, because onPostExecute runs on the UI
                        // thread only after this handler has returned and the task's 360 ms pause
                        // has passed.
                        if(change) //если изменяем
                        {
                                cdb.update("_person", conv, "_id = '" + id1 + "'", null); //в соответствии с кодом позиции (id)
                                ani_mode = 2;
                                new delete().execute();
                                Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.changed), Toast.LENGTH_SHORT).show();
                        }
                        else //если же добавляем новую
                        {
                            ani_mode = 3;
                            new delete().execute();
                            cdb.insert("_person", null, conv);
                        }
                        cdb.close();
                    });
            mainDialogBuilder.setNegativeButton(getResources().getString(R.string.otmena) + " ", //кнопка "Отмена"
                    (DialogInterface dialog, int which) ->
                    {
                        update_main();
                    });
            //----
        }
        if(global_mode.equals("balance")) //настройки диалогового меню изменения баланса
        {
            mainDialogBuilder.setTitle("" + getResources().getString(R.string.activity_balance));
            mainDialogBuilder.setCancelable(true);
            mainDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    update_main();
                }
            });
        // Subtracts the entered amount: an empty field counts as 0.0, the dialog's balance label
        // is updated, the result is saved and the list refreshes. For example, a balance of 100
        // minus 30 gives 70. The add button mirrors this with +=.
        mainDialogBuilder.setNegativeButton("" + getResources().getString(R.string.minus), //кнопка вычитания
          (DialogInterface dialog, int which) ->
          {
          if(balanceEdit.getText().toString().equals("")) balanceEdit.setText("0.0");
          balance -= Double.parseDouble(balanceEdit.getText().toString());
              ((TextView)currentDialog.getWindow().findViewById(R.id.textView18)).setText("" + formatter.beauty(balance));
          //----
        saveText("balance", "" + balance);//запись в файл параметров исходного значения
          balanceEdit.setText("");
          Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.minum), Toast.LENGTH_SHORT).show();
          update_main();
          });
        mainDialogBuilder.setPositiveButton("" + getResources().getString(R.string.adding), //кнопка прибавления
          (DialogInterface dialog, int which) ->
          {
          if(balanceEdit.getText().toString().equals("")) balanceEdit.setText("0.0");
          balance += Double.parseDouble(balanceEdit.getText().toString());
              ((TextView)currentDialog.getWindow().findViewById(R.id.textView18)).setText("" + formatter.beauty(balance));
          //----
        saveText("balance", "" + balance);
          balanceEdit.setText("");
          Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.plumbum), Toast.LENGTH_SHORT).show();
          update_main();
          });
        }
//-------------------------------------------- настройки ------------------------------------
        if(global_mode.equals("setting")) //настройки диалогового меню
        {
            mainDialogBuilder.setTitle("" + getResources().getString(R.string.settings));
            mainDialogBuilder.setCancelable(true);
            mainDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    update_main();
                }
            });
            //----
            mainDialogBuilder.setPositiveButton("" + getResources().getString(R.string.primenit), //кнопка применить
                    (DialogInterface dialog, int which) ->
                    {
                    // Only the auto top-up needs Apply: its amount (default 0.0) and interval in
                    // days (default 1) are saved, and the last top-up date is reset to today, so
                    // counting starts now. The other switches save themselves when toggled.
                    if(loadTextInt("balance_added") == 1)
                    {
                        if(topUpAmountEdit.getText().toString().length()==0) topUpAmountEdit.setText("0.0");
                        {saveText("balance_added_total", topUpAmountEdit.getText().toString());}
                        if(topUpIntervalEdit.getText().toString().length()==0) topUpIntervalEdit.setText("1");
                        saveText("balance_added_interv", topUpIntervalEdit.getText().toString());
                        GregorianCalendar calendarGp = new GregorianCalendar();
                        //---------------------------------------------------------------------текущая дата
                        saveText("balance_added_last_day", "" + calendarGp.get(Calendar.DAY_OF_MONTH));
                        saveText("balance_added_last_mount", "" + calendarGp.get(Calendar.MONTH));
                        saveText("balance_added_last_year", "" + calendarGp.get(Calendar.YEAR));
                    }
                        update_main();
                    //----
                        
                    });

            //-------------------------------------------------------------------
        }

        // Every mode configures the builder made above and gives it the layout inflated above for
        // that mode.
        mainDialogBuilder.setView(view);
        // An unknown global_mode leaves view as the layout inflated for the previous mode.
        // showDialog caches what is returned here per id.
        return mainDialogBuilder.create();
    }

    //-------------------- автопополнение баланса за прошедшие интервалы --------------------
    public void balance_added_start()
    {
        // Both dates are built as "year/month/day 12:00:00". The zero-based month is raised by one
        // for the pattern's MM, so the difference between them stays in whole days.
        GregorianCalendar calendarLa = new GregorianCalendar();
        // Credits balance_added_total once for each full interval since the stored last top-up
        // date and then moves that date forward by the intervals credited, so a part of an
        // interval that has not finished is kept for the next launch.
        SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //-------------------------------------------- текущая дата ------------=---------
        String formatted_start = calendarLa.get(Calendar.YEAR) + "/" + (calendarLa.get(Calendar.MONTH) + 1) + "/" + calendarLa.get(Calendar.DAY_OF_MONTH) + " 12:00:00";
        //---------------------------------------------------------------------
        String stored_pos_start = loadTextInt("balance_added_last_year") + "/" + (loadTextInt("balance_added_last_mount") + 1) + "/" + loadTextInt("balance_added_last_day") + " 12:00:00";
        long longDate_start = 0;
        long longDateStored_start = 0;
        try {
            Date mDate = sdf.parse(formatted_start);
            longDate_start = Objects.requireNonNull(mDate).getTime();
            Date dDate = sdf.parse(stored_pos_start);
            longDateStored_start = Objects.requireNonNull(dDate).getTime();
        } catch (ParseException e){e.printStackTrace();}
        //-----------------------------------------
        long epoch =  ((longDateStored_start - longDate_start) )/ (60*60*24*1000) * -1;
        //------------------------------------------------------
        double temp_b = loadText("balance_added_total"); //это значение из текстового файла настроек
        int temp_days_s = loadTextInt("balance_added_interv");
        // An interval of 0 or less disables the top-up. cof counts whole intervals: 10 days with
        // an interval of 3 gives 3, so three times the amount is credited (for example 3 × 500 =
        // 1500).
        if(epoch >= temp_days_s && temp_days_s > 0)
        {
            int cof = (int) epoch/temp_days_s;
            if(cof>0)
            {
            saveText("balance", "" + (loadText("balance")+temp_b*cof));
            // The new date starts from the fields loaded in onCreate and moves by cof × interval
            // days, 9 in the example above, so the remaining day counts toward the next top-up.
            // Calendar.add rolls across months and years, so 28 February + 9 becomes 9 March in a
            // non-leap year.
            GregorianCalendar calendar1 = new GregorianCalendar(
                    balance_added_last_year,
                    balance_added_last_mount,
                    balance_added_last_day);
            calendar1.add(Calendar.DAY_OF_MONTH, cof*temp_days_s);
            saveText("balance_added_last_day", "" + calendar1.get(Calendar.DAY_OF_MONTH));
            saveText("balance_added_last_mount", "" + calendar1.get(Calendar.MONTH));
            saveText("balance_added_last_year", "" + calendar1.get(Calendar.YEAR));
            }
        }
    }
    // The repeat switch (switch4) of the add/change dialog: shows or hides the period and limit rows.
    public void handleDialogCheckedChange(Switch limSwitch, TextView periodLabel, EditText periodEdit, Spinner spinner_time, TextView limitLabel, EditText limitEdit, CompoundButton buttonView, boolean isChecked)
    {
                // Turning repeat on sets reFlag 1.1 and shows the limit switch, the period label
                // and field and the time spinner; the limit row itself waits for the limit switch.
                // Turning it off hides all of these, the limit row included, and sets reFlag 0.1;
                // limitFlag is not changed here.
                if(isChecked)
                {
                    reFlag = 1.1;
                    //----------
                    limSwitch.setVisibility(View.VISIBLE);
                    periodLabel.setVisibility(View.VISIBLE);
                    periodEdit.setVisibility(View.VISIBLE);
                    spinner_time.setVisibility(View.VISIBLE);
                    //----------
                }
                else {
                    limitLabel.setVisibility(View.GONE);
                    limitEdit.setVisibility(View.GONE);
                    limSwitch.setVisibility(View.GONE);
                    ////------------
                    reFlag = 0.1; periodLabel.setVisibility(View.GONE);
                    periodEdit.setVisibility(View.GONE);
                    spinner_time.setVisibility(View.GONE);}
    }
    //------------------------------------------
    protected void buyingNumberMinus(double minus){
        // Steps down by minus but not below 0.0. The arithmetic is done in whole thousandths so no
        // binary fraction shows up: 0.3 - 0.1 in doubles gives 0.19999999999999998, while (300 -
        // 100) / 1000.0 gives 0.2.
        if(Double.parseDouble(buyingNumberEdit.getText().toString())-minus < 0.0) buyingNumberEdit.setText("0.0");
        else buyingNumberEdit.setText("" + ((int)(Double.parseDouble(buyingNumberEdit.getText().toString())*1000)-(int)(minus*1000))/1000.0);
    }
    //диалоговое меню
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        // Runs before every show of a cached dialog. It saves the dialog as currentDialog and
        // fills it from the current fields and the row behind id_buf.
        super.onPrepareDialog(id, dialog);
        dialog.getWindow().getDecorView().setBackgroundColor( getResources().getColor(R.color.green1)); //фон
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style); //цвет фона
        //---
        currentDialog = dialog; //для глобал диалог
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style); //цвет фона
        //---------
        if(global_mode.equals("add")) //настройки диалогового меню
        {
            // change is set from mode here, so the positive button of the reused dialog updates or
            // inserts according to this show.
            if(mode.equals("add")) {dialog.setTitle(getResources().getString(R.string.activity_add_position)); mb = getResources().getString(R.string.add); change =false;}
            if(mode.equals("change")) {dialog.setTitle(getResources().getString(R.string.activity_change_position)); mb = getResources().getString(R.string.change); change=true;}
            //************************************************************************************************************************************************************
            categoryEdit = dialog.getWindow().findViewById(R.id.editText2);
            nameEdit = dialog.getWindow().findViewById(R.id.editText3);
            linkEdit = dialog.getWindow().findViewById(R.id.editText4);
            costEdit = dialog.getWindow().findViewById(R.id.editText5);
            numberEdit = dialog.getWindow().findViewById(R.id.editText6);
            multi = dialog.getWindow().findViewById(R.id.multi);
            Switch repeatSwitch = dialog.getWindow().findViewById(R.id.switch4);
            Switch limSwitch = dialog.getWindow().findViewById(R.id.switch5);
            EditText limitEdit = dialog.getWindow().findViewById(R.id.editText9);
            TextView limitLabel = dialog.getWindow().findViewById(R.id.textView23);
            TextView periodLabel = dialog.getWindow().findViewById(R.id.textView22);
            EditText periodEdit = dialog.getWindow().findViewById(R.id.editText7);
            Spinner spinner_time = dialog.getWindow().findViewById(R.id.spinner2);
            ImageView categoryMenuImage = dialog.getWindow().findViewById(R.id.imageView4);
            // Every repeat and limit view starts hidden and the row's own settings reveal them
            // below, so nothing is left over from the previous show of this dialog.
            periodLabel.setVisibility(View.GONE);
            periodEdit.setVisibility(View.GONE);
            spinner_time.setVisibility(View.GONE);
            limitLabel.setVisibility(View.GONE);
            limitEdit.setVisibility(View.GONE);
            //---
            limSwitch.setVisibility(View.GONE);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.time));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_time.setAdapter(adapter);
            // Reset to unlimited. A new item starts with both switches off; a changed item reads
            // its limit from the row below.
            limitFlag = "nani";

            if(mode.equals("add"))
            {
                    repeatSwitch.setChecked(false);
                            limSwitch.setChecked(false);
            }
            else {
                // For a repeating row, the repeat views are shown, the period is filled in and the
                // spinner index follows the interval: 0.1 is 0, 1.1 is 1, 2.1 is 2 and 3.1 is 3.
                // The limit section is then set from ogr whether or not the row repeats.
                if(data.get(id_buf).re == 1.1)
                {
                    repeatSwitch.setChecked(true);
                    reFlag = 1.1;
                    //----------
                    limSwitch.setVisibility(View.VISIBLE);
                    periodLabel.setVisibility(View.VISIBLE);
                    periodEdit.setVisibility(View.VISIBLE);
                    spinner_time.setVisibility(View.VISIBLE);
                    //----------
                    periodEdit.setText("" + data.get(id_buf).time);
                    if(data.get(id_buf).ogr.equals("yes"))
                    {
                        limSwitch.setChecked(true);
                        limitFlag = "yes";
                        limitEdit.setVisibility(View.VISIBLE);
                        limitLabel.setVisibility(View.VISIBLE);
                        limitEdit.setText("" + data.get(id_buf).retnum);
                    }
                    if(data.get(id_buf).inter==0.1) spinner_time.setSelection(0);
                    if(data.get(id_buf).inter==1.1) spinner_time.setSelection(1);
                    if(data.get(id_buf).inter==2.1) spinner_time.setSelection(2);
                    if(data.get(id_buf).inter==3.1) spinner_time.setSelection(3);
                        //----------------------
                }
                else
                {
                    repeatSwitch.setChecked(false);
                    reFlag = 0.1;
                        periodLabel.setVisibility(View.GONE);
                        periodEdit.setVisibility(View.GONE);
                        spinner_time.setVisibility(View.GONE);
                        limSwitch.setVisibility(View.GONE);
                        //---
                        limitLabel.setVisibility(View.GONE);
                        limitEdit.setVisibility(View.GONE);
                }
                if(data.get(id_buf).ogr.equals("yes"))
                {
                    limSwitch.setChecked(true);
                    limitFlag = "yes";
                    limitEdit.setVisibility(View.VISIBLE);
                    limitLabel.setVisibility(View.VISIBLE);
                    limitEdit.setText("" + data.get(id_buf).retnum);
                }
                else{limSwitch.setChecked(false);
                    limitFlag = "nani";
                    limitEdit.setVisibility(View.GONE);
                    limitLabel.setVisibility(View.GONE);
                }
            }
            //------------

            periodEdit.setBackgroundResource(R.drawable.edit_style);
            periodEdit.setTextColor(getResources().getColor(R.color.green1));
            periodEdit.setHintTextColor(getResources().getColor(R.color.green1));

            limitEdit.setBackgroundResource(R.drawable.edit_style);
            limitEdit.setTextColor(getResources().getColor(R.color.green1));
            limitEdit.setHintTextColor(getResources().getColor(R.color.green1));



            spinner_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    ((TextView)parent.getChildAt(0)).setTextSize(18);
                    // The selected position sets the interval code that the positive button writes
                    // to _rez6: 0 is 0.1, 1 is 1.1, 2 is 2.1 and 3 is 3.1.
                    if(position==0) {interval = 0.1;}
                    if(position==1) interval = 1.1;
                    if(position==2) interval = 2.1;
                    if(position==3) interval = 3.1;
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            
            //********************************************************************************************************************************************************
            repeatSwitch.setOnCheckedChangeListener(new MainActivityCheckedListener(this, limSwitch, periodLabel, periodEdit, spinner_time, limitLabel, limitEdit));
            //----------
            limSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
            {
                // limitFlag is what the positive button saves to _rez8, so turning this switch off
                // makes the row's repeats unlimited.
                if(isChecked) { limitFlag = "yes"; limitLabel.setVisibility(View.VISIBLE); limitEdit.setVisibility(View.VISIBLE);}
                else {limitFlag = "nani"; limitLabel.setVisibility(View.GONE); limitEdit.setVisibility(View.GONE);}
            });


            //************************************************************************************************************************************************************

            categoryMenuImage.setOnClickListener((View v) ->
            {
                //-----------
                ContextThemeWrapper ctw = new ContextThemeWrapper(MainActivity.this, R.style.popupMenuStyleAdd);//это для цвета выпадающего списка категорий
                PopupMenu popupMenu = new PopupMenu(ctw, categoryMenuImage);
                //-----------
                for (int i = 0; i < cat.size(); i++) {
                    popupMenu.getMenu().add(cat.get(i));
                }
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener((MenuItem item) ->
                {
                    categoryEdit.setText("" + item.getTitle());
                    return false;
                });
            });
            categoryEdit.setBackgroundResource(R.drawable.edit_style);
            categoryEdit.setTextColor(getResources().getColor(R.color.green1));
            categoryEdit.setHintTextColor(getResources().getColor(R.color.green1));

            nameEdit.setBackgroundResource(R.drawable.edit_style);
            nameEdit.setTextColor(getResources().getColor(R.color.green1));
            nameEdit.setHintTextColor(getResources().getColor(R.color.green1));

            linkEdit.setBackgroundResource(R.drawable.edit_style);
            linkEdit.setTextColor(getResources().getColor(R.color.green1));
            linkEdit.setHintTextColor(getResources().getColor(R.color.green1));

            costEdit.setBackgroundResource(R.drawable.edit_style);
            costEdit.setTextColor(getResources().getColor(R.color.green1));
            costEdit.setHintTextColor(getResources().getColor(R.color.green1));

            numberEdit.setBackgroundResource(R.drawable.edit_style);
            numberEdit.setTextColor(getResources().getColor(R.color.green1));
            numberEdit.setHintTextColor(getResources().getColor(R.color.green1));

            multi.setBackgroundResource(R.drawable.edit_style);
            multi.setTextColor(getResources().getColor(R.color.green1));
            multi.setHintTextColor(getResources().getColor(R.color.green1));
            //--------------
            categoryEdit.setText(category1);
            if(!change)
            {
                if(cat_select.equals(getResources().getString(R.string.cat1))) {}
                else {
                    if(cat_select.equals(getResources().getString(R.string.cat2))) {}
                    else {categoryEdit.setText(cat_select);}
                }
            }
            //--
            nameEdit.setText(name1);
            linkEdit.setText(link1);
            costEdit.setText("" + cost1);
            numberEdit.setText("" + number1);
            if(cost1==0.0) costEdit.setText("");
            if(number1==0.0) numberEdit.setText("");
            //--
            multi.setText(comment1);
        }
//------------------------
        if(global_mode.equals("buying")) //настройки диалогового меню
        {
            buyingNumberEdit = dialog.getWindow().findViewById(R.id.editNumberActive);
            minusNumberView = dialog.getWindow().findViewById(R.id.textView38);
            plusNumberView = dialog.getWindow().findViewById(R.id.textView39);
            final double dst; //шаг изменения количества

            // The step follows the row's quantity: a fractional number such as 2.5 steps by 0.1
            // and starts at 0.1, while a whole number such as 3 steps by 1.0 and starts at 1.0.
            if(data.get(buying_id).number - (int) data.get(buying_id).number != 0.0) {
                buyingNumberEdit.setText("" + 0.1);
                dst = 0.1;
            }
            else {
                buyingNumberEdit.setText("" + 1.0);
                dst = 1.0;
            }
            //---------
            minusNumberView.setOnClickListener( v -> buyingNumberMinus(dst));
            plusNumberView.setOnClickListener( v -> {
                // Increasing is capped at the item's full quantity. Below the cap it uses the same
                // thousandths arithmetic as buyingNumberMinus.
                if(Double.parseDouble(buyingNumberEdit.getText().toString())+dst >= data.get(buying_id).number) buyingNumberEdit.setText(""+ data.get(buying_id).number);
                else buyingNumberEdit.setText("" + ((int)(Double.parseDouble(buyingNumberEdit.getText().toString())*1000)+(int)(dst*1000))/1000.0);
            });
            // A long press on minus takes ten steps, each stopping at 0.0, and a long press on
            // plus jumps to the full quantity.
            minusNumberView.setOnLongClickListener( v -> {
                for(int i=0; i<10; i++) buyingNumberMinus(dst);
                return false;
            });
            plusNumberView.setOnLongClickListener( v -> {
                buyingNumberEdit.setText(""+ data.get(buying_id).number);
                return false;
            });
            //------------
            buyingNumberEdit.setBackgroundResource(R.drawable.edit_style);
            buyingNumberEdit.setTextColor(getResources().getColor(R.color.green1));
            buyingNumberEdit.setHintTextColor(getResources().getColor(R.color.green1));
            //------------
        }
        if(global_mode.equals("setting")) //настройки диалогового меню
        {
            resetButton = dialog.getWindow().findViewById(R.id.button4);
            statInvisSwitch = dialog.getWindow().findViewById(R.id.switch1);
            autoBalanceSwitch = dialog.getWindow().findViewById(R.id.switch6);
            stelsCatSwitch = dialog.getWindow().findViewById(R.id.switch3);
            statusBarSwitch = dialog.getWindow().findViewById(R.id.switch2);
            progressHideSwitch = dialog.getWindow().findViewById(R.id.switch10);
            lightningSwitch = dialog.getWindow().findViewById(R.id.switch7);
            patriotSwitch1 = dialog.getWindow().findViewById(R.id.switchp1);
            patriotSwitch2 = dialog.getWindow().findViewById(R.id.switchp2);
            topUpAmountLabel = dialog.getWindow().findViewById(R.id.textView31);
            topUpPerLabel = dialog.getWindow().findViewById(R.id.textView32);
            topUpDaysLabel = dialog.getWindow().findViewById(R.id.textView33);
            topUpIntervalEdit = dialog.getWindow().findViewById(R.id.editText10);
            topUpAmountEdit = dialog.getWindow().findViewById(R.id.editText11);
            balance_added = loadTextInt("balance_added");
            balanceAddedSwitch = dialog.getWindow().findViewById(R.id.switch8);
            answerNumberSwitch = dialog.getWindow().findViewById(R.id.switch9);
            TextView exportWord = dialog.getWindow().findViewById(R.id.textView29);
            TextView importWord = dialog.getWindow().findViewById(R.id.textView24);
            //---------------------
            exportWord.setOnClickListener( view -> {
                exportDatabase();
            });
            importWord.setOnClickListener( view -> {
                startDialogInp();
            });
            //-------------------
            if(progressHide) progressHideSwitch.setChecked(true);
            else progressHideSwitch.setChecked(false);
            //-------------------
            if(balance_added==0) {
                balanceAddedSwitch.setChecked(false);
                topUpAmountLabel.setVisibility(View.GONE);
                topUpPerLabel.setVisibility(View.GONE);
                topUpDaysLabel.setVisibility(View.GONE);
                topUpIntervalEdit.setVisibility(View.GONE);
                topUpAmountEdit.setVisibility(View.GONE);
            }
            else {
                balanceAddedSwitch.setChecked(true);
                topUpAmountLabel.setVisibility(View.VISIBLE);
                topUpPerLabel.setVisibility(View.VISIBLE);
                topUpDaysLabel.setVisibility(View.VISIBLE);
                topUpIntervalEdit.setVisibility(View.VISIBLE);
                topUpAmountEdit.setVisibility(View.VISIBLE);
                //---------------
                double sum_info = loadText("balance_added_total");
                int tinfo = loadTextInt("balance_added_interv");
                //-----------
                if(sum_info > 0)  topUpAmountEdit.setText("" + sum_info);
                //----------------------------------------------
                if(tinfo > 0) topUpIntervalEdit.setText("" + tinfo);
            }
            //------------
            balanceAddedSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
            {
                // The on/off state is saved immediately; the amount and interval are saved only by
                // Apply.
                if(balanceAddedSwitch.isChecked()) {
                    saveText("balance_added", "1");
                    topUpAmountLabel.setVisibility(View.VISIBLE);
                    topUpPerLabel.setVisibility(View.VISIBLE);
                    topUpDaysLabel.setVisibility(View.VISIBLE);
                    topUpIntervalEdit.setVisibility(View.VISIBLE);
                    topUpAmountEdit.setVisibility(View.VISIBLE);
                    //---------------------
                    double sum_info = loadText("balance_added_total");
                    int tinfo = loadTextInt("balance_added_interv");
                    //-----------
                    if(sum_info > 0)  topUpAmountEdit.setText("" +  sum_info);
                    //----------------------------------------------
                    if(tinfo > 0) topUpIntervalEdit.setText("" + tinfo);
                }
                else {
                    saveText("balance_added", "0");
                    topUpAmountLabel.setVisibility(View.GONE);
                    topUpPerLabel.setVisibility(View.GONE);
                    topUpDaysLabel.setVisibility(View.GONE);
                    topUpIntervalEdit.setVisibility(View.GONE);
                    topUpAmountEdit.setVisibility(View.GONE);
                }
            });
            //---------------
            stat_invis = loadText("stat_invis");
            auto_balance = loadTextInt("auto_balance");
            stels_cat = loadText("stels_cat");
            stat_bar_invis = loadText("stat_bar_invis");
            lightning = loadTextInt("lightning");
            //---------
            resetButton.setOnClickListener( view -> {
                statusBarSwitch.setChecked(false);
                statInvisSwitch.setChecked(false);
                stelsCatSwitch.setChecked(false);
                autoBalanceSwitch.setChecked(true);
                lightningSwitch.setChecked(true);
                balanceAddedSwitch.setChecked(false);
            });
            //---------
            if(auto_balance == 1) autoBalanceSwitch.setChecked(true);
            if(auto_balance == 0) autoBalanceSwitch.setChecked(false);
            //---------
            if(answer_number == 1) answerNumberSwitch.setChecked(true);
            else  answerNumberSwitch.setChecked(false);
            //---------
            if(stels_cat == 1.1) stelsCatSwitch.setChecked(true);
            if(stels_cat == 0.1) stelsCatSwitch.setChecked(false);
            //---------
            if(patriot1 == 1) patriotSwitch1.setChecked(true);
            else  patriotSwitch1.setChecked(false);
            //---------
            if(patriot2 == 1) patriotSwitch2.setChecked(true);
            else  patriotSwitch2.setChecked(false);
            //---------
            if(stat_invis == 1.1) statInvisSwitch.setChecked(true);
            if(stat_invis == 0.1) statInvisSwitch.setChecked(false);
            //---------
            if (stat_bar_invis == 0.1) {
                statusBarSwitch.setChecked(false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                statusBarSwitch.setChecked(true);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            //---------
            if (lightning == 1) {lightningImage.setVisibility(View.VISIBLE); lightningImage.setBackgroundColor(getResources().getColor(R.color.non_true_white)); lightningSwitch.setChecked(true); } //0 - выкл(), 1 - вкл()
            if (lightning == 0) {lightningImage.setVisibility(View.GONE); lightningSwitch.setChecked(false);  }

            //-----------------
            lightningSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
            {
                if(isChecked)
                {
                    lightningImage.setVisibility(View.VISIBLE);
                    lightningImage.setBackgroundColor(getResources().getColor(R.color.non_true_white));
                    saveText("lightning", "1");
                    //----------
                    this.lightning = 1;
                }
                if(!isChecked)
                {
                    lightningImage.setVisibility(View.GONE);
                    saveText("lightning", "0");
                    //-------------
                    this.lightning = 0;
                }
            });
            //-----------------

            //-----------------
            answerNumberSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
            {
                if(isChecked)
                {
                    saveText("answer_number", "1");
                    //----------
                    this.answer_number = 1;
                }
                if(!isChecked)
                {
                    saveText("answer_number", "0");
                    //-------------
                    this.answer_number = 0;
                }
            });
            //-----------------

            //-----------------
            patriotSwitch1.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
            {
                if(isChecked)
                {
                    saveText("patriot1", "1");
                    Toast.makeText(this, getResources().getText(R.string.thanksSimple), Toast.LENGTH_LONG).show();
                    //----------
                    this.patriot1 = 1;
                }
                if(!isChecked)
                {
                    saveText("patriot1", "0");
                    //-------------
                    this.patriot1 = 0;
                }
            });
            //-----------------

            //-----------------
            patriotSwitch2.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
            {
                if(isChecked)
                {
                    saveText("patriot2", "1");
                    Toast.makeText(this, getResources().getText(R.string.thanksSimple), Toast.LENGTH_LONG).show();
                    //----------
                    this.patriot2 = 1;
                }
                if(!isChecked)
                {
                    saveText("patriot2", "0");
                    //-------------
                    this.patriot2 = 0;
                }
            });
            //-----------------
            progressHideSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
            {
                if(isChecked) {
                    saveText("progress_hide", "1");
                    //----------
                    progressHide = true;
                    progressBar.setVisibility(View.GONE);
                }
                if(!isChecked)
                {
                    saveText("progress_hide", "0");
                    //-------------
                    progressHide = false;
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            //-----------------
autoBalanceSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
    {
        if(isChecked)
        {
            saveText("auto_balance", "1");
            //----------
            auto_balance = 1;
        }
        if(!isChecked)
        {
            saveText("auto_balance", "0");
           //-------------
            auto_balance = 0;
        }
    });
            //-----------------
stelsCatSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
    {
        if(isChecked)
        {
            saveText("stels_cat", "1.1"); //1.1, 0.1
            stels_cat = 1.1;
            //---------
        }
        if(!isChecked)
        {
            saveText("stels_cat", "0.1");
            stels_cat = 0.1;
            //--------------
        }
    });
            //-----------------

statusBarSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
    {
        if(isChecked)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //---------
            saveText("stat_bar_invis", "1.1");
            //----------
            this.stat_bar_invis = 1.1;
        }
        if(!isChecked)
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            
            saveText("stat_bar_invis", "0.1");
            //-------------
            this.stat_bar_invis = 0.1;
        }
    });
// Hides or shows every statistic view and saves stat_invis; stels() and onCreate read the same
// key.
statInvisSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
    {
        if(isChecked) {

            statLabel7.setVisibility(View.GONE);
            totalView.setVisibility(View.GONE);
            statLabel10.setVisibility(View.GONE);
            balanceView.setVisibility(View.GONE);
            totalCaptionView.setVisibility(View.GONE);
            shortfallView.setVisibility(View.GONE);
            statLabel34.setVisibility(View.GONE);
            averageView.setVisibility(View.GONE);
            saveText("stat_invis", "1.1");
        }
        if(!isChecked) {
            //-----------------
            statLabel7.setVisibility(View.VISIBLE);
            totalView.setVisibility(View.VISIBLE);
            statLabel10.setVisibility(View.VISIBLE);
            balanceView.setVisibility(View.VISIBLE);
            totalCaptionView.setVisibility(View.VISIBLE);
            shortfallView.setVisibility(View.VISIBLE);
            statLabel34.setVisibility(View.VISIBLE);
            averageView.setVisibility(View.VISIBLE);
            //------------------------
            saveText("stat_invis", "0.1");
        }
    });
            //----------------
        }
//----------------
        if(global_mode.equals("balance") && id == DIALOG) {
                    // Shows the current balance and keeps the amount field in balanceEdit, which
                    // the plus and minus buttons built in onCreateDialog read.
                    TextView tex = dialog.getWindow().findViewById(R.id.textView18);
                    tex.setText("" + formatter.beauty(balance));
                    this.balanceEdit = dialog.getWindow().findViewById(R.id.editText); //глоб переменная
                    balanceEdit.setBackgroundResource(R.drawable.edit_style);
                    balanceEdit.setTextColor(getResources().getColor(R.color.green1));
                    balanceEdit.setHintTextColor(getResources().getColor(R.color.green1));
        }
    }
    //------ прогрессбар ---------
    class Progress extends AsyncTask<Void, Integer, Void>
    {
        /**
         * Starts from the bar's progress at the moment the task is created on the UI thread, so
         * each animation continues from where the last one stopped.
         */
        int proc = progressBar.getProgress();
        //---------------------- обновление прогресбара и подписи баланса на каждом шаге
        protected  void
        onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            //--
            if(!progressHide)
            {
                if (proc > 0 && progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            //---
            progressBar.setProgress(proc);
            double stat = 0;
            if(total!=0) { stat = (balance/total)*100; if(stat<0) stat=0; }
            else { stat = 100; }
            String new_string = "";
            if(stat>100) {new_string = "> ";}
            balanceView.setText(formatter.beauty(balance) + " " + getResources().getString(R.string.sthis) + " " + new_string + proc + "%");
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Moves one percent per step toward proc_now. Downward steps sleep 10 + (100 - proc) /
            // 5 ms in integer division, so 14 ms at 80 and 26 ms at 20. Upward steps sleep 21 -
            // (100 - proc) / 5 ms, so 5 ms at 20 and 19 ms at 90. A fractional target such as 75.4
            // ends at 76 going up and at 75 going down.
            publishProgress(0);
            if(proc>proc_now) {
                while(proc>proc_now) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(10+(100-proc)/5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    publishProgress(--proc);
                }
            }
            if(proc<proc_now) {
                while(proc<proc_now) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(21-(100-proc)/5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    publishProgress(++proc);
                    // Going up stops at 100 and sets proc_now to 100, so the final label never
                    // goes past 100.00%.
                    if(proc>=100){
                        proc_now = 100;
                        break;
                    }
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The final label shows proc_now with two decimals instead of the whole step, for
            // example 75.40%. The bar is hidden when the animation ended at 0 or when there is
            // nothing to buy.
            double stat = 100; if(total != 0) { stat = (balance/total)*100; if(stat<0) stat=0;}
            String new_string = "";
            if(stat > 100) new_string = "> ";
            balanceView.setText(formatter.beauty(balance)  + " " + getResources().getString(R.string.sthis) + " " + new_string + String.format("%.2f", proc_now) + "%");
            if(!progressHide)
            {
                if (proc == 0 && progressBar.getVisibility() != View.GONE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            //----
            if(total == 0) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
    //=======================------------------ метод обновления файла данных --------=====================================
    public void update(int key, int key1, boolean surest) {
        // Rewrites row key1 of data from its Item. key 2 marks it "deleted" and clears its repeat
        // flag. key 1 marks it "bayed" when surest is true, taking cost times number off the
        // balance with auto_balance on, and "actual" when surest is false. key 0 sets "actual".
        // Any other key leaves the status column unchanged. The date columns get today's date.
        SQLiteDatabase cfn = dbrive.getWritableDatabase();
        ContentValues cfnv = new ContentValues();
        cfnv.put("_name", data.get(key1).name);
        cfnv.put("_link", data.get(key1).link);
        cfnv.put("_cost", data.get(key1).cost);
        cfnv.put("_number", data.get(key1).number);
        cfnv.put("_comment", data.get(key1).comment);
        if (key == 2)
        {
            cfnv.put("_status", "deleted");
        }
        if (key == 1)
        { //surest - подтверждена ли покупка
            if (surest == true) {
                cfnv.put("_status", "bayed");
                if (auto_balance == 1) { balance = balance - data.get(key1).cost * data.get(key1).number; saveText("balance", "" + (balance)); }
            }
            if (surest == false) {
                cfnv.put("_status", "actual");
            }
        }
        //--------
        if(key == 0)
        {
            cfnv.put("_status", "actual");
        }
        cfnv.put("_category", data.get(key1).category);
        cfnv.put("_rez1", data.get(key1).time);
        cfnv.put("_rez2", day_now);  cfnv.put("_rez3", month_now);  cfnv.put("_rez4", year_now);
        cfnv.put("_rez6", data.get(key1).inter);
        if(key==2) {
            cfnv.put("_rez5", 0.1);
        }
        else { cfnv.put("_rez5", data.get(key1).re); }
        cfnv.put("_rez7", data.get(key1).retnum);
        cfnv.put("_rez8", data.get(key1).ogr);
        //----------
        cfnv.put("_rez9", "nani");
        cfnv.put("_rez10", "nani");
        cfn.update("_person", cfnv, "_id = '" + data.get(key1).idd + "'", null);
        cfn.close();
        total = 0;
        //---------------
        update_main();
    }
    //=============------------------- обработка нажатий на пункты боковой панели ------------
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_about: //новости
                upd_news(1);
                break;
            case R.id.nav_category: //вызов меню управления категориями покупок
                // The category screen receives the background and status-bar settings, and this
                // activity finishes, so the list is rebuilt when the screen is opened again.
                Intent sinstItem = new Intent(MainActivity.this, trasher.class);
                sinstItem.putExtra("mode", "cat");
                sinstItem.putExtra("light", lightning + ""); //для сохранения выбранного фона
                sinstItem.putExtra("status_bar", "" + stat_bar_invis);
                startActivity(sinstItem);
                finish();
                break;
            case R.id.nav_exit: //выход из программы
                finish();
                break;
            case R.id.nav_help: //помощь
                help();
                break;
            case R.id.nav_obr_calling: //обратная связь
                Intent emailIntent2 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("mailto:feedback@listbuy.example"));
                startActivity(emailIntent2);
                break;
            case R.id.nav_police:
                Intent gpolice = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://docs.example/privacy"));
                startActivity(gpolice);
                break;
            case R.id.nav_projects:
                // The launch counter is read under the versionCode, as onCreate writes it. A
                // missing key reads as 0.
                String vers_start1 = "";
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    vers_start1 = pInfo.versionCode + "";
                } catch (PackageManager.NameNotFoundException ee) {
                }
                //------------------
                if(loadTextInt("" + vers_start1) > 5)
                {
                    if(MarketMode.equals("H")) {
                        Intent colibriMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://appgallery.example/developer"));
                        startActivity(colibriMarket);
                    }
                    else {
                        String url = "https://store.example/developer?id=sample";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                }
                else {Toast.makeText(this, getResources().getText(R.string.hideADS), Toast.LENGTH_LONG).show();}
                break;
            case R.id.nav_rate:
                if(MarketMode.equals("H")) {
                    Intent colibriMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://appgallery.example/app/listbuy"));
                    startActivity(colibriMarket);
                }
                else {
                    Intent gmarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://store.example/app/listbuy"));
                    startActivity(gmarket);
                }
                break;
            case R.id.nav_settings:
                // Settings use id 3, with the layout and buttons that onCreateDialog builds for
                // "setting".
                global_mode = "setting";
                onCreateDialog(3);
                showDialog(3);
                break;
        }
        ((DrawerLayout)findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    //======================------------------------- (скрытие) показ статистики...------------====================
    public void stels() //стандартные функции показа/скрытия статистики
    {
        // The previous state is copied into a local first. The two flips at the end test that
        // copy, so after 1.1 becomes 0.1 the second test does not flip it back.
        double local_stat = this.local_stat; //состояние до переключения
        if(local_stat == 0.1)
        {
            this.statLabel7.setVisibility(View.GONE);
            this.totalView.setVisibility(View.GONE);
            this.statLabel10.setVisibility(View.GONE);
            this.balanceView.setVisibility(View.GONE);
            this.totalCaptionView.setVisibility(View.GONE);
            this.shortfallView.setVisibility(View.GONE);
            this.statLabel34.setVisibility(View.GONE);
            this.averageView.setVisibility(View.GONE);
            saveText("stat_invis", "1.1");
        }
        if(this.local_stat == 1.1)
        {
            this.statLabel7.setVisibility(View.VISIBLE);
            this.totalView.setVisibility(View.VISIBLE);
            this.statLabel10.setVisibility(View.VISIBLE);
            this.balanceView.setVisibility(View.VISIBLE);
            this.totalCaptionView.setVisibility(View.VISIBLE);
            // shortfallView only comes back when there is a shortfall, as in updateTable.
            if(shortfall<=0) this.shortfallView.setVisibility(View.GONE);
            else {this.shortfallView.setVisibility(View.VISIBLE);}
            this.statLabel34.setVisibility(View.VISIBLE);
            this.averageView.setVisibility(View.VISIBLE);
            //----------------
            saveText("stat_invis", "0.1");
        }
        if(local_stat == 1.1) this.local_stat = 0.1;
        if(local_stat == 0.1) this.local_stat = 1.1;
    }
    //========================--------------------- OnResume ==============================
    @Override
    protected void onResume() {
        // On the very first run the installed version is saved and a welcome toast is shown. On a
        // later run with a different version code the new code is saved and the change list is
        // shown once. For example, a stored 41 and an installed 42 show the news, and the next
        // resume does not.
        super.onResume();
        //---------------------------------------------
        int new_version_store = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            new_version_store =  pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if(!prefset.contains("new_upd")) {saveText("new_upd", "" + new_version_store); Toast.makeText(this, R.string.welcome, Toast.LENGTH_LONG).show();}
        new_upd = loadText("new_upd");
        //---------
        if(new_upd!=new_version_store) {
            saveText("new_upd", "" + new_version_store);
            upd_news(0);
        }
        //-----------------
    }
    public String year_a(int day) { //подбор окончания слова в зависимости от числа дней
        // Picks the word form for a day count: last two digits 5 to 20, or a last digit of 0 or 5
        // to 9, use years; a last digit of 1 uses yearing; 2 to 4 use yeara. For example, 11 gives
        // years, 21 gives yearing and 23 gives yeara.
        if(day%100>=5 && day%100 <= 20 || day%10 ==0 || day%10 >=5) return getResources().getString(R.string.easy_warrior) + " " + day + " " + getResources().getString(R.string.years);
        if(day%10==1) return getResources().getString(R.string.easy_warrior) + " " + day + " " + getResources().getString(R.string.yearing);
        return getResources().getString(R.string.easy_warrior) + " " + day + " " + getResources().getString(R.string.yeara);
    }
//============================== помощь ==============================================
    public void help()
    {
        // Builds numbered paragraphs from the help array, adds the thanks text and puts the
        // versionName in the title. An unknown package gives an empty version.
        String[] data_new = getResources().getStringArray(R.array.helper);
        String  next_line = "";
        for(int i=0; i<data_new.length; i++)
        {
            next_line = next_line + (i+1) + ". " + data_new[i] + "\n\n";
        }
        //-------------------------------- version
        String vers_start = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            vers_start = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ef) {
        }
        next_line = next_line + " " + getResources().getString(R.string.thanks);
        //-----
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getResources().getString(R.string.help)  + " "+ getResources().getString(R.string.fors) + "\n" + getResources().getString(R.string.app_name) + ": " + vers_start + "\n").setMessage(next_line)
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.positive_upd),
                        (DialogInterface dialog, int id) -> {dialog.cancel(); });
        AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
        alert.show();
    }
    //=============================--------------== история изменений ------------==================
    public void upd_news(int mode)
    {
         // Mode 1, from the drawer, adds how many ads are left until the banner goes and until all
         // ads go; mode 0, from onResume, shows only the change list. For example, with thankers
         // 10 the text shows 15 and 25.
         String[] data_new = getResources().getStringArray(R.array.change_list);
        //--------------------
        String next_line = ""; for(String data_next : data_new) next_line += "- " + data_next + "\n";
        if(mode == 1)
        {
            if(thankers < offLike ) {
                if (thankers < offAdd) {
                    next_line = next_line + "\n" + getResources().getString(R.string.forSkip) + " " + (offAdd - thankers) + " " + raz_a(offAdd - thankers) + "\n";
                    //------------
                } else {
                    next_line = next_line + "\n" + getResources().getString(R.string.bannerOff) + "\n";
                }
                //------------
                next_line = next_line + "\n" + getResources().getString(R.string.forSkipLike) + " " + (offLike - thankers) + " " + raz_a(offLike - thankers) + "\n";
            }
            else {next_line = next_line + "\n" + getResources().getString(R.string.fullSkip) + "\n";}
        }

        //--------------------------------
        String vers_start = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            vers_start = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ef) {
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getResources().getString(R.string.app_name) + ": " + vers_start + "\n" + getResources().getString(R.string.change_title) + ":").setMessage(next_line)
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.positive_upd),
                        (DialogInterface dialog, int id) -> {dialog.cancel(); });
        AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
        alert.show();
    }
    //=======================================--------- метод сохранения текста в файл параметров ---- =====================
    public void saveText(String key, String value) { //заполнение параметров в файл
        // apply() writes to disk in the background, but the new value is visible to the next read
        // through prefset at once, which the load-after-save sequences in this class rely on.
        SharedPreferences.Editor editor = prefset.edit();
        editor.putString(key, value);
        editor.apply();}
    //=======-------------- чтение параметра как double ------------------- (отсутствующий параметр даёт 0)
    public double loadText(String var){
        // A missing key reads as 0. A stored string that is not a number makes Double.parseDouble
        // throw NumberFormatException.
        return Double.parseDouble(prefset.contains(var)? prefset.getString(var, ""): "0");}
    //=======-------------- чтение параметра как строки -------------------
    public String loadTextStrng(String var){
        // A missing key returns the string "0", not an empty string.
        return prefset.contains(var)? prefset.getString(var, ""): "0";
    }
    //=======-------------- чтение параметра как int -------------------
    public int loadTextInt(String var){
        // A missing key reads as 0. A stored value that is not an integer string, such as "1.1",
        // makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(prefset.contains(var)? prefset.getString(var, ""): "0");}
    //===============-----------------------------------------------========================================
    //------------------ перезапись строки таблицы по её id --------------------
    public static
    void
        updateTableHelper(DBHelper dbHelper,
                      int id, String name, String link, double cost, double number,
                      String comment, String status,
                      String category, int time, int day_a, int month_a, int year_a,
                      double interval, double reFlag, int retnum,
                      String limit,
                      String extra1, String extra2
    ) {
        // Overwrites every column of the row with the given id and opens and closes its own
        // database handle. _rez1 takes the period count, _rez2 to _rez4 the day, zero-based month
        // and year, _rez5 the repeat flag, _rez6 the interval, _rez7 the remaining repeats, _rez8
        // the limit flag, and _rez9 and _rez10 the extra texts.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The id goes into the where clause as a quoted literal; SQLite compares it with the
        // integer _id through type affinity, so the matching row is updated.
        ContentValues cv = new ContentValues(); //приращение данных: строка
        cv.put("_name", name);
        cv.put("_link", link);
        cv.put("_cost", cost);
        cv.put("_number", number);
        cv.put("_comment", comment);
        cv.put("_status", status);
        cv.put("_category", category);
        cv.put("_rez1", time);
        cv.put("_rez2", day_a);  cv.put("_rez3", month_a);  cv.put("_rez4", year_a);
        cv.put("_rez6", interval);
        cv.put("_rez5", reFlag);
        cv.put("_rez7", retnum);
        cv.put("_rez8", limit);
        //----------
        cv.put("_rez9", extra1);
        cv.put("_rez10", extra2);
        //-----------------------------------
        db.update("_person", cv, "_id = '" + id + "'", null);
        db.close();
    }
    //------ ввод ----
    public void startDialogInp()
    {
        String type = "application/*";
        Intent intent_i = new Intent(Intent.ACTION_OPEN_DOCUMENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent_i.addCategory(Intent.CATEGORY_OPENABLE);
        intent_i.setType("*/*");
        intent_i.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {type} );
        startActivityForResult(intent_i, IMPORT_REQUEST);
    }
    //-------------- вывод ----------
    public void exportDatabase() { //экспорт - в указанную папку, название формируется из даты и времени
        // Creates Download/SampleApps on external storage if it is missing and copies the database
        // file there with one channel transfer. The name uses unpadded fields; for example, day 5
        // of the third month at 14:07:09 in mode G gives ListBuyG_5_3_<year>_14_7_9.lb. Any
        // exception is shown as a toast and logged.
        try {
            //----------- Создание директории //----
            {
                File dirGl = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "Download"
                        + File.separator + "SampleApps");
                if(!dirGl.exists()) dirGl.mkdirs();
            }
            //-------------------
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            FileChannel source;
            FileChannel destination;
            String currentDBPath = "//data//com.quarevik.listbuy//databases//" +  "persons";
            // The file name comes from date_now, taken at each export, so a later export does not
            // write over an earlier one. The month is shown 1-based.
            date_now = new GregorianCalendar();
            String backupDBPath = "//Download//SampleApps//ListBuy" + MarketMode + "_" + date_now.get(Calendar.DAY_OF_MONTH) + "_" +
                    (date_now.get(Calendar.MONTH) + 1) + "_" + date_now.get(Calendar.YEAR) + "_" + date_now.get(Calendar.HOUR_OF_DAY) + "_" + date_now.get(Calendar.MINUTE) + "_" + date_now.get(Calendar.SECOND) + ".lb";

            File currentDB = new File(data, currentDBPath);
            File backupDB = new File(sd, backupDBPath);
            source = new FileInputStream(currentDB).getChannel();
            destination = new FileOutputStream(backupDB).getChannel();
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
            //------------
            Toast.makeText(this, getResources().getString(R.string.completeExt) + ": " + "Download" + File.separator + "SampleApps/ListBuy" + MarketMode + "_" +
                    date_now.get(Calendar.DAY_OF_MONTH) + "_" + (date_now.get(Calendar.MONTH) + 1) + "_" +
                    date_now.get(Calendar.YEAR) + "_" + date_now.get(Calendar.HOUR_OF_DAY) +
                    "_" + date_now.get(Calendar.MINUTE) + "_" + date_now.get(Calendar.SECOND), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "" + e , Toast.LENGTH_LONG).show();
            Log.e("Exception", e.toString());
        }
    }
    /**
     * Any non-zero int counts as true, so a stored "2" behaves like "1".
     */
    boolean boolFromInt(int in)
    {
        return in != 0;
    }

    /**
     * Copies the picked document over the database file that DBHelper opens, in 1024-byte chunks,
     * and shows a toast when done. The first query only moves to the row and closes its cursor.
     */
    private void importDatabase(Uri uri) { //копирует выбранный файл поверх базы данных
        Cursor returnCursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
        returnCursor.moveToFirst();
        returnCursor.close();
        File data = Environment.getDataDirectory();
        String currentDBPath = "//data//com.quarevik.listbuy//databases//" + "persons";
        File getfile = new File(data, currentDBPath);
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(getfile);

            int read;
            int maxBufferSize = 1024;
            byte[] bytesBuffer = new byte[maxBufferSize];
            while ((read = inputStream.read(bytesBuffer)) != -1) {
                outputStream.write(bytesBuffer, 0, read);
            }
            inputStream.close();
            outputStream.close();
            Toast.makeText(this, "" + getResources().getString(R.string.completeExt), Toast.LENGTH_LONG).show();
        }
        catch (Exception e){Toast.makeText(this, "" + e , Toast.LENGTH_LONG).show(); Log.e("Exception", e.toString());}
    }
    //------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled pick from startDialogInp returns a result other than RESULT_OK and does
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == IMPORT_REQUEST) {
            importDatabase(resultData.getData());
        }
    }

    //---------------Анимация класса delete------------------
    class delete extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Animation anim;
            //----
            if (ani_mode == 0) //анимация при нажатии на активной строке
            {
                // Plays the animation for ani_mode on the last tapped row view. Then
                // doInBackground waits 360 ms so the animation can finish before onPostExecute
                // writes the row and refreshes.
                anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.delete_main_obj);
                view_anim.startAnimation(anim);
            }
            if (ani_mode == 1) //при подтверждении удаления
            {
                anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.buying_adding);
                view_anim.startAnimation(anim);
            }
            if (ani_mode == 2) //изменение записи
            {
                anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.changing);
                view_anim.startAnimation(anim);
            }
        }
        //=============================-------------------- пауза на время анимации -----------------------
        @Override
        protected Void doInBackground(Void... params) {
            //------------------------------------
            try {
                TimeUnit.MILLISECONDS.sleep(360);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //------------------------------------
            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            //-----------------------------------------
            if (ani_mode == 0) {update(1, id_buf, true);}
            if (ani_mode == 1) {update(2, id_buf, false);}
            //----------
            update_main();
        }
    }
}

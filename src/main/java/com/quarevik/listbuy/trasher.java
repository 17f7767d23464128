/*
 * Shows a screen with three tabs over the _person table: a list of categories, rows with status
 * "bayed", and rows with status "deleted". The three buttons or a horizontal swipe change the tab,
 * and each change starts updateTable, which reads every row in the background and refills data,
 * data_del and cat before setting the list adapter. Tapping a row opens confirmation dialogs. A
 * confirmed action starts a view animation and calls anim_manager, which waits 150 ms, runs the
 * matching database change through update or update_del, and reloads through update_main. The
 * fields cat_select, id_buf and view_anim carry the chosen tab, the tapped position and the tapped
 * view from the click handler to those delayed actions.
 */
package com.quarevik.listbuy;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Activity for the category, bought and deleted tabs; it is also the click listener for the three
 * tab buttons.
 */
public class trasher extends AppCompatActivity implements View.OnClickListener {

    /**
     * Working values that update_main resets before each reload: the strings to empty and mode to
     * "add".
     */
    String mode="add",mb,name1,category1,comment1,link1;
    String name,link,comment,category,status;
    /**
     * balance stays 0 in this class and is passed into every Item that updateTable builds.
     */
    double number,cost,balance=0,number1,cost1;
    double rate,interval;
    /**
     * Id passed to showDialog for the category rename dialog; onPrepareDialog fills the text field
     * only for this id.
     */
    final int DIALOG=1;
    /**
     * Swipe threshold in pixels, set in onCreate to 60 dp at the current screen density.
     */
    static private int MIN_DISTANCE;
    /**
     * X position of the last ACTION_DOWN, shared by both touch listeners.
     */
    private float downX;
    AlertDialog.Builder ad;
    /**
     * id_buf holds the list position tapped last: in the category tab it indexes cat, in the other
     * tabs it indexes data. The other ints receive per-row values in updateTable.
     */
    int id_buf,time,day,month,year;
    View view_anim;
    /**
     * Tab index used by swipes: 0 categories, 1 bought, 2 deleted. The touch listeners keep it
     * within 0..2, and onClick does not change it.
     */
    int global_check = 0;
    Button button,button2,button3;
    ListView rv;
    /**
     * data holds the rows of the selected tab and backs the CastAdapter; data_del holds every row
     * of the table and is what update_del scans.
     */
    ArrayList<Item> data = new ArrayList<>(), data_del = new ArrayList<>();
    Dialog d;
    /**
     * Distinct categories of rows not marked "deleted", in the order first read; backs the
     * category tab and is indexed by id_buf there.
     */
    ArrayList<String> cat = new ArrayList<>();
    /**
     * cat_select is "", "bayed" or "deleted" and is both the tab selector and the status that rows
     * are matched against; cat_new is the name entered in the rename dialog.
     */
    String cat_select = "",cat_new = "";
    DBHelper dbrive;
    String limitedText,extraText1,extraText2;
    int retryCount;
    Toolbar toolbar;
    ImageView backImage,swipeImage,lightningImage;
    /**
     * Replaced by the "status_bar" extra in onCreate; any value other than 0.1 turns on
     * fullscreen.
     */
    double stat_bar_invis=0.1;
    /**
     * Today's date, taken in onCreate and written into the date columns on every update; month_now
     * comes from Calendar.MONTH, so January is 0.
     */
    int day_now=0,month_now=0,year_now=0;
    ConstraintLayout view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trasher);
        toolbar = findViewById(R.id.toolbar4);
        setSupportActionBar(toolbar);
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dbrive = new DBHelper(this);
        rv =  findViewById(R.id.lv);
        button = findViewById(R.id.button);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        backImage = findViewById(R.id.imageView3);
        swipeImage = findViewById(R.id.imageView12);
        lightningImage = findViewById(R.id.imageView14);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry both "status_bar" and "light"; if either is missing,
        // toString fails here before the screen is built.
        String temp = extras.get("status_bar").toString();
        String lite = extras.get("light").toString();
        // "status_bar" must parse as a double, or this throws.
        stat_bar_invis = Double.parseDouble(temp);
        // Starts on the category tab: the first button gets the selected style and the other two
        // the normal one, which matches global_check 0 and cat_select "".
        button.setBackgroundResource(R.drawable.view_style);
        button2.setBackgroundResource(R.drawable.edit_style);
        button3.setBackgroundResource(R.drawable.edit_style);
        button.setTextColor(getResources().getColor(R.color.green2));
        button2.setTextColor(getResources().getColor(R.color.green1));
        button3.setTextColor(getResources().getColor(R.color.green1));
        Calendar c = new GregorianCalendar();
        day_now = c.get(Calendar.DAY_OF_MONTH);
        month_now = c.get(Calendar.MONTH);
        year_now = c.get(Calendar.YEAR);
        button.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        // First load. cat_select is still "", so the category list is shown.
        new updateTable().execute();
        Toast toast = Toast.makeText(trasher.this,
                ""+getResources().getString(R.string.mes4), Toast.LENGTH_LONG);
        toast.show();
        lightningImage.setVisibility(View.GONE);
        // Only the exact string "1" shows the background overlay.
        if ((lite.equals("1"))) {
            lightningImage.setVisibility(View.VISIBLE);
            lightningImage.setBackgroundColor(getResources().getColor(R.color.non_true_white));
        }
        // Converts 60 dp to pixels, rounded to nearest. At densityDpi 480 that is 480*60/160 =
        // 180, plus 0.5, cast to 180 px; at 160 dpi it is 60 px.
        MIN_DISTANCE = (int) (getResources().getDisplayMetrics().densityDpi * 60 / 160f + 0.5);
        swipeImage.setBackgroundResource(R.drawable.view_style);
        // ACTION_DOWN returns true so that the listener also receives the ACTION_UP of the same
        // gesture.
        swipeImage.setOnTouchListener((v, event) -> {
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    // deltaX is positive when the finger moved left. Example: down at 500 and up
                    // at 300 gives 200; with MIN_DISTANCE 180 this moves one tab right, from
                    // global_check 0 to 1.
                    float deltaX = downX - upX;
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        // Finger moved right: step back one tab, stopping at 0. A swipe past the
                        // edge is still consumed.
                        if (deltaX < 0) {
                            if (global_check > 0) {
                                global_check--;
                                go();
                            }
                            return true;
                        }
                        // Finger moved left: step forward, stopping at 2.
                        if (deltaX > 0) {
                            if (global_check < 2) {
                                global_check++;
                                go();
                            }
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        });
        // Same swipe handling as on swipeImage, applied to the list so tabs can also be changed by
        // swiping over rows.
        rv.setOnTouchListener((v, event) -> {
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float deltaX = downX - upX;
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        if (deltaX < 0) {
                            if (global_check > 0) {
                                global_check--;
                                go();
                            }
                            return true;
                        }
                        if (deltaX > 0) {
                            if (global_check < 2) {
                                global_check++;
                                go();
                            }
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        });
        // Fullscreen is set only when the status_bar extra is anything other than 0.1.
        w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (stat_bar_invis!=0.1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Returns to MainActivity and finishes this screen, the same as onBackPressed.
        backImage.setOnClickListener(view -> {
            Intent cat = new Intent(trasher.this, MainActivity.class);
            startActivity(cat);
            finish();
        });
        // A fresh builder is made for each tap, and the buttons it offers depend on the tab.
        rv.setOnItemClickListener((parent, view, position, id) -> {
            view_anim = view;
            ad = new AlertDialog.Builder(trasher.this);
            ad.setTitle(getResources().getString(R.string.next_move));
            // Category tab. Change opens the rename dialog; the other button opens a second choice
            // between clearing the category from its rows and moving those rows to deleted.
            if (cat_select.equals("")) {
                id_buf = position;
                ad.setPositiveButton(" " + getResources().getString(R.string.change), (dialog, which) -> showDialog(DIALOG));
                ad.setNegativeButton(" " + getResources().getString(R.string.mes5), (dialog, which) -> {
                    ad = new AlertDialog.Builder(trasher.this);
                    // When confirmed, anim_manager(7) runs update_del(2), which blanks the
                    // category on every row that had it and leaves their status unchanged.
                    ad.setPositiveButton(" " + getResources().getString(R.string.cat_dell), (dialog1, which13) -> {
                        AlertDialog.Builder adb = new AlertDialog.Builder(trasher.this);
                        adb.setTitle(getResources().getString(R.string.delitingin));
                        adb.setMessage(getResources().getString(R.string.mes111));
                        adb.setPositiveButton(" " + getResources().getString(R.string.yes), (dialog11, which112) -> {
                            Animation d = AnimationUtils.loadAnimation(trasher.this, R.anim.delete_rzd);
                            view_anim.startAnimation(d);
                            anim_manager(7);
                        });
                        adb.setNegativeButton(getResources().getString(R.string.no) + " ", (dialog12, which114) -> {
                        });
                        AlertDialog dialogDelete = adb.create();
                        dialogDelete.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
                        dialogDelete.show();
                    });
                    // When confirmed, anim_manager(6) runs update_del(1), which marks every row of
                    // the category "deleted" and blanks its category.
                    ad.setNegativeButton(getResources().getString(R.string.cat_dell_all) + " ", (dialog12, which19) -> {
                        AlertDialog.Builder adb = new AlertDialog.Builder(trasher.this);
                        adb.setTitle(getResources().getString(R.string.delitingin));
                        adb.setMessage(getResources().getString(R.string.mes1111));
                        adb.setPositiveButton(" " + getResources().getString(R.string.yes), (dialog110, which110) -> {
                            Animation d = AnimationUtils.loadAnimation(trasher.this, R.anim.delete_rzd);
                            view_anim.startAnimation(d);
                            anim_manager(6);
                        });
                        adb.setNegativeButton(getResources().getString(R.string.no) + " ", (dialog13, which115) -> {
                        });
                        AlertDialog dialogDelete = adb.create();
                        dialogDelete.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
                        dialogDelete.show();
                    });
                    AlertDialog ad_all = ad.create();
                    ad_all.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
                    ad_all.show();
                });
            }
            else
            {
                // Bought or deleted tab: here position indexes data.
                id_buf = position;
                // Return: update(0) sets the row's status to "actual", so it leaves both the
                // bought and deleted tabs.
                ad.setPositiveButton(" " + getResources().getString(R.string.ret), (dialog, which) -> {
                    Animation d = AnimationUtils.loadAnimation(trasher.this, R.anim.delete_main_obj);
                    view_anim.startAnimation(d);
                    anim_manager(5);
                });
                ad.setNegativeButton(" " + getResources().getString(R.string.deleting), (dialog, which) -> {
                    AlertDialog.Builder adb = new AlertDialog.Builder(trasher.this);
                    adb.setTitle(getResources().getString(R.string.delitingin));
                    adb.setMessage(getResources().getString(R.string.mes1)+" "+data.get(id_buf).name+" ("+data.get(id_buf).category+")?");
                    adb.setPositiveButton(" " + getResources().getString(R.string.yes), (dialog1, which1) -> {
                        // In the deleted tab the row is removed from the table through update(2).
                        if ((cat_select.equals("deleted"))){
                            Animation d = AnimationUtils.loadAnimation(trasher.this, R.anim.delete_rzd);
                            view_anim.startAnimation(d);
                            anim_manager(3);
                        }
                        // In the bought tab the row is not removed; update(1) only changes its
                        // status to "deleted".
                        if ((cat_select.equals("bayed"))){
                            Animation d = AnimationUtils.loadAnimation(trasher.this, R.anim.buying_adding);
                            view_anim.startAnimation(d);
                            anim_manager(4);
                        }
                    });
                    adb.setNegativeButton(getResources().getString(R.string.no) + " ", (dialog1, which11) -> {
                    });
                    AlertDialog dialogDelete = adb.create();
                    dialogDelete.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
                    dialogDelete.show();
                });
                // Clear all acts on the whole tab, so the animation runs on the list instead of a
                // single row.
                ad.setNeutralButton(" " + getResources().getString(R.string.clining_all), (dialog, which) -> {
                    AlertDialog.Builder adb = new AlertDialog.Builder(trasher.this);
                    adb.setTitle(getResources().getString(R.string.delitingin));
                    adb.setMessage(getResources().getString(R.string.mes11));
                    adb.setPositiveButton(" " + getResources().getString(R.string.yes), (dialog1, which1) -> {
                        // Deleted tab: update_del(3) removes every row whose status is "deleted".
                        if ((cat_select.equals("deleted"))){
                            Animation d = AnimationUtils.loadAnimation(trasher.this, R.anim.delete_rzd);
                            rv.startAnimation(d);
                            anim_manager(0);
                        }
                        // Bought tab: update_del(4) sets every "bayed" row to "deleted" and keeps
                        // its category.
                        if ((cat_select.equals("bayed"))){
                            Animation d = AnimationUtils.loadAnimation(trasher.this, R.anim.buying_adding);
                            rv.startAnimation(d);
                            anim_manager(1);
                        }
                    });
                    adb.setNegativeButton(getResources().getString(R.string.no) + " ", (dialog1, which11) -> {
                    });
                    AlertDialog dialogDelete = adb.create();
                    dialogDelete.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
                    dialogDelete.show();
                });
            }
            ad.setCancelable(true);
            AlertDialog ad_all = ad.create();
            ad_all.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
            ad_all.show();
        });
    }

    /**
     * The Activity calls this once for DIALOG on the first showDialog and keeps the result;
     * onPrepareDialog refreshes that same dialog before each showing. The positive button reads
     * the entered name through the stored field d. An empty entry falls back to the cat2 string,
     * so no category is renamed to an empty name. anim_manager(2) then runs update_del(0), which
     * writes cat_new to every row whose category equals cat.get(id_buf).
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder adb = new AlertDialog.Builder(trasher.this);
        view = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_add_change_category, null);
        adb.setTitle(getResources().getString(R.string.activity_category));
        adb.setCancelable(true);
        adb.setPositiveButton(" " + getResources().getString(R.string.primenit), (dialog, which) -> {
            cat_new = ((EditText)d.getWindow().findViewById(R.id.editText8)).getText().toString();
            if (cat_new.equals(""))
                cat_new = getResources().getString(R.string.cat2);
            Animation a = AnimationUtils.loadAnimation(trasher.this, R.anim.changing);
            view_anim.startAnimation(a);
            Toast toast = Toast.makeText(trasher.this,
                    getResources().getString(R.string.changeing), Toast.LENGTH_SHORT);
            toast.show();
            anim_manager(2);
        });
        adb.setView(view);
        return adb.create();
    }

    /**
     * Runs before every showing of a managed dialog. It stores the dialog in d for the positive
     * button and fills the field with the current name cat.get(id_buf), so id_buf must already
     * point into cat.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog d) {
        super.onPrepareDialog(id, d);
        d.getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.green1));
        d.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
        this.d = d;
        d.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
        switch (id) {
            case DIALOG:
                EditText et = d.getWindow().findViewById(R.id.editText8);
                et.setBackgroundResource(R.drawable.edit_style);
                et.setTextColor(getResources().getColor(R.color.green1));
                et.setHintTextColor(getResources().getColor(R.color.green1));
                et.setText(cat.get(id_buf));
                break;
        }
    }

    /**
     * Walks data_del, the full table, applies a bulk change to each matching row, then reloads.
     * Modes 0 to 2 match rows whose category equals cat.get(id_buf): 0 renames the category to
     * cat_new, 1 sets status "deleted" with an empty category, and 2 empties the category only.
     * Mode 3 deletes rows with status "deleted", and mode 4 turns "bayed" rows into "deleted".
     * Every updateTableHelper call passes today's date and the two "nani" strings.
     */
    public void update_del(int mode1){
        for (int i = 0; i < data_del.size(); i++) {
            // The mode test comes first, so modes 3 and 4, which are used from data tabs where
            // id_buf indexes data, never call cat.get.
            if ((mode1 == 0) && (data_del.get(i).category.equals(cat.get(id_buf)))){
                MainActivity.updateTableHelper(dbrive, data_del.get(i).idd, data_del.get(i).name,data_del.get(i).link,data_del.get(i).cost,data_del.get(i).number,data_del.get(i).comment,data_del.get(i).status,cat_new,data_del.get(i).time,day_now,month_now,year_now,
                        data_del.get(i).inter,data_del.get(i).re,data_del.get(i).retnum,data_del.get(i).ogr,"nani","nani");
            }
            if ((mode1 == 1) && (data_del.get(i).category.equals(cat.get(id_buf)))){
                MainActivity.updateTableHelper(dbrive, data_del.get(i).idd, data_del.get(i).name,data_del.get(i).link,data_del.get(i).cost,data_del.get(i).number,data_del.get(i).comment,"deleted","",data_del.get(i).time,day_now,month_now,year_now,
                        data_del.get(i).inter,data_del.get(i).re,data_del.get(i).retnum,data_del.get(i).ogr,"nani","nani");
            }
            if ((mode1 == 2) && (data_del.get(i).category.equals(cat.get(id_buf)))){
                MainActivity.updateTableHelper(dbrive, data_del.get(i).idd, data_del.get(i).name,data_del.get(i).link,data_del.get(i).cost,data_del.get(i).number,data_del.get(i).comment,data_del.get(i).status,"",data_del.get(i).time,day_now,month_now,year_now,
                        data_del.get(i).inter,data_del.get(i).re,data_del.get(i).retnum,data_del.get(i).ogr,"nani","nani");
            }
            if ((mode1 == 4) && (data_del.get(i).status.equals("bayed"))){
                MainActivity.updateTableHelper(dbrive, data_del.get(i).idd, data_del.get(i).name,data_del.get(i).link,data_del.get(i).cost,data_del.get(i).number,data_del.get(i).comment,"deleted",data_del.get(i).category,data_del.get(i).time,day_now,month_now,year_now,
                        data_del.get(i).inter,data_del.get(i).re,data_del.get(i).retnum,data_del.get(i).ogr,"nani","nani");
            }
            // Each matching row opens and closes its own database handle.
            if ((mode1 == 3) && (data_del.get(i).status.equals("deleted"))) {
                SQLiteDatabase db = dbrive.getWritableDatabase();
                db.delete("_person", "_id = '" + data_del.get(i).idd + "'", null);
                db.close();
            }
        }
        update_main();
    }

    /**
     * Clears the shared working fields and all three lists, then starts a new updateTable with the
     * current cat_select.
     */
    public void update_main(){
        cat.clear();
        category=name=link=comment=status=limitedText=extraText1=extraText2="";
        mode="add";
        mb=name1= category1=comment1=link1="";
        number1=cost1=0;
        data.clear();
        data_del.clear();
        new updateTable().execute();
    }

    /**
     * Rewrites one row, data.get(i), with its own values and today's date. mode1 0 sets status
     * "actual" and 1 sets "deleted"; in mode 2 the row with id data.get(id_buf).idd is deleted
     * first. Every caller passes id_buf as i.
     */
    public void update(int mode1, int i){
        SQLiteDatabase db = dbrive.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("_name", data.get(i).name);
        cv.put("_link", data.get(i).link);
        cv.put("_cost", data.get(i).cost);
        cv.put("_number", data.get(i).number);
        cv.put("_comment", data.get(i).comment);
        if (mode1==2) {
            db.delete("_person", "_id = '" + data.get(id_buf).idd + "'", null);
        }
        if (mode1==1) {
            cv.put("_status", "deleted");
        }
        if (mode1==0) {
            cv.put("_status", "actual");
        }
        // _rez6 receives inter and _rez5 receives re, which updateTable reads back as interval and
        // rate; _rez2 to _rez4 get today's date, not the row's stored date.
        cv.put("_category", data.get(i).category);
        cv.put("_rez1", data.get(i).time);
        cv.put("_rez2", day_now);
        cv.put("_rez3", month_now);
        cv.put("_rez4", year_now);
        cv.put("_rez6", data.get(i).inter);
        cv.put("_rez5", data.get(i).re);
        cv.put("_rez7", data.get(i).retnum);
        cv.put("_rez8", data.get(i).ogr);
        cv.put("_rez9", "nani");
        cv.put("_rez10", "nani");
        // The id is put into the where clause as a quoted string literal.
        db.update("_person", cv, "_id = '" + data.get(i).idd + "'", null);
        db.close();
    }

    /**
     * Back always opens MainActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent cat = new Intent(trasher.this, MainActivity.class);
        startActivity(cat);
        finish();
    }

    /**
     * Applies global_check after a swipe: resets all three buttons, highlights the one for that
     * tab, sets cat_select and reloads. A value outside 0..2 leaves every button plain and does
     * not reload.
     */
    public void go(){
        button.setBackgroundResource(R.drawable.edit_style);
        button.setTextColor(getResources().getColor(R.color.green1));
        button2.setBackgroundResource(R.drawable.edit_style);
        button2.setTextColor(getResources().getColor(R.color.green1));
        button3.setBackgroundResource(R.drawable.edit_style);
        button3.setTextColor(getResources().getColor(R.color.green1));
        switch (global_check) {
            case 0:
                button.setBackgroundResource(R.drawable.view_style);
                button.setTextColor(getResources().getColor(R.color.green2));
                cat_select = "";
                new updateTable().execute();
                break;
            case 1:
                button2.setBackgroundResource(R.drawable.view_style);
                button2.setTextColor(getResources().getColor(R.color.green2));
                cat_select = "bayed";
                new updateTable().execute();
                break;
            case 2:
                button3.setBackgroundResource(R.drawable.view_style);
                button3.setTextColor(getResources().getColor(R.color.green2));
                cat_select = "deleted";
                new updateTable().execute();
                break;
        }
    }

    /**
     * Same as go, but the tab is chosen from the clicked view's id. global_check stays as it was,
     * so the next swipe steps from the last tab reached by swiping.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        button.setBackgroundResource(R.drawable.edit_style);
        button.setTextColor(getResources().getColor(R.color.green1));
        button2.setBackgroundResource(R.drawable.edit_style);
        button2.setTextColor(getResources().getColor(R.color.green1));
        button3.setBackgroundResource(R.drawable.edit_style);
        button3.setTextColor(getResources().getColor(R.color.green1));
        switch (id) {
            case R.id.button:
                button.setBackgroundResource(R.drawable.view_style);
                button.setTextColor(getResources().getColor(R.color.green2));
                cat_select = "";
                new updateTable().execute();
                break;
            case R.id.button2:
                button2.setBackgroundResource(R.drawable.view_style);
                button2.setTextColor(getResources().getColor(R.color.green2));
                cat_select = "bayed";
                new updateTable().execute();
                break;
            case R.id.button3:
                button3.setBackgroundResource(R.drawable.view_style);
                button3.setTextColor(getResources().getColor(R.color.green2));
                cat_select = "deleted";
                new updateTable().execute();
                break;
        }
    }

    /**
     * Delays the database work by 150 ms, so the animation started just before can play before the
     * list is reloaded. mod maps to an action: 0 to update_del(3), 1 to update_del(4), 2 to
     * update_del(0), 3, 4 and 5 to update(2), update(1) and update(0) on id_buf, 6 to
     * update_del(1), and 7 to update_del(2). update_main then reloads.
     */
    void anim_manager(int mod){
        // A Handler built without a looper posts to the current thread, which is the UI thread for
        // every caller here.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mod==0) update_del(3);
                if (mod==1) update_del(4);
                if (mod==2) update_del(0);
                if (mod==3) update(2, id_buf);
                if (mod==4) update(1, id_buf);
                if (mod==5) update(0, id_buf);
                if (mod==6) update_del(1);
                if (mod==7) update_del(2);
                update_main();
            }
        }, 150);
    }
    /**
     * Reloads the list in the background. onPreExecute clears data_del, doInBackground reads every
     * row into the task's own lists, and onProgressUpdate, on the UI thread, copies them into the
     * activity lists and sets the adapter.
     */
    class updateTable extends AsyncTask<Void, Integer, Void> {

        /**
         * Set to the number of rows in the selected tab after the read.
         */
        int size=0;
        // Filled in the background and handed to data, data_del and cat on the UI thread, which
        // shows them.
        ArrayList<Item> rows = new ArrayList<>(), rows_del = new ArrayList<>();
        ArrayList<String> cats = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the read, so data_del stays empty until the new rows
            // are published.
            data_del.clear();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The copy is done here, on the UI thread, so the lists behind the adapters do not
            // change while the background read is running.
            data.clear(); data.addAll(rows);
            data_del.clear(); data_del.addAll(rows_del);
            cat.clear(); cat.addAll(cats);

            // CastAdapter shows the tab rows with no divider drawable. In the category tab it is
            // replaced at once by a plain text adapter over cat with a 1 px green2 divider.
            rv.setAdapter(new CastAdapter(trasher.this, data));
            rv.setDivider(null);
            rv.setDividerHeight(5);
            if (cat_select.equals("")) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(trasher.this, android.R.layout.simple_list_item_1, cat);
                rv.setAdapter(arrayAdapter);
                ColorDrawable col = new ColorDrawable(getResources().getColor(R.color.green2));
                rv.setDivider(col);
                rv.setDividerHeight(1);
            }
        }

        /**
         * Reads the whole table on each run. rows_del gets every row and rows gets only rows whose
         * status equals cat_select. cats gets each category once.
         */
        @Override
        protected Void doInBackground(Void... params) {
            SQLiteDatabase db = dbrive.getWritableDatabase();
            Cursor c = db.query("_person", null, null, null, null, null, null);
            dbrive = new DBHelper(trasher.this);
            // When the table is empty the loop and publishProgress are skipped, so
            // onProgressUpdate does not run and the list view keeps its previous adapter.
            if (c.moveToFirst()) {
                // Column indexes are looked up once, before the loop; _rez1 to _rez10 hold the
                // time, date, rate, interval, count and text values.
                int idIndex = c.getColumnIndex("_id");
                int nameIndex = c.getColumnIndex("_name");
                int linkIndex = c.getColumnIndex("_link");
                int timeIndex = c.getColumnIndex("_rez1");
                int statusIndex = c.getColumnIndex("_status");
                int categoryIndex = c.getColumnIndex("_category");
                int commentIndex = c.getColumnIndex("_comment");
                int costIndex = c.getColumnIndex("_cost");
                int numberIndex = c.getColumnIndex("_number");
                int dayIndex = c.getColumnIndex("_rez2");
                int monthIndex = c.getColumnIndex("_rez3");
                int yearIndex = c.getColumnIndex("_rez4");
                int intIndex = c.getColumnIndex("_rez6");
                int rateIndex = c.getColumnIndex("_rez5");
                int retIndex = c.getColumnIndex("_rez7");
                int limIndex = c.getColumnIndex("_rez8");
                int txt1Index = c.getColumnIndex("_rez9");
                int txt2Index = c.getColumnIndex("_rez10");
                do {
                    int id = c.getInt(idIndex);
                    // These are activity fields, written from the background thread for each row.
                    name = c.getString(nameIndex);
                    link = c.getString(linkIndex);
                    comment = c.getString(commentIndex);
                    category = c.getString(categoryIndex);
                    status = c.getString(statusIndex);
                    limitedText = c.getString(limIndex);
                    extraText1 = c.getString(txt1Index);
                    extraText2 = c.getString(txt2Index);
                    cost = c.getDouble(costIndex);
                    number = c.getDouble(numberIndex);
                    rate = c.getDouble(rateIndex);
                    interval = c.getDouble(intIndex);
                    retryCount = c.getInt(retIndex);
                    time = c.getInt(timeIndex);
                    day = c.getInt(dayIndex);
                    month = c.getInt(monthIndex);
                    year = c.getInt(yearIndex);
                    // balance is the field, always 0 here, and the last argument is false for
                    // every row.
                    rows_del.add(new Item(name, link, comment, category, status, cost, number, balance, id, rate, interval, day, month, year, time, limitedText, retryCount, false));
                    // In the category tab cat_select is "", so rows holds only rows with an empty
                    // status. That list is replaced by the category adapter anyway.
                    if (cat_select.equals(status))
                        rows.add(new Item(name, link, comment, category, status, cost, number, balance, id, rate, interval, day, month, year, time, limitedText, retryCount, false));

                    // Categories of deleted rows are left out, so a category whose rows are all
                    // deleted disappears from the category tab. An empty category string on a
                    // non-deleted row counts as one entry.
                    if (!status.equals("deleted")) {
                        if (!cats.contains(category)) cats.add(category);
                    }
                } while (c.moveToNext());
                // A single progress call after the loop delivers all the rows at once.
                publishProgress(0);
            }
            // size is taken after the loop; it stays 0 for an empty table.
            size=rows.size();
            db.close();
            c.close();
            dbrive.close();
            return null;
        }

        /**
         * Nothing more happens after the read; all the UI work is done in onProgressUpdate.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}

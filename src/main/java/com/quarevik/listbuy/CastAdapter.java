/*
 * Renders each Item in a list as a row built from R.layout.custom_list, showing name, link,
 * comment, category, quantity, price, total and a purchase status. getView reads every value
 * straight from the Item at the requested position and keeps no per-row state beyond the shared
 * view fields it reassigns on each call. Rows whose Item has hide set are inflated but made
 * invisible. A non-empty link gets a long-press dialog that can open it in a browser, and if
 * filling a row throws, the adapter starts MainActivity.
 */
package com.quarevik.listbuy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class CastAdapter extends BaseAdapter
{
    Context context;
    /**
     * Starts empty so that a null list passed to the constructor yields a getCount of 0 instead of
     * a null dereference.
     */
    ArrayList<Item> data = new ArrayList<>();
    /**
     * These view references are shared by all rows and are overwritten on every getView call, so
     * they only point at the row currently being built.
     */
    TextView name, link, category, comment, number, total, cost, status;
    ImageView icon;
    double numbers, costs;
    common formatter = new common();

    //конструктор
    public CastAdapter(Context ctx, ArrayList<Item> list)
    {
        // A non-null list is kept by reference, not copied, so later additions or removals by the
        // caller are what getCount and getView see.
        if(list != null)
            data = (list);
        context = ctx;
    }
    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public boolean isEnabled(int position)
    {
        return true;
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position itself serves as the id, so a row's id shifts when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call, so the visibility and text set below never carry
        // over from another position.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_list, parent, false);

        if(!data.get(position).hide) {
            view.setBackgroundResource(R.drawable.view_style);

            try {
                name = view.findViewById(R.id.textView4);
                link = view.findViewById(R.id.textView2);
                comment = view.findViewById(R.id.textView9);
                category = view.findViewById(R.id.textView);
                number = view.findViewById(R.id.textView5);
                cost = view.findViewById(R.id.textView3);
                total = view.findViewById(R.id.textView6);
                icon = view.findViewById(R.id.imageView11);
                status = view.findViewById(R.id.textView15);

                //-------------   переменные   ---------------------
                category.setText(data.get(position).category);
                number.setText("" + formatter.beauty(data.get(position).number));
                cost.setText("" + formatter.beauty(data.get(position).cost));
                // Total is cost times number, e.g. cost 2.5 and number 4 give 10, which is then
                // passed through formatter.beauty.
                total.setText("" + formatter.beauty(data.get(position).cost * data.get(position).number));
                numbers = data.get(position).number;
                costs = data.get(position).cost;

                // Each optional text starts GONE and is shown only when its string is non-empty; a
                // null string throws here and ends in the catch block.
                comment.setVisibility(View.GONE);
                if (data.get(position).comment.length() != 0) {
                    comment.setVisibility(View.VISIBLE);
                    comment.setText(data.get(position).comment);
                }
                name.setVisibility(View.GONE);
                if (data.get(position).name.length() != 0) {
                    name.setVisibility(View.VISIBLE);
                    name.setText(data.get(position).name);
                }
                link.setVisibility(View.GONE);
                if (data.get(position).link.length() != 0) {
                    link.setVisibility(View.VISIBLE);
                    link.setText(data.get(position).link);
                }
                // With ogr equal to "yes" the icon keeps _fift_return; otherwise it gets _return,
                // and when re is not exactly 1.1 a solid green1 color replaces that drawable as
                // the background.
                icon.setBackgroundResource(R.drawable._fift_return);
                if (!data.get(position).ogr.equals("yes")) {
                    icon.setBackgroundResource(R.drawable._return);
                    if(data.get(position).re != 1.1) {
                        icon.setBackgroundColor(context.getResources().getColor(R.color.green1));
                    }
                }

                //по умолчанию покупка возможна
                status.setText(context.getResources().getString(R.string.okey));

                //если не может купить,  пишем, сколько не хватает
                if (data.get(position).balance - data.get(position).cost * data.get(position).number < 0) {
                    // The shortfall is balance minus cost times number: balance 100, cost 30 and
                    // number 4 give 100 - 120 = -20, so the text shows the normal string followed
                    // by the formatted 20.
                    status.setText(context.getResources().getString(R.string.normal) + ": " + formatter.beauty(0 - (data.get(position).balance - data.get(position).cost * data.get(position).number)));
                }
                //если ушъел на покупку, пишем - bayed :-)
                if (data.get(position).status.equals("bayed")) {
                    // These status checks run after the shortfall check, so a "bayed" or "deleted"
                    // status replaces the shortfall text.
                    status.setText(context.getResources().getString(R.string.bayed));
                }
                //если удалено, пишем - del :-)
                if (data.get(position).status.equals("deleted")) {
                    status.setText(context.getResources().getString(R.string.del));
                }

            } catch (Exception e) {
                // Any exception while filling the row starts MainActivity from this adapter's
                // context, and the row is still returned afterwards.
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            }


            //скрытый элемент делаем невидимым
            if (!data.get(position).hide) {
                view.setBackgroundResource(R.drawable.view_style);
            } else {
                view.setVisibility(View.INVISIBLE);
            }

            // The listener reads data.get(position) when the long press happens, so the dialog
            // shows the Item at that position at press time.
            if (data.get(position).link.length() > 0) {
                link.setOnLongClickListener((View v) -> {
                        AlertDialog.Builder adb = new AlertDialog.Builder(context);
                        //заголовок
                        adb.setTitle(context.getResources().getString(R.string.mes2) + " \"" + data.get(position).link + "\" " + context.getResources().getString(R.string.fors) + " " + data.get(position).name + " (" + data.get(position).category + ")");
                        //сообщение
                        adb.setMessage("" + context.getResources().getString(R.string.mes3));
                        adb.setPositiveButton(" " + context.getResources().getString(R.string.go_global), (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://" + data.get(position).link));
                            context.startActivity(intent);
                        });
                        adb.setNegativeButton(context.getResources().getString(R.string.otmena) + " ", (dialog, which) -> {
                            //ничего не делаем, но надо нопку добавить, для красоты
                        });
                        //создаём диалоговое окно
                        AlertDialog alert = adb.create();
                        //оформляем его цвет и внешний вид
                        alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_style);
                        //отображаем диалог
                        alert.show();
                        // Returning false leaves the long press unconsumed.
                        return false;
                });
            }

            // Every visible row plays list_back each time getView builds it, including when
            // scrolling brings the row back.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_back);
            view.startAnimation(animation);
        } else {
            // Hidden rows stay in the list as empty space rather than being removed, since
            // INVISIBLE keeps the row's layout size.
            view.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}

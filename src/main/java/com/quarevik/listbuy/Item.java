/*
 * Holds one purchase entry as plain fields that the constructor fills once and that code in the
 * same package, such as CastAdapter, then reads directly without getters. No field is final, so
 * callers may change any of them after construction.
 */
package com.quarevik.listbuy;

public class Item
{
    //переменные элемента массива. его свойства
    String name;
    String comment;
    String status;
    String category;
    double cost;
    double number;
    /**
     * CastAdapter compares balance with cost times number to show how much is missing.
     */
    double balance;
    double re, inter;
    int year, month, day, time;
    String link;
    boolean hide;
    int idd;
    /**
     * CastAdapter calls ogr.equals("yes"), so a null here throws while that row is being built.
     */
    String ogr;
    int retnum;

    /**
     * The order is day, month, year. All are int, so swapping them still compiles.
     */
    Item(String name, String link, String comment, String category, String status, double cost, double number,
         double balance, int idd, double re, double inter, int day, int month, int year, int time, String ogr,
         int retnum, boolean hide)
    {
        this.name = name;
        this.link = link;
        this.comment = comment;
        this.category = category;
        this.status = status;
        this.cost = cost;
        this.number = number;
        this.balance = balance;
        this.idd = idd;
        this.re = re;
        this.inter = inter;
        this.day = day;
        this.month = month;
        this.year = year;
        this.time = time;
        this.ogr = ogr;
        this.retnum = retnum;
        this.hide = hide;
    }
}

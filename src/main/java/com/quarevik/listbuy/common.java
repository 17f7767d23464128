/*
 * Formats an amount with two decimals, spaces between thousands groups and a comma before the
 * fraction, so 1234567.891 becomes "1 234 567,89" and -1234.5 becomes "-1 234,50".
 */
package com.quarevik.listbuy;

public class common {

    public String beauty(double sum){
        String[] sums = (""+String.format("%.2f", sum)).split("\\.");
        // String.format follows the default locale, which may put a comma before the fraction
        // instead of a dot, so this retry splits on the comma.
        if(sums.length < 2){
            sums = (""+String.format("%.2f", sum)).split(",");
        }

        String grouped = "";
        int lenght = sums[0].length();
        int groop = 3;
        // group the integer part by thousands with spaces, none between a minus sign and the digits
        for (int i = lenght; i > 0; i--) {
            grouped = sums[0].charAt(i-1)+grouped;
            groop--;
            if(groop == 0){
                groop = 3;
                if(i != 1 && sums[0].charAt(i-2) != '-') {
                    grouped = " "+grouped;
                }

            }

        }
        if(sums.length > 1) {
            if (sums[1].length() >= 2) {
                sums[1] = sums[1].substring(0, 2);
            }
            grouped+=","+sums[1];
        }

        return grouped;
    }



}

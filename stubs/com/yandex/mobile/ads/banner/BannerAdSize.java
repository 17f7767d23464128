/* Stand-in of the ad network's SDK (stubs/): no network, no real ads; it only lets ListBuy run. */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    final int widthDp;

    private BannerAdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(widthDp);
    }
}

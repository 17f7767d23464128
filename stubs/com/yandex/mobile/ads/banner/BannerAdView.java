/* Stand-in of the ad network's SDK (stubs/): no network, no real ads; it only lets ListBuy run. */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdRequest;

/** Shows a plain grey "Ad" strip once loadAd has been called; shows nothing before. */
public class BannerAdView extends TextView {
    private BannerAdEventListener listener;
    private BannerAdSize size;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(Color.LTGRAY);
            setText("Ad " + (size == null ? "" : size.widthDp + " dp"));
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void destroy() {
        listener = null;
        setText("");
    }
}

package com.quarevik.listbuy;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Test host: a device's AppWidgetManager updates every placed widget of a provider when it is
 * given the provider's ComponentName; Robolectric's own leaves that call out.
 */
@Implements(AppWidgetManager.class)
public class DeviceWidgets extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}

/*
 * Creates and builds each managed dialog before onPrepareDialog runs on it. One dialog is cached
 * per id, so onCreateDialog runs once per id and later calls only prepare and show it; both hooks
 * are called on the real activity by reflection.
 */
package com.quarevik.listbuy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Test host: shows a managed dialog in a device's order. Robolectric's own showDialog calls
 * onPrepareDialog before the dialog has built its views; a device creates the dialog first.
 */
@Implements(Activity.class)
public class DeviceDialogs extends ShadowActivity {
    /**
     * A null from onCreateDialog is never stored, so that id is asked for again on the next call.
     */
    private final Map<Integer, Dialog> dialogs = new HashMap<>();

    @Implementation
    @Override
    protected boolean showDialog(int id, Bundle args) {
        Dialog dialog = dialogs.get(id);
        if (dialog == null) {
            dialog = (Dialog) call("onCreateDialog", new Class<?>[] {int.class, Bundle.class}, id, args);
            if (dialog == null) return false;
            // create() builds the views first, so onPrepareDialog can find them.
            dialog.create();
            dialogs.put(id, dialog);
        }
        call("onPrepareDialog", new Class<?>[] {int.class, Dialog.class, Bundle.class}, id, dialog, args);
        dialog.show();
        return true;
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Activity.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(realActivity, args);
        } catch (InvocationTargetException e) {
            // The hook's own runtime exception is rethrown as is, so a test sees the app's error
            // rather than a reflection wrapper.
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

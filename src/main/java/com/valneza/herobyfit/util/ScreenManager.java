/*
 * Process-wide holder that starts the one-pixel activity from the application context and later
 * finishes it through a weak reference. finishActivity only reaches an activity registered through
 * setSingleActivity, since startActivity keeps no handle to what it starts.
 */
package com.valneza.herobyfit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valneza.herobyfit.ui.activity.SinglePixelActivity;

import java.lang.ref.WeakReference;

/**
 * Starts and finishes the 1-pixel keep-alive activity while the screen is off.
 */
public class ScreenManager {
    private static ScreenManager instance;
    private final Context mContext;
    /**
     * Weak so that a destroyed activity can still be collected.
     */
    private WeakReference<Activity> mActivityRef;

    private ScreenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ScreenManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenManager(context);
        }
        return instance;
    }

    public void setSingleActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public void startActivity() {
        Intent intent = new Intent(mContext, SinglePixelActivity.class);
        // NEW_TASK is required when an activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void finishActivity() {
        if (mActivityRef != null) {
            Activity activity = mActivityRef.get();
            if (activity != null) {
                activity.finish();
            }
            // Cleared so that a second call does nothing.
            mActivityRef = null;
        }
    }
}

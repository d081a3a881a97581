/*
 * Tracks the app moving between foreground and background by counting started activities through
 * application-wide lifecycle callbacks. A single shared instance holds the listener and the
 * counter. Only the start and stop callbacks do anything; the others are empty.
 */
package com.rallerel.oa.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听：可见 Activity 数从 0 变 1 为回到前台，从 1 变 0 为退到后台
 */
public class AppFrontBackHelper {

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    private static final AppFrontBackHelper INSTANCE = new AppFrontBackHelper();

    private OnAppStatusListener mListener;
    /**
     * The number of activities between onStart and onStop. Activities already started before
     * register was called are not counted.
     */
    private int mStartedCount;

    public static AppFrontBackHelper getInstance() {
        return INSTANCE;
    }

    public void register(Application application, OnAppStatusListener listener) {
        // Replaces any earlier listener. Each call registers mCallbacks again, and every
        // registration counts each start and stop, so this is meant to be called once.
        mListener = listener;
        application.registerActivityLifecycleCallbacks(mCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            mStartedCount++;
            // Moving from activity A to B starts B (count 2) before A stops (count 1), so neither
            // event fires; only 0 to 1 counts as coming to the front.
            if (mStartedCount == 1 && mListener != null) {
                mListener.onFront();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedCount--;
            // Fires only when the last started activity stops, for example when leaving with Home
            // or closing the final screen.
            if (mStartedCount == 0 && mListener != null) {
                mListener.onBack();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}

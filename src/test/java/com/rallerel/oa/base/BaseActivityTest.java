/*
 * Checks BaseActivity's creation sequence with a subclass bound to ProgressDialogLayoutBinding
 * that records each hook together with a probe of the binding at that moment. Only create() is
 * run, so the list holds just what onCreate triggers, in order.
 */
package com.rallerel.oa.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import com.rallerel.oa.ui.widget.databinding.ProgressDialogLayoutBinding;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen on BaseActivity: its binding is the content before the hooks run, in their order. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen the way the app's screens extend BaseActivity, recording its hooks. */
    public static class Screen extends BaseActivity<ProgressDialogLayoutBinding> {
        /**
         * Each entry carries the binding's state at that moment, so the expected list tests both
         * the order of the hooks and when the binding becomes available.
         */
        final List<String> hooks = new ArrayList<>();

        @Override
        protected void beforeOnCreate() {
            // false here shows the binding has not been built yet when beforeOnCreate runs.
            hooks.add("beforeOnCreate " + (getBinding() != null));
        }

        @Override
        protected void onIntentAction(Intent intent, Bundle savedInstanceState) {
            // A non-null parent shows the binding's root is already the content view when the
            // intent is handled. The id extra shows the launching intent is passed through.
            hooks.add("onIntentAction " + intent.getStringExtra("id") + " " + (getBinding().getRoot().getParent() != null));
        }

        @Override
        protected void onInitializeUI(Bundle savedInstanceState) {
            hooks.add("onInitializeUI");
        }

        @Override
        protected void initData() {
            hooks.add("initData");
        }

        @Override
        protected void initListener() {
            hooks.add("initListener");
        }
    }

    @Test
    public void hooksRunInOrderAfterTheBindingIsTheContent() {
        // Only create() runs, so any hooks tied to later lifecycle steps cannot enter the list.
        Screen screen = Robolectric.buildActivity(Screen.class, new Intent().putExtra("id", "7")).create().get();
        assertEquals(List.of("beforeOnCreate false", "onIntentAction 7 true", "onInitializeUI", "initData", "initListener"),
                screen.hooks);
    }
}

/*
 * Wraps the views of the item_workplace_app resource: a LinearLayout root with two ImageViews and
 * two TextViews. The root is exposed twice, through getRoot and through the rootLayout field. Both
 * inflate overloads end in bind, which finds iv_app, iv_func, tv_name and tv_num in order and
 * throws naming the first missing one. The binding is built only when all four are found.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class ItemWorkplaceAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivApp;

    @NonNull
    public final ImageView ivFunc;

    /**
     * Same object as rootView, so changes made through rootLayout and through getRoot affect one
     * view.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    private ItemWorkplaceAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApp,
        @NonNull ImageView ivFunc, @NonNull LinearLayout rootLayout, @NonNull TextView tvName,
        @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.ivApp = ivApp;
        this.ivFunc = ivFunc;
        this.rootLayout = rootLayout;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkplaceAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkplaceAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root itself is bound; a parent, when given, only
        // shapes the layout params.
        View root = inflater.inflate(R.layout.item_workplace_app, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkplaceAppBinding bind(@NonNull View rootView) {
        int id;
        // The four ID lookups break out on the first null, leaving id set to that view's ID for
        // the error message.
        missingId: {
            id = R.id.iv_app;
            ImageView ivApp = rootView.findViewById(id);
            if (ivApp == null) {
                break missingId;
            }

            id = R.id.iv_func;
            ImageView ivFunc = rootView.findViewById(id);
            if (ivFunc == null) {
                break missingId;
            }

            // The root layout itself is exposed as rootLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // The rootLayout step above sets no id and cannot fail, so lookups resume with
            // tv_name; only a root that is not a LinearLayout would throw there, as
            // ClassCastException.
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            // rootView and rootLayout are passed as the same object, cast once more for the
            // rootView parameter.
            return new ItemWorkplaceAppBinding((LinearLayout) rootView, ivApp, ivFunc, rootLayout,
                tvName, tvNum);
        }
        // Example: if tv_num is missing, the first three lookups pass and the message names
        // tv_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

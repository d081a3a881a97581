/*
 * Turns the activity_document_activity layout into an object whose final fields hold its root and
 * ten child views. Both inflate methods end in bind. bind looks up each child by id in a fixed
 * order, then either builds the binding or throws with the resource name of the first id it could
 * not find. The one-argument inflate gives a detached view, and the three-argument form can also
 * place the view in a parent. The layout's root must be a LinearLayout.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;

/**
 * Instances exist only through bind, so every field is non-null on any returned object and none
 * can be reassigned.
 */
public final class ActivityDocumentActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout bottomRl;

    @NonNull
    public final RelativeLayout emptyRl;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView selectCount;

    @NonNull
    public final TextView selectSize;

    @NonNull
    public final TextView send;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout titleLl;

    /**
     * Private, so the only path to an instance is bind, which has already checked all ten views.
     */
    private ActivityDocumentActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull ImageView back, @NonNull RelativeLayout bottomRl, @NonNull RelativeLayout emptyRl,
            @NonNull RecyclerView recycler, @NonNull TextView selectCount, @NonNull TextView selectSize,
            @NonNull TextView send, @NonNull TextView title, @NonNull LinearLayout titleLl) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.back = back;
        this.bottomRl = bottomRl;
        this.emptyRl = emptyRl;
        this.recycler = recycler;
        this.selectCount = selectCount;
        this.selectSize = selectSize;
        this.send = send;
        this.title = title;
        this.titleLl = titleLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocumentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false yields a detached view, and the root's XML layout params are
        // then not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, even when attachToParent is true. Passing parent only
        // lets the root's layout params be built for that parent type, and the attach is done by
        // addView below.
        View root = inflater.inflate(R.layout.activity_document_activity, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocumentActivityBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block, while full success returns from
        // inside it, so the lines after the block run only when a view is missing.
        missingId: {
            // Order matters for the message: if both back and send are absent, the search stops at
            // back and only back's name is reported.
            id = R.id.arrow;
            ImageView arrow = (ImageView) rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottom_rl;
            RelativeLayout bottomRl = (RelativeLayout) rootView.findViewById(id);
            if (bottomRl == null) {
                break missingId;
            }

            id = R.id.empty_rl;
            RelativeLayout emptyRl = (RelativeLayout) rootView.findViewById(id);
            if (emptyRl == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.select_count;
            TextView selectCount = (TextView) rootView.findViewById(id);
            if (selectCount == null) {
                break missingId;
            }

            id = R.id.select_size;
            TextView selectSize = (TextView) rootView.findViewById(id);
            if (selectSize == null) {
                break missingId;
            }

            id = R.id.send;
            TextView send = (TextView) rootView.findViewById(id);
            if (send == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_ll;
            LinearLayout titleLl = (LinearLayout) rootView.findViewById(id);
            if (titleLl == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new ActivityDocumentActivityBinding((LinearLayout) rootView, arrow, back, bottomRl,
                    emptyRl, recycler, selectCount, selectSize, send, title, titleLl);
        }
        // Converts the numeric id held in id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

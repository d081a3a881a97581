/*
 * Binds the document_item_layout row: a RelativeLayout root holding a file image, a select icon, a
 * size text, a text container and a title. The inflate overloads build the view detached,
 * optionally add it to a parent, and pass it to bind. bind checks five ids in order and fails with
 * the resource name of the first absent one.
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
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;

/**
 * Fields are final and filled only through bind, so a returned binding never holds a null view.
 */
public final class DocumentItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView fileImage;

    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final TextView size;

    @NonNull
    public final LinearLayout textRl;

    @NonNull
    public final TextView title;

    private DocumentItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView fileImage, @NonNull ImageView selectIcon, @NonNull TextView size,
            @NonNull LinearLayout textRl, @NonNull TextView title) {
        this.rootView = rootView;
        this.fileImage = fileImage;
        this.selectIcon = selectIcon;
        this.size = size;
        this.textRl = textRl;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params suited to that parent without
        // adding it; adding happens only below.
        View root = inflater.inflate(R.layout.document_item_layout, parent, false);
        // Requires a non-null parent when true, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentItemLayoutBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and reaches the exception, with id holding
        // the lookup that failed.
        missingId: {
            id = R.id.file_image;
            ImageView fileImage = (ImageView) rootView.findViewById(id);
            if (fileImage == null) {
                break missingId;
            }

            id = R.id.select_icon;
            ImageView selectIcon = (ImageView) rootView.findViewById(id);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = (TextView) rootView.findViewById(id);
            if (size == null) {
                break missingId;
            }

            id = R.id.text_rl;
            LinearLayout textRl = (LinearLayout) rootView.findViewById(id);
            if (textRl == null) {
                break missingId;
            }

            // The search is limited to rootView's subtree, so this title id is found only within
            // this row, even though the activity layout also uses an id named title.
            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws.
            return new DocumentItemLayoutBinding((RelativeLayout) rootView, fileImage, selectIcon,
                    size, textRl, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

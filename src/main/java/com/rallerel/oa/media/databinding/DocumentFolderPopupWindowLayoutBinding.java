/*
 * Binds the document_folder_popup_window_layout view tree: a LinearLayout root plus an anchor, two
 * folder text views and a mask layout. inflate creates the tree detached, optionally adds it to a
 * parent, and hands it to bind. bind finds the four children by id and throws with the name of the
 * first id that is missing.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;

/**
 * Every field is set once by bind and is non-null on any returned instance.
 */
public final class DocumentFolderPopupWindowLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View anchor;

    @NonNull
    public final TextView applicationFolder;

    @NonNull
    public final LinearLayout maskLl;

    @NonNull
    public final TextView storageFolder;

    private DocumentFolderPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull View anchor, @NonNull TextView applicationFolder, @NonNull LinearLayout maskLl,
            @NonNull TextView storageFolder) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.applicationFolder = applicationFolder;
        this.maskLl = maskLl;
        this.storageFolder = storageFolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentFolderPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentFolderPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below; the parent argument only shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.document_folder_popup_window_layout, parent, false);
        // A true flag with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentFolderPopupWindowLayoutBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // A missing child breaks to the error path with id still naming it, so reaching the return
        // means all four were found.
        missingId: {
            id = R.id.anchor;
            // anchor is kept as a plain View, so a view of any type with this id is accepted
            // without a cast.
            View anchor = rootView.findViewById(id);
            if (anchor == null) {
                break missingId;
            }

            id = R.id.application_folder;
            TextView applicationFolder = (TextView) rootView.findViewById(id);
            if (applicationFolder == null) {
                break missingId;
            }

            id = R.id.mask_ll;
            LinearLayout maskLl = (LinearLayout) rootView.findViewById(id);
            if (maskLl == null) {
                break missingId;
            }

            id = R.id.storage_folder;
            TextView storageFolder = (TextView) rootView.findViewById(id);
            if (storageFolder == null) {
                break missingId;
            }

            // The root cast means the layout's top element must be a LinearLayout.
            return new DocumentFolderPopupWindowLayoutBinding((LinearLayout) rootView, anchor,
                    applicationFolder, maskLl, storageFolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

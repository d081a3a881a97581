/*
 * Binds the ps_album_folder_item row: a RelativeLayout root with a first-image view, a folder name
 * shown in a MediumBoldTextView and a select tag text. inflate builds the row detached, optionally
 * adds it to a parent and passes it to bind. bind resolves the three children by id in order and
 * throws with the name of the first one missing.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

/**
 * The root and all three child fields are set once through bind and are non-null on any returned
 * binding.
 */
public final class PsAlbumFolderItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final MediumBoldTextView tvFolderName;

    @NonNull
    public final TextView tvSelectTag;

    private PsAlbumFolderItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView firstImage, @NonNull MediumBoldTextView tvFolderName,
            @NonNull TextView tvSelectTag) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.tvFolderName = tvFolderName;
        this.tvSelectTag = tvSelectTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PsAlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PsAlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below; parent here only shapes the row's layout params.
        View root = inflater.inflate(R.layout.ps_album_folder_item, parent, false);
        // A null parent with this flag true throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PsAlbumFolderItemBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.first_image;
            ImageView firstImage = (ImageView) rootView.findViewById(id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            // The cast needs the view with this id to be a MediumBoldTextView, not just any
            // TextView; a plain TextView would throw ClassCastException.
            MediumBoldTextView tvFolderName = (MediumBoldTextView) rootView.findViewById(id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_select_tag;
            TextView tvSelectTag = (TextView) rootView.findViewById(id);
            if (tvSelectTag == null) {
                break missingId;
            }

            // The row root must be a RelativeLayout for this cast.
            return new PsAlbumFolderItemBinding((RelativeLayout) rootView, firstImage, tvFolderName,
                    tvSelectTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

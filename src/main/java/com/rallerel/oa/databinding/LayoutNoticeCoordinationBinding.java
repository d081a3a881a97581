/*
 * Wraps the views of the layout_notice_coordination resource: an MgLinearLayout root with two
 * MgImageViews, a TextView and two MgTextViews. Both inflate overloads end in bind. bind finds
 * avatar, content, notice_type_icon, notice_type_name and time in that order and builds the
 * binding only if all five exist; otherwise it throws naming the first missing ID.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutNoticeCoordinationBinding implements ViewBinding {
    @NonNull
    private final MgLinearLayout rootView;

    /**
     * Required like every other child; a layout without a view carrying the avatar ID cannot be
     * bound at all.
     */
    @NonNull
    public final MgImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final MgImageView noticeTypeIcon;

    @NonNull
    public final MgTextView noticeTypeName;

    @NonNull
    public final MgTextView time;

    private LayoutNoticeCoordinationBinding(@NonNull MgLinearLayout rootView,
        @NonNull MgImageView avatar, @NonNull TextView content,
        @NonNull MgImageView noticeTypeIcon, @NonNull MgTextView noticeTypeName,
        @NonNull MgTextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.noticeTypeIcon = noticeTypeIcon;
        this.noticeTypeName = noticeTypeName;
        this.time = time;
    }

    @Override
    @NonNull
    public MgLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoticeCoordinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoticeCoordinationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand so the inflated root, not the parent, is passed to bind.
        View root = inflater.inflate(R.layout.layout_notice_coordination, parent, false);
        if (attachToParent) {
            // Precondition: parent is non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoticeCoordinationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so after a break id holds the view that was not found.
        missingId: {
            // avatar is checked first, so when it is missing the other four lookups never run.
            id = R.id.avatar;
            MgImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.notice_type_icon;
            MgImageView noticeTypeIcon = rootView.findViewById(id);
            if (noticeTypeIcon == null) {
                break missingId;
            }

            id = R.id.notice_type_name;
            MgTextView noticeTypeName = rootView.findViewById(id);
            if (noticeTypeName == null) {
                break missingId;
            }

            id = R.id.time;
            MgTextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // All five children are non-null here; a root that is not an MgLinearLayout throws
            // ClassCastException.
            return new LayoutNoticeCoordinationBinding((MgLinearLayout) rootView, avatar, content,
                noticeTypeIcon, noticeTypeName, time);
        }
        // Example: with content and time both missing, the second lookup breaks first and the
        // message names content only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

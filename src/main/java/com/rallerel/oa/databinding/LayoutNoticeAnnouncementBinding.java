/*
 * Wraps the views of the layout_notice_announcement resource: an MgLinearLayout root with a
 * TextView, an MgImageView and two MgTextViews. Both inflate overloads end in bind, which finds
 * content, notice_type_icon, notice_type_name and time in that order. The binding is built only
 * when all four exist; otherwise bind throws naming the first missing ID.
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

public final class LayoutNoticeAnnouncementBinding implements ViewBinding {
    @NonNull
    private final MgLinearLayout rootView;

    /**
     * Typed TextView while the other text fields are MgTextView, so the view with the content ID
     * only has to be assignable to TextView.
     */
    @NonNull
    public final TextView content;

    @NonNull
    public final MgImageView noticeTypeIcon;

    @NonNull
    public final MgTextView noticeTypeName;

    @NonNull
    public final MgTextView time;

    private LayoutNoticeAnnouncementBinding(@NonNull MgLinearLayout rootView,
        @NonNull TextView content, @NonNull MgImageView noticeTypeIcon,
        @NonNull MgTextView noticeTypeName, @NonNull MgTextView time) {
        this.rootView = rootView;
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
    public static LayoutNoticeAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoticeAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned root is bound; a non-null parent still
        // provides layout params.
        View root = inflater.inflate(R.layout.layout_notice_announcement, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoticeAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup exits the block with id naming that view; later lookups are
        // skipped.
        missingId: {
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

            // findViewById searches only rootView's own subtree, so views with the time ID in
            // other layouts on screen do not satisfy this lookup.
            id = R.id.time;
            MgTextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; a root that is not an MgLinearLayout
            // throws ClassCastException.
            return new LayoutNoticeAnnouncementBinding((MgLinearLayout) rootView, content,
                noticeTypeIcon, noticeTypeName, time);
        }
        // Example: if notice_type_icon is absent, content is found first, then the message names
        // notice_type_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

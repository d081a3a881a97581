/*
 * Holds direct references to the icons, texts and containers of the OA approval item card.
 * Inflation builds R.layout.layout_oa_approval_item and passes its root to bind. bind looks up
 * seven children by id in a fixed order. It takes vSynergy from the root itself. The first missing
 * id stops the search and is reported by its resource name. The root must be a CardView.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutOaApprovalItemBinding implements ViewBinding {
    private final CardView rootView;

    public final MgImageView icon;

    public final MgFrameLayout rightView;

    public final MgImageView statusIcon;

    public final MgTextView time;

    public final MgTextView title;

    public final TextView tvAgree;

    public final CardView vSynergy;

    public final MgTextView vUrgent;

    private LayoutOaApprovalItemBinding(CardView rootView, MgImageView icon,
            MgFrameLayout rightView, MgImageView statusIcon, MgTextView time, MgTextView title,
            TextView tvAgree, CardView vSynergy, MgTextView vUrgent) {
        this.rootView = rootView;
        this.icon = icon;
        this.rightView = rightView;
        this.statusIcon = statusIcon;
        this.time = time;
        this.title = title;
        this.tvAgree = tvAgree;
        this.vSynergy = vSynergy;
        this.vUrgent = vUrgent;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static LayoutOaApprovalItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutOaApprovalItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent provides layout parameters only; addView below attaches the root when
        // attachToParent is true, and a null parent then throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_oa_approval_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches in the order icon, right_view, status_icon, time, title, tv_agree, v_urgent, and
     * casts the root for vSynergy between the last two.
     */
    public static LayoutOaApprovalItemBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The first null lookup ends the block. For example, a missing status_icon leaves id at
        // R.id.status_icon, so time, title, tv_agree and v_urgent are never searched.
        missingId: {
            id = R.id.icon;
            MgImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.right_view;
            MgFrameLayout rightView = rootView.findViewById(id);
            if (rightView == null) {
                break missingId;
            }

            id = R.id.status_icon;
            MgImageView statusIcon = rootView.findViewById(id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.time;
            MgTextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            MgTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            // vSynergy is the root card, so vSynergy and getRoot() are the same object. This cast
            // runs before v_urgent is searched, so a non-CardView root throws ClassCastException
            // even if v_urgent is also missing.
            CardView vSynergy = (CardView) rootView;

            id = R.id.v_urgent;
            MgTextView vUrgent = rootView.findViewById(id);
            if (vUrgent == null) {
                break missingId;
            }

            // By this point every lookup has returned a view and the root cast has succeeded, so
            // every field is non-null.
            return new LayoutOaApprovalItemBinding((CardView) rootView, icon, rightView, statusIcon,
                    time, title, tvAgree, vSynergy, vUrgent);
        }
        // id is always one of the seven searched ids, since vSynergy never breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

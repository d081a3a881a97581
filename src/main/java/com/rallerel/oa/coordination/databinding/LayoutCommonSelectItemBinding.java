/*
 * Holds direct references to the arrow icon, the content text and the root of the select item
 * layout. Inflation builds R.layout.layout_common_select_item and passes its root to bind. bind
 * looks up the arrow and the content by id. It takes layoutAdd from the root itself rather than
 * from a lookup. A missing view stops the search and is reported by its resource name.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutCommonSelectItemBinding implements ViewBinding {
    private final MgRelativeLayout rootView;

    public final MgImageView ivArrow;

    public final MgRelativeLayout layoutAdd;

    public final MgTextView tvContent;

    private LayoutCommonSelectItemBinding(MgRelativeLayout rootView, MgImageView ivArrow,
            MgRelativeLayout layoutAdd, MgTextView tvContent) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.layoutAdd = layoutAdd;
        this.tvContent = tvContent;
    }

    @Override
    public MgRelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutCommonSelectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCommonSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Layout parameters come from parent, but attaching happens only through addView below
        // when attachToParent is true; a null parent then throws.
        View root = inflater.inflate(R.layout.layout_common_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only iv_arrow and tv_content are searched; the root must be an MgRelativeLayout for the
     * casts below to succeed.
     */
    public static LayoutCommonSelectItemBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // If iv_arrow is missing, id stays at R.id.iv_arrow and nothing else is looked up or cast.
        missingId: {
            id = R.id.iv_arrow;
            MgImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            // layoutAdd is the root object, so layoutAdd and getRoot() return the same view. This
            // cast runs before the tv_content lookup, so a wrong root type throws
            // ClassCastException even if tv_content is also missing.
            MgRelativeLayout layoutAdd = (MgRelativeLayout) rootView;

            id = R.id.tv_content;
            MgTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new LayoutCommonSelectItemBinding((MgRelativeLayout) rootView, ivArrow,
                    layoutAdd, tvContent);
        }
        // id here is always one of the two searched ids, since layoutAdd never breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Turns web URLs in the given text into clickable spans with Linkify and sets the link colour
 * before setting the text. LinkMovementMethod is installed only when a link was found, so texts
 * without links keep the default touch handling.
 */
package com.rallerel.oa.im.util.link;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.rallerel.oa.im.R;

/**
 * Message text view whose web links open on tap.
 */
public class HttpTextView extends AppCompatTextView {
    private boolean needColor = true;

    public HttpTextView(Context context) {
        super(context);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HttpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Links take the link colour only when needColor, else the text colour.
     */
    public void setNeedColor(boolean needColor) {
        this.needColor = needColor;
    }

    public void setUrlText(CharSequence text) {
        // A null text is shown as empty, and the spans are added to a fresh copy of the text.
        SpannableString s = new SpannableString(text == null ? "" : text);
        boolean hasLink = Linkify.addLinks(s, Linkify.WEB_URLS);
        // getCurrentTextColor is read when this runs, so the text colour should be set before this
        // call for links to match it.
        setLinkTextColor(needColor ? ContextCompat.getColor(getContext(), R.color.color_63B8FF) : getCurrentTextColor());
        setText(s);
        if (hasLink) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}

// Stands for the maker's device-support library entry point (com.cyvenor.support): hands out the
// supporter of a given kind. Kind 2 is the status bar supporter, the only one the app asks for.
package com.cyvenor.support;

import android.content.Context;

import com.cyvenor.support.statusbar.StatusBarSupport;

public class MgtvSupport {

    public static Object getSupporter(Context context, int type) {
        if (type == 2) {
            return new StatusBarSupport();
        }
        return null;
    }
}

// Stands for the scheme library's dispatcher (com.rallerel.oversea.scheme): jumpers registered at the
// app's start; a uri goes to the first jumper whose hosts() name its host.
package com.rallerel.oversea.scheme.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SchemeManager {

    private static final Map<String, SchemeJumper> JUMPERS = new LinkedHashMap<>();

    private SchemeManager() {
    }

    public static synchronized void register(SchemeJumper jumper) {
        JUMPERS.put(jumper.getClass().getName(), jumper);
    }

    public static synchronized boolean jump(Context context, Uri uri, Bundle bundle, ISchemeCallback callback) {
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        for (SchemeJumper jumper : JUMPERS.values()) {
            if (Arrays.asList(jumper.hosts()).contains(uri.getHost())) {
                return jumper.jump(context, uri, bundle, callback);
            }
        }
        return false;
    }
}

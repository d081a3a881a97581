// Stands for the maker's scheme library (com.rallerel.oversea.scheme, not in the first commit): a
// jumper names the uri hosts it serves and opens the screen for a uri.
package com.rallerel.oversea.scheme.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public interface SchemeJumper {

    String[] hosts();

    boolean jump(Context context, Uri uri, Bundle bundle, ISchemeCallback callback);
}

// Stand-in for material's TextWatcherAdapter (material 1.3+): the material version this build can
// use (1.2.1) lacks it. A TextWatcher whose three methods do nothing until overridden.
package com.google.android.material.internal;

import android.text.Editable;
import android.text.TextWatcher;
import androidx.annotation.NonNull;

public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(@NonNull Editable s) {}
}

// Stands for vivo push's IPushActionListener (com.vivo.push): the switch result, 0 on success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

// Stands for OPPO push's PushAdapter (com.heytap.mcssdk.callback): the registration result.
package com.heytap.mcssdk.callback;

public class PushAdapter {
    public void onRegister(int code, String registerId) {
    }
}

// Stands for Huawei HMS Push's RemoteMessage (com.huawei.hms.push): the data of a message.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

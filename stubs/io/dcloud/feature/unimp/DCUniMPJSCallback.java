// Stands for the DCloud uni-app SDK's answer channel to the mini-program (io.dcloud.feature.unimp):
// keeps the last answer.
package io.dcloud.feature.unimp;

public class DCUniMPJSCallback {
    private Object result;

    public void invoke(Object data) {
        result = data;
    }

    public Object getResult() {
        return result;
    }
}

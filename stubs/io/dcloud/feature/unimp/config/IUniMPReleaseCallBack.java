// Stands for the DCloud uni-app SDK's release callback (io.dcloud.feature.unimp.config): code 1 when
// the .wgt was unpacked.
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object data);
}

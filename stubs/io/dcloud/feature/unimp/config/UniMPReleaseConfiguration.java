// Stands for the DCloud uni-app SDK's release settings (io.dcloud.feature.unimp.config): the .wgt file.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
}

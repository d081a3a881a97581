// Stands for the DCloud uni-app SDK's open settings (io.dcloud.feature.unimp.config).
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public JSONObject arguments;
    public JSONObject extraData;
    public String redirectPath;
}

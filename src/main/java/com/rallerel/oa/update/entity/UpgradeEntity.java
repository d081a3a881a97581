/*
 * Upgrade-check response holding the inherited BaseResponseBean fields plus a data object with
 * version, description, download url and integer upgrade flags.
 */
package com.rallerel.oa.update.entity;

import com.rallerel.oa.loginapi.model.BaseResponseBean;

/**
 * Reply of /api/system/checkUpgrade.
 */
public class UpgradeEntity extends BaseResponseBean {

    public UpgradeBean data;

    public static class UpgradeBean {
        public String version;
        public String descr;
        public String url;
        public int is_force;
        public int is_upgrade;
        public String it_email;

        /**
         * Returns the raw flag unchanged.
         */
        public int is_force() {
            return is_force;
        }
    }
}

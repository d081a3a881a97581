/*
 * Holds a parsed server reply, with a result code, a message and a data payload. The payload
 * carries key, token, identity and organisation strings, plus lists of attachments and seal
 * entries for signing.
 */
package com.rallerel.oa.coordination.entity;

import com.rallerel.oa.coordinationapi.entity.AttachmentListBean;
import com.rallerel.oa.loginapi.model.JsonInterface;

import java.util.ArrayList;

public class SignFileInfo implements JsonInterface {

    public Integer code;
    public String msg;
    public Data data;

    /**
     * The field names match the keys of the data object as they stand, so renaming any field
     * breaks the mapping.
     */
    public static class Data implements JsonInterface {
        public String aesSecretKey;
        public String appToken;
        public String appid;
        public String version;
        public String signType;
        public String serviceType;

        public String serviceUrl;
        public String idcard_no;
        public String organization_name;
        public String organization_no;
        public String UserPriKey;
        public String platPubKey;
        public String username;

        /**
         * Both lists stay null when the reply omits them.
         */
        public ArrayList<AttachmentListBean> attachment_list_sign;
        public ArrayList<SealNature> seal_nature;
    }
}

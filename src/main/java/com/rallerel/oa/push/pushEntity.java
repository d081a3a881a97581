/*
 * Plain data holder for a push message: a title, body text, the raw payload string, and a parsed
 * payload object with message type, id, title, link, detail flag, count and three uniapp_ values.
 * Nothing here parses the string into the object; each is set separately through its setter.
 * Several getters turn null into an empty string, so callers can compare without null checks.
 */
package com.rallerel.oa.push;

public class pushEntity {
    /**
     * title :
     * content :
     * payload : {"message_type":"1","uniapp_id":"...","uniapp_redirectPath":"/pages/jobDetails/jobDetails?isMsg=1"}
     * payloadobj : payload 解析后的对象
     */

    String title;
    String content;
    String payload;
    /**
     * Shares its name with the nested payload class. Java keeps field and type names apart, so
     * both resolve.
     */
    payload payloadobj;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public payload getPayloadobj() {
        // A null object yields a fresh empty payload on each call without storing it. Values set
        // on the returned object are therefore lost unless it is passed back through
        // setPayloadobj.
        return payloadobj == null ? new payload() : payloadobj;
    }

    public void setPayloadobj(payload payloadobj) {
        this.payloadobj = payloadobj;
    }

    public String getPayload() {
        return payload == null ? "" : payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Nested holder for the parsed payload. Its fields are package-private, so classes in this
     * package can read them directly and bypass the null-to-empty getters.
     */
    public static class payload {
        /**
         * message_type : 1
         * uniapp_redirectPath : /pages/jobDetails/jobDetails?isMsg=1
         * title : String，表示消息标题；url : String，表示消息链接；
         * is_details : 1表示消息为推送详情
         */

        String message_type;
        String message_id;
        String title;
        String url;
        String is_details;
        String message_count;
        String uniapp_id;
        String uniapp_wgt_url;
        String uniapp_redirectPath;

        /**
         * Unlike the getters for message_type, message_id, title and url, this one returns null
         * when unset. So do the getters for is_details and the uniapp_ fields.
         */
        public String getMessage_count() {
            return message_count;
        }

        public void setMessage_count(String message_count) {
            this.message_count = message_count;
        }

        public String getUniapp_id() {
            return uniapp_id;
        }

        public void setUniapp_id(String uniapp_id) {
            this.uniapp_id = uniapp_id;
        }

        public String getUniapp_wgt_url() {
            return uniapp_wgt_url;
        }

        public void setUniapp_wgt_url(String uniapp_wgt_url) {
            this.uniapp_wgt_url = uniapp_wgt_url;
        }

        public String getUniapp_redirectPath() {
            return uniapp_redirectPath;
        }

        public void setUniapp_redirectPath(String uniapp_redirectPath) {
            this.uniapp_redirectPath = uniapp_redirectPath;
        }

        public String getMessage_type() {
            return message_type == null ? "" : message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getMessage_id() {
            return message_id == null ? "" : message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIs_details() {
            return is_details;
        }

        public void setIs_details(String is_details) {
            this.is_details = is_details;
        }

        @Override
        public String toString() {
            // Leaves out message_count and the three uniapp_ fields.
            return "payload{" +
                    "message_type='" + message_type + '\'' +
                    ", message_id='" + message_id + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", is_details='" + is_details + '\'' +
                    '}';
        }
    }
}

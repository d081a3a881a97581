/*
 * A bean for the upload response: a result code and a nested Data that holds the uploaded file's
 * url, a thumbnail and a video_img string. It does not extend Result, so Result.checkSuccess
 * cannot take it and resultCode has to be read directly.
 */
package com.rallerel.oa.imlib.helper.upload;

/**
 * 聊天文件上传（UPLOADSERVLET）的返回
 */
public class UploadFileResult {
    private int resultCode;
    /**
     * Stays null until it is set, so getData can return null even when a result code is present.
     */
    private Data data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String url;
        private String thumbnail;
        private String video_img;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }
    }
}

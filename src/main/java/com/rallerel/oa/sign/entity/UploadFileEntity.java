package com.rallerel.oa.sign.entity;

/**
 * ClassName : UploadFileEntity
 * Description : com.rallerel.oa.sign.entity
 * Reply of /api/oss/upload: data.id is the stored file's id.
 */
public class UploadFileEntity {

  public DataBean data;

  public static class DataBean {
    public String id;
  }
}

/*
 * Upload reply holding a status, a message and the stored file's id.
 */
package com.xh.common.http.bean;

public class UploadResBean {

    public int status;
    public String message;
    public UploadFileDTOBean uploadFileDTO;



    public static class UploadFileDTOBean {

        public String fileId;
    }
}

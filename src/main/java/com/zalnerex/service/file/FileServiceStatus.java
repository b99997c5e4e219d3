/*
 * Holds the request and reply types exchanged with the file box. DownRequest, TransformRequest and
 * UploadRequest carry the caller's url or path plus optional fields, while TransformResponse and
 * UploadResponse are filled through setters and read through small checks on their status or code.
 * None of these types does any I/O itself.
 */
package com.zalnerex.service.file;

/**
 * 文件盒子请求与返回数据
 */
public class FileServiceStatus {

    /**
     * 下载请求：有盒子时从盒子 /box/file 下载，否则从原始地址下载
     */
    public static class DownRequest {
        /** 原始地址 */
        private String url;
        /** 保存路径 */
        private String savePath;
        /** 课堂id，0为学校级别盒子 */
        private int classId = 0;
        /**
         * Optional fields start as empty strings and zero, not null, so a reader of an unset field
         * gets "" or 0.
         */
        private String md5 = "";
        private int type = 0;
        private String tag = "";
        /** 盒子下载失败后是否改从原始地址下载 */
        private boolean autoRetry = true;

        public DownRequest(String url, String savePath) {
            this.url = url;
            this.savePath = savePath;
        }

        public String getUrl() {
            return url;
        }

        public String getSavePath() {
            return savePath;
        }

        public int getClassId() {
            return classId;
        }

        public String getMd5() {
            return md5;
        }

        public int getType() {
            return type;
        }

        public String getTag() {
            return tag;
        }

        public boolean isAutoRetry() {
            return autoRetry;
        }
    }

    /**
     * 向盒子请求下载地址 (POST /api/v2/box/download 的请求体)
     */
    public static class TransformRequest {
        /**
         * Mirrors the download request's box fields, with the url as the only constructor value.
         */
        private String url;
        private String md5 = "";
        private int type = 0;
        private String tag = "";
        private int classId = 0;

        public TransformRequest(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public int getType() {
            return type;
        }

        public String getTag() {
            return tag;
        }

        public int getClassId() {
            return classId;
        }
    }

    /**
     * 盒子返回的下载地址
     * {"url":"...","status":1}  status: 1 盒子已缓存, 2 盒子正在缓存需等待, 其它 从外网下载
     */
    public static class TransformResponse {
        /**
         * Status values from the box; 0, left by an unset status, matches neither.
         */
        public static final int STATUS_BOX = 1;
        public static final int STATUS_WAITING = 2;

        private String url;
        private int status;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Only status 1 allows the box download, so 2, 0 or 3 all give false here.
         */
        public boolean boxDownloadEnable() {
            return status == STATUS_BOX;
        }

        /**
         * Only status 2 gives true; with both checks false, the javadoc's rule of downloading from
         * the outside network applies.
         */
        public boolean needWaiting() {
            return status == STATUS_WAITING;
        }
    }

    /**
     * 上传请求 (POST /api/v2/box/upload，参数放在请求头)
     */
    public static class UploadRequest {
        private String appId;
        private String localPath;
        private int classId = 0;
        private String md5 = "";
        private int type = 0;
        private String tag = "";
        private String folder = "";
        /**
         * Sync settings default to 0 and 0 ms.
         */
        private int syncType = 0;
        private long syncWaitTime = 0L;

        public UploadRequest(String appId, String localPath) {
            this.appId = appId;
            this.localPath = localPath;
        }

        public String getAppId() {
            return appId;
        }

        public String getLocalPath() {
            return localPath;
        }

        public int getClassId() {
            return classId;
        }

        public String getMd5() {
            return md5;
        }

        public int getType() {
            return type;
        }

        public String getTag() {
            return tag;
        }

        public String getFolder() {
            return folder;
        }

        public int getSyncType() {
            return syncType;
        }

        public long getSyncWaitTime() {
            return syncWaitTime;
        }
    }

    /**
     * 上传结果
     * {"status":200,"code":0,"codeDesc":"...","url":"..."}  code: 0 成功, 1 盒子已保存但同步外网失败
     */
    public static class UploadResponse {
        /**
         * status and code are separate fields, so a reply can have status 200 while its code
         * reports a failure.
         */
        public static final int STATUS_OK = 200;
        public static final int CODE_SUCCESS = 0;
        public static final int CODE_REMOTE_FAILED = 1;

        private int status;
        private int code;
        private String codeDesc;
        private String url;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getCodeDesc() {
            return codeDesc;
        }

        public void setCodeDesc(String codeDesc) {
            this.codeDesc = codeDesc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean checkStatus() {
            return status == STATUS_OK;
        }

        /**
         * Code 1 also makes this false, although the file was kept by the box; remoteFailed tells
         * that case apart from other failing codes.
         */
        public boolean checkCode() {
            return code == CODE_SUCCESS;
        }

        public boolean remoteFailed() {
            return code == CODE_REMOTE_FAILED;
        }
    }
}

package com.lorneria.linkconnect.utils;

/**
 * A local file to upload to OSS, and where it went.
 */
public class UploadEntity {

    private String path;
    private String fileName;
    /**
     * osspath and ossname start null and are filled through their setters.
     */
    private String osspath;
    private String ossname;

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getOsspath() {
        return osspath;
    }

    public void setOsspath(String osspath) {
        this.osspath = osspath;
    }

    public void setOssname(String ossname) {
        this.ossname = ossname;
    }
}

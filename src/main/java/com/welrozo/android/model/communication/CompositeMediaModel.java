/*
 * Room entity tracking one media file: its remote URL and file name, an absoluteFlag, whether it
 * has been downloaded, the local name it was saved under, and its media type.
 */
package com.welrozo.android.model.communication;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CompositeMediaModel {

    /**
     * The caller supplies this id. A second record with the same mediaId conflicts with the stored
     * row unless the insert is set to replace it.
     */
    @PrimaryKey
    private int mediaId;
    private String url;
    private String absoluteFlag;
    private String fileName;
    /**
     * isFileDownloaded and localFileName are separate text columns, and this class does not keep
     * them in step, so whoever records a download must set both.
     */
    private String isFileDownloaded;
    private String localFileName;
    private String mediaType;

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIsFileDownloaded() {
        return isFileDownloaded;
    }

    public void setIsFileDownloaded(String isFileDownloaded) {
        this.isFileDownloaded = isFileDownloaded;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}

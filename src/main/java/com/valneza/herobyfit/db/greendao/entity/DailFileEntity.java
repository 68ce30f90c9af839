/*
 * greenDAO entity for a watch face record: the market's fileId, a preview reference, company and
 * file name, saved per user id with a timeStamp.
 */
package com.valneza.herobyfit.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A watch face file fetched from the dial market, with its preview picture.
 */
@Entity
public class DailFileEntity extends BaseEntity {
    /**
     * Local row key, assigned by the database on insert when null; it is unrelated to fileId.
     */
    @Id(autoincrement = true)
    private Long id;
    private int userId;
    /**
     * A primitive long, unlike the Long timeStamp of most other entities, so it is never null and
     * reads 0 when unset.
     */
    private long timeStamp;
    /**
     * Nothing here makes fileId unique, so one market file can appear in several rows unless the
     * writer checks first.
     */
    private int fileId;
    private String preview;
    private String company;
    private String fileName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

/*
 * Data for one activity entry. It is Serializable, so a whole entry can be put in an Intent extra
 * and passed to another screen. The accessors only get and set, so values stay exactly as they
 * were set.
 */
package com.dalmenex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动
 */
public class ActivityBean implements Serializable {
    private int id;
    private String headimg;
    private String title;
    /**
     * starttime and endtime are kept as strings, and nothing in this class parses or compares
     * them.
     */
    private String starttime;
    private String endtime;
    private String content;
    /**
     * imgs holds image strings, and the list is stored and returned as the same reference.
     */
    private List<String> imgs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}

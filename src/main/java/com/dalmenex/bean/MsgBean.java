/*
 * Plain mutable holder for one message, with an int id and state and string addtime, title and
 * content; every field is 0 or null until its setter runs.
 */
package com.dalmenex.bean;

/**
 * 消息
 */
public class MsgBean {
    private int id;
    /**
     * addtime is kept as the string it was given; nothing here parses or formats it.
     */
    private String addtime;
    private String title;
    private String content;
    /**
     * state accepts any int; no set of allowed values is checked here.
     */
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

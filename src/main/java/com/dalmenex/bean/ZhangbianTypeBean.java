/*
 * Immutable string id and name pair, both fixed by the constructor; the id is a String even when
 * it holds digits.
 */
package com.dalmenex.bean;

/**
 * 账变类型
 */
public class ZhangbianTypeBean {
    private String id;
    private String name;

    public ZhangbianTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

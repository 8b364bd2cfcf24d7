package com.dalmenex.base;

/** Result of one file upload. */
public interface UpFileView {
    void upSuccess(String path);

    void upError(String path);
}

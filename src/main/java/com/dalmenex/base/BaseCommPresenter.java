package com.dalmenex.base;

/**
 * What activity and fragment presenters share: the page of a paged list.
 */
public class BaseCommPresenter {
    public int page = 1;
}

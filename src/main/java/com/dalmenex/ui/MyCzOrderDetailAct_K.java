package com.dalmenex.ui;

/**
 * The hf flavour's purchase-order detail ("bean" extra, MyCzOrderBean): the same screen as
 * MyCzOrderDetailAct, whose ButterKnife binding is found through the superclass.
 */
public class MyCzOrderDetailAct_K extends MyCzOrderDetailAct {
}

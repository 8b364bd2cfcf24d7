/*
 * Helpers that give a RecyclerView its layout manager, adapter, spacing dividers and the empty
 * view of a BaseQuickAdapter. The init methods set the manager before the adapter, and the linear
 * and grid ones also bind the adapter to the view, which the inflating setEmptyImgView overload
 * does not need. Each addItemDecoration call adds another decoration, so calling a helper twice on
 * one view doubles the spacing.
 */
package com.dalmenex.utils;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.dalmenex.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * RecyclerView 工具
 */
public class RecyclerViewUtils {

    /**
     * The divider is transparent, so it only adds a gap of the sizeId height between rows.
     */
    public static void addItemDecoration(RecyclerView recyclerView, @DimenRes int sizeId) {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .color(ContextCompat.getColor(recyclerView.getContext(), R.color.transparent))
                .sizeResId(sizeId)
                .build());
    }

    public static void addItemDecoration(RecyclerView recyclerView, @DimenRes int sizeId, @ColorRes int colorId) {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .colorResId(colorId)
                .sizeResId(sizeId)
                .build());
    }

    /**
     * bindToRecyclerView after setAdapter lets the adapter keep a reference to rv for its own
     * helpers such as setEmptyView with a layout id.
     */
    public static <T extends BaseQuickAdapter>void initLinearManage(RecyclerView rv, T ada) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rv.getContext());
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(ada);
        ada.bindToRecyclerView(rv);
    }

    /**
     * span is the number of columns in the grid.
     */
    public static <T extends BaseQuickAdapter>void initGridManage(RecyclerView rv, T ada, int span) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rv.getContext(), span);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(ada);
        ada.bindToRecyclerView(rv);
    }

    public static void initLinearNested(RecyclerView rv, BaseQuickAdapter ada) {
        initLinearManage(rv, ada);
        // Turning off nested scrolling lets an enclosing scrolling parent handle the scrolling.
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Unlike initGridManage, this does not call bindToRecyclerView and sets no empty view;
     * itemDector is in dp, and false leaves no spacing on the outer edges.
     */
    public static void initGridImgListNoEmptyNested(RecyclerView rv, BaseQuickAdapter ada, int span, int itemDector) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rv.getContext(), span);
        rv.addItemDecoration(new GridSpacingItemDecoration(span, ConvertUtils.dp2px(itemDector), false));
        rv.setLayoutManager(gridLayoutManager);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(ada);
    }

    public static <T extends BaseQuickAdapter>void setEmptyImgView(T ada, RecyclerView rv) {
        // Inflates R.layout.empty with rv as parent through the adapter, which relies on the
        // binding done in initLinearManage or initGridManage.
        ada.setEmptyView(R.layout.empty, rv);
    }

    public static <T extends BaseQuickAdapter>void setEmptyImgView(T ada, RecyclerView rv, @DrawableRes int img, String str) {
        // attachToRoot is false so rv's layout params apply while the adapter, not rv, takes the
        // view.
        View emptyView = LayoutInflater.from(rv.getContext()).inflate(R.layout.empty, rv,false);
        TextView emptyTv = emptyView.findViewById(R.id.emptyTv);
        emptyTv.setText(str);
        ImageView empty_img = emptyView.findViewById(R.id.emptyImg);
        empty_img.setImageResource(img);
        ada.setEmptyView(emptyView);
    }
}

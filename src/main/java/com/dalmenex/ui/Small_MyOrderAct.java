/*
 * Sold-orders screen with three tabs. Each tab is a Small_MyOrderFrm that gets its tab index as
 * the "type" argument. A MagicIndicator tab bar is bound to the ViewPager, and the starting tab
 * comes from the intent's "type" extra. A SelectOrderDialog opened from the title button records
 * the chosen position, which getSelectType exposes.
 */
package com.dalmenex.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.presenter.MyOrderPresenter;
import com.dalmenex.utils.ConvertUtils;
import com.dalmenex.utils.ScreenUtils;
import com.dalmenex.view.SelectOrderDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 交易订单
 */

public class Small_MyOrderAct extends BaseMvpAct<MyOrderPresenter> implements SelectOrderDialog.SelectOrderListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled once in initTab, so the pager adapter always returns the same fragment instances.
     */
    private List<Fragment> frmList = new ArrayList<>();
    private String[] titles = {"处理中", "已完成", "已过期"};
    /**
     * Index of the tab to open first; it stays 0 unless the intent supplies "type".
     */
    private int page = 0;
    private SelectOrderDialog selectOrderDialog;
    /**
     * The last position picked in the dialog; it stays 0 until the user chooses.
     */
    private int selectType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true)
                .navigationBarColor("#ffffff")
                .navigationBarDarkIcon(true).init();

    }

    @Override
    protected MyOrderPresenter createPresenter() {
        mPresenter = new MyOrderPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        titleTv.setText("我的售出订单");
        findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so the first tab opens by default.
            page = extras.getInt("type");
        }
        // With three pages, a limit of 3 keeps every tab's fragment alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);

        initTab(page);
        selectOrderDialog = new SelectOrderDialog(this, this);
    }

    private void initTab(int page) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(Small_MyOrderAct.this);
                titleView.setText(titles[index]);
                titleView.setSingleLine(false);

                // Each title takes an equal share of the screen width. For example, 1080 px across
                // three titles gives 360 px each.
                titleView.setWidth(ScreenUtils.getScreenWidth() / titles.length);
                titleView.setTextSize(16);
                titleView.setNormalColor(ContextCompat.getColor(Small_MyOrderAct.this, R.color.black));
                titleView.setSelectedColor(ContextCompat.getColor(Small_MyOrderAct.this, R.color.news));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                if (index == 3) {
                    titleView.setNormalColor(ContextCompat.getColor(Small_MyOrderAct.this, R.color.red));
                    titleView.setSelectedColor(ContextCompat.getColor(Small_MyOrderAct.this, R.color.red1));
                }
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.news));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ConvertUtils.dp2px(2));

                // With MODE_EXACTLY, the line is this fixed 60dp width rather than the title's
                // width.
                indicator.setLineWidth(ConvertUtils.dp2px(60));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab bar's selection and scroll in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // one fragment per tab title
        for (int i = 0; i < titles.length; i++) {
            Small_MyOrderFrm myOrderFrm = new Small_MyOrderFrm();
            Bundle bundle = new Bundle();
            // The "type" value is the tab index (0, 1 or 2), matching the order of titles.
            bundle.putInt("type", i);
            myOrderFrm.setArguments(bundle);

            frmList.add(myOrderFrm);
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return frmList.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

        });
        // Runs after the adapter is set, so it opens the tab chosen from the intent.
        viewPager.setCurrentItem(page);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    @OnClick(R.id.title_more_tv)
    public void onViewClicked() {
        // The title-bar button opens the filter dialog.
        selectOrderDialog.showPopupWindow();
    }

    @Override
    public void onSelectItemClick(int position) {
        // The dialog closes and the chosen position is stored; no list reload is triggered here.
        selectOrderDialog.dismiss();
        selectType = position;
    }

    public int getSelectType() {
        return selectType;
    }
}

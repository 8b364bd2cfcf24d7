/*
 * Hosts four purchase-order pages in a ViewPager with a MagicIndicator tab strip. init builds the
 * fragment list in a fixed order, with the third page chosen by the dftype extra. initTab then
 * binds the strip to the pager and sets the adapter, and only after that does selectPage jump to
 * the type extra. The titles array and frmList must keep the same length and order, because a
 * title tap moves the pager by its index and the adapter reads the list by position.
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

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.presenter.DefalutPresenter;
import com.dalmenex.utils.ConvertUtils;
import com.dalmenex.utils.ScreenUtils;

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
 * Purchase orders: order hall, my orders, automatic grabbing and recharge records. The starting
 * tab comes from "type"; "dftype" 1 shows the server-side automatic purchase (MyCzOrderAutoFrm)
 * in place of the in-app grabbing (MyCzOrderAutoFrm2).
 */
public class MyCzOrderAct extends BaseMvpAct<DefalutPresenter> {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleTv)
    TextView titleTv;
    private List<Fragment> frmList = new ArrayList<>();
    private String[] titles = {"订单大厅", "我的订单", "自动抢单", "充值记录"};

    @Override
    protected int getLayoutId() {
        return R.layout.my_czorder_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected DefalutPresenter createPresenter() {
        return mPresenter = new DefalutPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("购入订单");
        findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        frmList.add(new MyCzOrderListFrm());
        frmList.add(new MyCzOrderFrm_notshenhe());
        // dftype 1 picks MyCzOrderAutoFrm. A missing extra defaults to 0, and that or any other
        // value gives MyCzOrderAutoFrm2.
        frmList.add(getIntent().getIntExtra("dftype", 0) == 1 ? new MyCzOrderAutoFrm() : new MyCzOrderAutoFrm2());
        frmList.add(new RechargeRecordFrm());
        // A limit of 3 keeps the three other pages alive beside the current one. All four
        // fragments therefore stay created and none is rebuilt when tabs change.
        viewPager.setOffscreenPageLimit(3);
        initTab();
        // This runs after initTab has set the adapter; without an adapter the ViewPager would
        // ignore setCurrentItem. A type of 0 or a missing extra opens the order hall.
        selectPage(getIntent().getIntExtra("type", 0));
    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(MyCzOrderAct.this);
                simplePagerTitleView.setText(titles[index]);
                // Each tab gets an equal share of the screen width; for example, a 1080 px screen
                // gives 270 px per tab.
                simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / titles.length);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MyCzOrderAct.this, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MyCzOrderAct.this, R.color.news));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so that each listener captures its own tab's position.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.news));
                // MODE_EXACTLY draws the line at the fixed width set below, 60 dp, rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ConvertUtils.dp2px(2));
                indicator.setLineWidth(ConvertUtils.dp2px(60));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper moves the strip with swipes, while the title clicks above drive the
        // pager in the other direction.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // FragmentPagerAdapter asks getItem only for a page whose fragment is not already in the
        // fragment manager. The prebuilt instances in frmList are therefore used when each page is
        // first created.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return frmList.get(position);
            }

            @Override
            public int getCount() {
                return frmList.size();
            }
        });
    }

    /**
     * MyCzOrderListFrm moves to "my orders" (1) after locking an order.
     */
    public void selectPage(int page) {
        viewPager.setCurrentItem(page);
    }
}

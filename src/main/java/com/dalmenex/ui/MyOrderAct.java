/*
 * Hosts a four-tab ViewPager of order lists with a MagicIndicator tab strip, and opens at the tab
 * index passed in the "type" extra. The first three pages are MyOrderFrm instances that receive
 * their index as a "type" argument. The fourth page is a ReminderOrderFrm. ViewPagerHelper keeps
 * the tab strip following the pager, and tapping a title moves the pager. A SelectOrderDialog
 * opened from the right toolbar icon stores the chosen position in selectType, which getSelectType
 * exposes.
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

public class MyOrderAct extends BaseMvpAct<MyOrderPresenter> implements SelectOrderDialog.SelectOrderListener {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> frmList = new ArrayList<>();
    /**
     * The length of this array sets the tab count, the pager count and how many fragments are
     * built; the last title goes with ReminderOrderFrm.
     */
    private String[] titles = {"处理中", "已完成", "已过期", "加急"};
    /**
     * Tab to open first; it stays 0 when the intent has no extras.
     */
    private int page = 0;
    @BindView(R.id.titleTv)
    TextView titleTv;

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
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarColor("#ffffff")
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return mPresenter = new MyOrderPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("我的售出订单");
        // A white toolbar matches the dark status-bar icons set in initImmersionBar.
        findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            page = bundle.getInt("type");
        }
        // With four pages, a limit of 3 on each side keeps every page alive once it is created, so
        // switching tabs does not rebuild fragment views.
        viewPager.setOffscreenPageLimit(3);
        initTab(page);
        // Created after the tabs are set up; its selection callback is onSelectItemClick.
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
                // ColorTransitionPagerTitleView blends between the normal and selected colours
                // while the user swipes.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(MyOrderAct.this);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setSingleLine(false);
                // Each title takes a quarter of the screen width, so the four tabs fill the strip.
                simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / 4);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MyOrderAct.this, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MyOrderAct.this, R.color.news));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                // The last tab, index 3, replaces the colours set above with red shades.
                if (index == 3) {
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(MyOrderAct.this, R.color.red));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MyOrderAct.this, R.color.red1));
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.news));
                // MODE_EXACTLY draws the indicator at the fixed 60dp width set below instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ConvertUtils.dp2px(2));
                indicator.setLineWidth(ConvertUtils.dp2px(60));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes pager scroll and selection to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Runs titles.length - 1 = 3 times, giving MyOrderFrm pages with type 0, 1 and 2;
        // ReminderOrderFrm is then added as page 3.
        for (int i = 0; i < titles.length - 1; i++) {
            MyOrderFrm myOrderFrm = new MyOrderFrm();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            myOrderFrm.setArguments(bundle);
            frmList.add(myOrderFrm);
        }
        frmList.add(new ReminderOrderFrm());
        viewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so frmList must hold one fragment for each
                // title.
                return frmList.get(position);

            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // Set after the adapter and the indicator binding so the strip starts on the same tab;
        // ViewPager clamps an out-of-range index to the first or last page.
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


    private SelectOrderDialog selectOrderDialog;


    @OnClick(R.id.imgRightSelect)
    public void onViewClicked() {
        selectOrderDialog.showPopupWindow();
    }

    private int selectType;

    @Override
    public void onSelectItemClick(int position) {
        // Closes the dialog and only records the choice; no list is reloaded here.
        selectOrderDialog.dismiss();
        selectType = position;
    }

    public int getSelectType() {
        return selectType;
    }
}

/*
 * Tells which flavor is active by comparing the fixed FLAVOR string, and supplies the logo
 * resource and the list of money-change types.
 */
package com.dalmenex.comm;

import com.dalmenex.R;
import com.dalmenex.bean.ZhangbianTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道（flavor）判断与渠道相关的资源
 */
public class CommonUtils {
    /** 本构建的渠道名 */
    public static final String FLAVOR = "yida";

    /**
     * With FLAVOR set to "yida", this returns true while isJs and isHF return false; changing
     * FLAVOR changes all three answers.
     */
    public static boolean isYd() {
        return "yida".equals(FLAVOR);
    }

    public static boolean isJs() {
        return "js".equals(FLAVOR);
    }

    public static boolean isHF() {
        return "hf".equals(FLAVOR);
    }

    /**
     * Returns the same mipmap resource id whatever the flavor.
     */
    public static int getLogo() {
        return R.mipmap.logo;
    }

    /** 账变资金类型：id 对应账变记录的 moneytype */
    public static List<ZhangbianTypeBean> getZhangbianTypeList() {
        // A new ArrayList is built on each call, so a caller may change its copy without affecting
        // others; it always holds eight entries, with ids "1" to "8" in order.
        List<ZhangbianTypeBean> list = new ArrayList<>();
        list.add(new ZhangbianTypeBean("1", "充值"));
        list.add(new ZhangbianTypeBean("2", "提现"));
        list.add(new ZhangbianTypeBean("3", "订单扣款"));
        list.add(new ZhangbianTypeBean("4", "订单佣金"));
        list.add(new ZhangbianTypeBean("5", "采购单收入"));
        list.add(new ZhangbianTypeBean("6", "转入保证金"));
        list.add(new ZhangbianTypeBean("7", "保证金转出"));
        list.add(new ZhangbianTypeBean("8", "系统调整"));
        return list;
    }
}

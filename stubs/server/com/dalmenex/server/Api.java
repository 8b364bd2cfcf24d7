/*
 * Serves the app's API from an in-memory JSON state. The constructor registers one lambda per path
 * in handlers; a caller looks a path up, fills a Req and runs the handler, and a thrown Fail
 * becomes an error reply. Handlers read and change the shared st tree in place, whose lists list()
 * creates on demand, while srv.tokens maps login tokens to user ids and srv.smsCodes holds the
 * pending code per phone. New records of every kind take their id from the one seq counter, and
 * after registration a user's balance moves only through money(), which also appends the matching
 * zhangbian row. Handlers for paths outside open read r.u, so the logged-in user must be set on
 * the Req before they run.
 */
package com.dalmenex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Endpoints of the backend stand-in (see BackendServer): one handler per path of the app's
 * ApiService, each reading its form fields and working on the state loaded from seed.json.
 * A handler returns the envelope's data (object, list, {"data":[...]} page, or string) or throws
 * Fail for a non-"0" systate. Keys starting with "_" are internal and never sent.
 * Balance-change types (moneytype, as CommonUtils.getZhangbianTypeList): 1 充值 2 提现 3 订单扣款
 * 4 订单佣金 5 采购单收入 6 转入保证金 7 保证金转出 8 系统调整 (activity rewards, VIP upgrade).
 */
class Api {

    /**
     * Returns the data for one reply. A null return is also a reply: version2 uses it to say the
     * app is current.
     */
    interface Handler {
        Object run(Req r);
    }

    /**
     * Every Fail built in this class goes through fail(), so code is always "1"; the message is
     * the text shown to the user.
     */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply body sent as it is, not in the envelope. */
    static class Raw {
        /**
         * upLoadFile3 wraps the stored file's URL in this, so that reply is the bare URL rather
         * than an envelope.
         */
        final String text;

        Raw(String text) {
            this.text = text;
        }
    }

    /** One request: form fields, the logged-in user, the uploaded file. */
    static class Req {
        /**
         * Form fields by name. Each accessor below trims the value and treats a missing field as
         * an empty one.
         */
        final Map<String, String> f = new HashMap<>();
        JSONObject u;
        /**
         * base is the prefix of every URL built here (version's appurl and the files/ link from
         * store), and token is what loginOut removes from srv.tokens.
         */
        String token, base, fileField, fileName;
        byte[] file;

        /**
         * A required field: a missing or blank value fails with a message naming the key, so
         * checks that follow never see an empty value.
         */
        String s(String k) {
            String v = o(k);
            if (v.isEmpty()) throw fail("缺少参数: " + k);
            return v;
        }

        /**
         * An optional field: absent gives "", and surrounding spaces are trimmed, so " 5 " reads
         * as "5".
         */
        String o(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * A required integer: blank fails as missing, while text such as "5a" or "1.5" fails as a
         * bad parameter naming the key.
         */
        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                throw fail("参数错误: " + k);
            }
        }

        /**
         * Null when blank; any other value is parsed as i() does, so a bad number still fails
         * instead of reading as absent.
         */
        Integer oi(String k) {
            return o(k).isEmpty() ? null : i(k);
        }

        /** A money amount above 0. */
        double amount(String k) {
            double d;
            try {
                d = Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw fail("金额错误");
            }
            // The negated comparison also rejects NaN, which parseDouble accepts from the text
            // "NaN", because every comparison with NaN is false; 0 and negatives fail too.
            if (!(d > 0)) throw fail("金额错误");
            return d;
        }
    }

    final Map<String, Handler> handlers = new HashMap<>();
    final Set<String> open = new HashSet<>(Arrays.asList("login", "register", "getsms", "checksms", "bindPhone", "version", "version2", "getGoogleCode"));
    private final BackendServer srv;
    private final JSONObject st;
    private final Random rnd = new Random();
    /**
     * Pre-incremented before each use, so the first record made after start-up gets id 10001 and
     * ids keep rising across every list.
     */
    private int seq = 10000; // new ids; the seed's are below

    Api(BackendServer srv) {
        this.srv = srv;
        st = srv.st;
        // seed times of sale orders are relative: handletime <= 0 means now + handletime
        for (JSONObject o : list("saleOrders")) {
            if (o.getLongValue("handletime") <= 0) o.put("handletime", System.currentTimeMillis() + o.getLongValue("handletime"));
        }

        // ---- account ----
        on("login", r -> {
            String pwd = r.s("pwd");
            JSONObject u = userByAccount(r.s("account"));
            // Found by login name first, then by phone, so either may be typed as the account.
            if (u == null) throw fail("账号不存在");
            // the password, or an SMS code just sent to the account's phone
            boolean bySms = pwd.equals(srv.smsCodes.get(u.getString("phone")));
            if (!bySms && !pwd.equals(u.getString("_pwd"))) throw fail("密码错误");
            // A code used for login is removed so it works only once; a password login leaves a
            // pending code in place.
            if (bySms) srv.smsCodes.remove(u.getString("phone"));
            // _checksms 1 asks for a second SMS step, but only after a password login; an SMS
            // login skips it since the code already proved the phone.
            boolean check = !bySms && u.getIntValue("_checksms") == 1;
            JSONObject d = new JSONObject(true);
            d.put("token", check ? "" : newToken(u)); // checksms 1: the token comes from checksms
            d.put("phone", u.getString("phone"));
            d.put("checksms", check ? 1 : 0);
            return d;
        });
        on("register", r -> {
            String account = r.s("account"), pwd = r.s("pwd"), phone = r.s("phone"), zjpwd = r.s("zjpwd");
            // Fields are read first, so a missing one fails before the recommend code is checked;
            // appName is required but not stored.
            JSONObject parent = find(st, "users", "recommendcode", r.s("recommend"));
            r.s("appName");
            if (parent == null) throw fail("推荐码不存在");
            // The new account and phone must both be unknown as either a login name or a phone,
            // because userByAccount matches both keys.
            if (userByAccount(account) != null || userByAccount(phone) != null) throw fail("账号已存在");
            JSONObject u = new JSONObject(true);
            int id = ++seq;
            u.put("id", id);
            u.put("loginname", account);
            u.put("name", r.o("name").isEmpty() ? account : r.o("name"));
            u.put("phone", phone);
            // With seq at 10000 the first new user gets id 10001 and recommend code "110001".
            u.put("recommendcode", String.valueOf(100000 + id));
            u.put("balance", "0.00");
            u.put("bond", "0.00");
            u.put("isvip", 0);
            u.put("isselfuser", 2);
            u.put("appdfopen", parent.getIntValue("appdfopen"));
            u.put("bank_isAuto", 0);
            u.put("bankauto", 0);
            u.put("dfautomoney", 0);
            u.put("_pwd", pwd);
            u.put("_zjpwd", zjpwd);
            u.put("_parent", parent.getIntValue("id"));
            JSONArray rates = new JSONArray();
            // Each of the parent's channel rates is copied 0.5 lower and floored at 0: a parent
            // rate of 3.0 gives the child 2.5, and 0.3 gives 0.
            for (JSONObject pr : rates(parent)) {
                rates.add(new JSONObject().fluentPut("zyqdid", pr.get("zyqdid")).fluentPut("feilv", Math.max(0, pr.getDoubleValue("feilv") - 0.5)));
            }
            u.put("_rates", rates);
            list("users").add(u);
            return "注册成功";
        });
        on("getsms", r -> {
            String phone = r.s("phone");
            r.i("type");
            // Only 11-digit numbers starting with 1 are accepted; type must parse as an integer
            // but is not used further.
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
            // %06d keeps leading zeros, so 4217 becomes "004217"; a new request for the same phone
            // replaces the older code.
            String code = String.format("%06d", rnd.nextInt(1000000));
            srv.smsCodes.put(phone, code);
            System.out.println("[backend] sms " + phone + ": " + code);
            // no SMS gateway here: the code is shown in the reply text
            return "验证码已发送(测试环境验证码: " + code + ")";
        });
        on("checksms", r -> {
            String phone = r.s("phone");
            // The code is checked before the user lookup and removed only after both pass, so a
            // phone with no account keeps its code.
            if (!r.s("sms").equals(srv.smsCodes.get(phone))) throw fail("验证码错误");
            JSONObject u = find(st, "users", "phone", phone);
            if (u == null) throw fail("该手机号未绑定账号");
            srv.smsCodes.remove(phone);
            return newToken(u);
        });
        on("bindPhone", r -> {
            String phone = r.s("phone");
            JSONObject u = userByAccount(r.s("user"));
            // The code is matched against the new phone, not the account's current one; on success
            // that phone becomes the account's phone.
            if (!r.s("sms").equals(srv.smsCodes.get(phone))) throw fail("验证码错误");
            if (u == null) throw fail("账号不存在");
            srv.smsCodes.remove(phone);
            u.put("phone", phone);
            return "绑定成功";
        });
        on("getGoogleCode", r -> {
            JSONObject u = userByAccount(r.s("loginName"));
            r.i("type");
            if (u == null) throw fail("账号不存在");
            // The 16-character secret, drawn from a 32-symbol alphabet, is made on the first call
            // and kept in _googlecode, so later calls return the same value.
            if (u.getString("_googlecode") == null) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 16; i++) b.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt(rnd.nextInt(32)));
                u.put("_googlecode", b.toString());
            }
            return u.getString("_googlecode");
        });
        on("loginOut", r -> {
            // Only this token is dropped; tokens from other logins of the same user stay valid.
            srv.tokens.remove(r.token);
            return "退出成功";
        });
        on("userInfo", r -> {
            // A clone, so the three rate fields added for the reply are not stored on the user;
            // channels 1, 9 and 2 feed them, and a channel with no rate row shows 0.
            JSONObject d = r.u.clone();
            d.put("fandian_wx", rate(r.u, 1));
            d.put("zfbzkfl", rate(r.u, 9));
            d.put("fandian_zk", rate(r.u, 2));
            return d;
        });
        on("changePwd", r -> {
            String pwd = r.s("pwd");
            // The new password is read before the fund password is checked, so a missing pwd fails
            // first; the old login password is not asked for.
            zj(r, "zjpwd");
            r.u.put("_pwd", pwd);
            return "修改成功";
        });
        on("changeZjPwd", r -> {
            String zjpwd = r.s("zjpwd");
            if (!r.s("oldzjpwd").equals(r.u.getString("_zjpwd"))) throw fail("原资金密码错误");
            r.u.put("_zjpwd", zjpwd);
            return "修改成功";
        });
        on("upgradeVip", r -> {
            zj(r, "zjpwd");
            return vip(r.u);
        });
        // The same upgrade with no fund password check.
        on("upgradeVip_js", r -> vip(r.u));
        on("orderAuto", r -> {
            int type = r.i("type");
            // Only 0, 1 or 2 are stored in bank_isAuto; any other integer fails.
            if (type < 0 || type > 2) throw fail("参数错误: type");
            r.u.put("bank_isAuto", type);
            return "设置成功";
        });
        on("bankAuto", r -> {
            // Flips between 0 and 1 on each call: a stored 0 (or a missing field) becomes 1, and 1
            // becomes 0.
            r.u.put("bankauto", 1 - r.u.getIntValue("bankauto"));
            return "设置成功";
        });
        on("dfauto", r -> {
            int money = r.i("money");
            // newCzOrder hands a new purchase order to the first user, in list order, whose
            // dfautomoney is at or above its amount, so 500 takes orders up to 500.
            if (money < 0) throw fail("金额错误");
            r.u.put("dfautomoney", money);
            return "设置成功";
        });
        on("version", r -> version(r));
        on("version2", r -> {
            r.s("appName");
            // null data: the app is up to date
            return r.i("versionCode") < st.getJSONObject("version").getIntValue("appcode") ? version(r) : null;
        });
        on("statinfo", r -> {
            // Only confirmed orders (state 1) of this user count; the today figures take orders
            // whose handletime is at or after local midnight.
            long today = today();
            int count = 0, tcount = 0;
            double money = 0, profit = 0, tmoney = 0, tprofit = 0;
            for (JSONObject o : list("saleOrders")) {
                if (!mine(o, r) || o.getIntValue("state") != 1) continue;
                // num() turns a missing or bad amount into 0, so such an order adds to the count
                // but not to the sums.
                double m = num(o.getString("bzmoney")), p = num(o.getString("user_poundagemoney"));
                count++;
                money += m;
                profit += p;
                if (o.getLongValue("handletime") >= today) {
                    tcount++;
                    tmoney += m;
                    tprofit += p;
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("todaycount", tcount);
            d.put("todaymoney", m(tmoney));
            d.put("todayprofit", m(tprofit));
            d.put("totalcount", count);
            d.put("totalmoney", m(money));
            d.put("totalprofit", m(profit));
            d.put("balance", r.u.getString("balance"));
            d.put("bond", r.u.getString("bond"));
            return d;
        });

        // ---- sale orders ----
        on("orderList", r -> {
            // type, channel and firstid are all required. firstid 0 sets no bound on the id; any
            // other value keeps orders with an id at or below it.
            int type = r.i("type"), qd = r.i("order_qudao"), first = r.i("firstid");
            // A blank date leaves that side open, and an endtime with no time of day takes in the
            // whole of that day.
            Long from = time(r.o("starttime"), false), to = time(r.o("endtime"), true);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : list("saleOrders")) {
                if (mine(o, r) && o.getIntValue("state") == type && qudao(o, qd)
                        && (first == 0 || o.getIntValue("id") <= first) && in(o.getLongValue("handletime"), from, to)) l.add(o);
            }
            return page(desc(l, "id"), r.i("page"), r.i("size"));
        });
        on("reminderOrderList", r -> {
            // type is optional here: blank lists reminded orders (cdstate 1) in every state.
            Integer type = r.oi("type");
            int qd = r.i("order_qudao");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : list("saleOrders")) {
                if (mine(o, r) && o.getIntValue("cdstate") == 1 && (type == null || o.getIntValue("state") == type)
                        && qudao(o, qd)) l.add(o);
            }
            return page(desc(l, "id"), r.i("page"), r.i("size"));
        });
        on("orderSubmit", r -> {
            JSONObject o = saleOrder(r);
            int type = r.i("type");
            // type 1 confirms with the order's own amount, type 2 rejects a pending (state 0)
            // order without moving money, and any other type fails.
            if (type == 1) {
                confirm(r.u, o, num(o.getString("bzmoney")));
            } else if (type == 2) {
                if (o.getIntValue("state") != 0) throw fail("订单状态错误");
                o.put("state", 2);
            } else {
                throw fail("参数错误: type");
            }
            return "操作成功";
        });
        on("orderSubmit_remind", r -> {
            // Confirms with the amount the user enters instead of the order's; confirm() writes it
            // over bzmoney and sets the commission from it. type is required but unused.
            double money = r.amount("truemoney");
            r.i("type");
            confirm(r.u, saleOrder(r), money);
            return "操作成功";
        });
        on("dsorderfail", r -> {
            JSONObject o = saleOrder(r);
            // Only a rejected order (state 2) can be flagged, and only once.
            if (o.getIntValue("state") != 2) throw fail("订单状态错误");
            if (o.getIntValue("applyunaccount") != 0) throw fail("已申请,请勿重复提交");
            o.put("applyunaccount", 1);
            return "申请成功";
        });
        on("usercanceldsorder", r -> {
            JSONObject o = saleOrder(r);
            // Needs a pending order that has timed out and is not set for automatic refund; it
            // then becomes state 2, the same as a rejection.
            if (o.getIntValue("state") != 0 || o.getIntValue("isovertime") != 1 || o.getIntValue("isautorefund") != 0) {
                throw fail("订单未超时,不能取消");
            }
            o.put("state", 2);
            return "取消成功";
        });

        // ---- purchase orders (daifu) ----
        on("getczorderlist", r -> {
            int money = r.i("money");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : list("czOrders")) {
                // Free orders (_uid 0) no larger than money: an order of 300 shows for money 300
                // but not for 299.
                if (o.getIntValue("_uid") == 0 && o.getDoubleValue("dfmoney") <= money) l.add(o);
            }
            return desc(l, "daifu_order_id");
        });
        on("userlockczorder", r -> {
            JSONObject o = czOrder(r);
            r.s("orderresulttype");
            // Taking an order sets its owner and orderstate 3; newCzOrder also starts orders at 3,
            // so 3 marks an order held but not yet submitted.
            if (o.getIntValue("_uid") != 0) throw fail("订单已被抢");
            o.put("_uid", r.u.getIntValue("id"));
            o.put("orderstate", 3);
            return "抢单成功";
        });
        on("submitCzOrder", r -> {
            JSONObject o = myCzOrder(r);
            String urls = r.s("urls");
            int bankid = r.i("bankid");
            if (o.getIntValue("orderstate") != 3) throw fail("订单状态错误");
            // bankid 0 means no card; any other id must be one of the user's payout cards.
            if (bankid != 0 && !mine(find(st, "txBanks", "id", bankid), r)) throw fail("银行卡不存在");
            o.put("orderstate", 0);
            o.put("_urls", urls);
            o.put("_bankid", bankid);
            // Submission alone credits the order amount to the balance as type 5 and moves the
            // order to orderstate 0.
            money(r.u, o.getDoubleValue("dfmoney"), 5, "代付订单 " + o.getString("dfptorderno"));
            return "提交成功";
        });
        on("cancelCzOrder", r -> {
            JSONObject o = myCzOrder(r);
            String remark = r.s("remark");
            // Only a held order (3) can be given back; its state stays 3, so once _uid is 0 it
            // shows again in getczorderlist and can be taken anew.
            if (o.getIntValue("orderstate") != 3) throw fail("订单状态错误");
            o.put("_uid", 0); // back to the free orders
            o.put("_remark", remark);
            return "取消成功";
        });
        on("myczOrderList", r -> {
            // A blank orderstate lists all of the user's purchase orders, unpaged.
            Integer state = r.oi("orderstate");
            return desc(myCz(r, state), "daifu_order_id");
        });
        on("selectMyCzOrder", r -> page(desc(myCz(r, r.i("orderstate")), "daifu_order_id"), r.i("page"), r.i("pageSize")));
        // The number of held orders (orderstate 3), sent as a string.
        on("selectCzCount", r -> String.valueOf(myCz(r, 3).size()));

        // ---- bank cards and receiving codes ----
        on("getBankList", r -> slice(desc(mineOf("txBanks", r), "id"), r.i("page"), r.i("pageSize")));
        on("getBankList_sk", r -> desc(mineOf("skBanks", r), "id"));
        // Payout cards split by isopen: 1 for enabled cards, 0 for disabled ones.
        on("dfbanklist", r -> cards(r, 1));
        on("disableDFbanklist", r -> cards(r, 0));
        on("getBankType", r -> list("bankTypes"));
        on("getProvincialList", r -> list("provinces"));
        on("addBank", r -> {
            String name = r.s("name"), card = r.s("bankCode"), site = r.s("banksite");
            int prov = r.i("provincialId");
            // bankid is compared as text by find(), so "3" matches a stored number 3.
            JSONObject type = find(st, "bankTypes", "id", r.s("bankid"));
            zj(r, "zjpwd");
            if (type == null) throw fail("银行不存在");
            if (find(st, "provinces", "id", prov) == null) throw fail("省份不存在");
            // The duplicate check is per user only, so another user may add the same card number.
            for (JSONObject b : mineOf("txBanks", r)) if (card.equals(b.getString("bankcard"))) throw fail("银行卡已存在");
            // Payout cards start open (isopen 1); the card number is stored as both qkcode and
            // bankcard.
            list("txBanks").add(card(r, type.getString("name"), name, card, site, prov, "0").fluentPut("isopen", 1));
            return "添加成功";
        });
        on("addBank_sk", r -> {
            String name = r.s("name"), card = r.s("bankCode"), site = r.s("banksite");
            int prov = r.i("provincialId"), big = r.i("isBigSmall");
            // A blank limit stores "0"; any other must be a plain decimal such as 500 or 500.5, so
            // "-1" or "5e3" fail.
            String limit = r.o("limitamount").isEmpty() ? "0" : r.o("limitamount");
            JSONObject type = find(st, "bankTypes", "id", r.i("bankid"));
            if (type == null) throw fail("银行不存在");
            if (find(st, "provinces", "id", prov) == null) throw fail("省份不存在");
            if (!limit.matches("\\d+(\\.\\d+)?")) throw fail("限额错误");
            for (JSONObject b : mineOf("skBanks", r)) if (card.equals(b.getString("bankcard"))) throw fail("银行卡已存在");
            // Receiving cards start closed (isopen 0) but enabled, so switchBank can open them
            // straight away.
            list("skBanks").add(card(r, type.getString("name"), name, card, site, prov, limit).fluentPut("isopen", 0).fluentPut("isbigsmall", big));
            return "添加成功";
        });
        on("deleteBank", r -> {
            JSONObject b = find(st, "txBanks", "id", r.s("id"));
            // The fund password is checked before ownership, so a wrong password fails even for a
            // card the user does not own.
            zj(r, "zjpwd");
            if (!mine(b, r)) throw fail("银行卡不存在");
            list("txBanks").remove(b);
            return "删除成功";
        });
        on("deleteBank_sk", r -> {
            // Unlike deleteBank, the id must be an integer and no fund password is asked for.
            JSONObject b = find(st, "skBanks", "id", r.i("id"));
            if (!mine(b, r)) throw fail("银行卡不存在");
            list("skBanks").remove(b);
            return "删除成功";
        });
        on("switchBank", r -> {
            JSONObject b = find(st, "skBanks", "id", r.i("bankid"));
            int open = r.i("isopen");
            if (!mine(b, r)) throw fail("银行卡不存在");
            if (open != 0 && open != 1) throw fail("参数错误: isopen");
            // isenable must be 1; card() always sets it, so only cards already in the seed state
            // can be refused here.
            if (b.getIntValue("isenable") != 1) throw fail("银行卡未审核通过");
            b.put("isopen", open);
            return open == 1 ? "已启用" : "已停用";
        });
        on("codeList", r -> desc(mineOf("codes", r), "id"));
        on("upQrCode", r -> {
            int type = r.i("type");
            String account = r.s("account"), nick = r.s("nickName"), real = r.s("realName"), qrcode = r.s("qrcode");
            String limit = r.o("limitamount").isEmpty() ? "0" : r.o("limitamount");
            // Only QR types 2, 3, 5 and 6 are accepted, and the same account under the same type
            // cannot be added twice by one user.
            if (type != 2 && type != 3 && type != 5 && type != 6) throw fail("二维码类型错误");
            if (!limit.matches("\\d+(\\.\\d+)?")) throw fail("限额错误");
            for (JSONObject c : mineOf("codes", r)) {
                if (c.getIntValue("qrcode_type") == type && account.equals(c.getString("qrcodename"))) throw fail("该收款码已存在");
            }
            JSONObject c = new JSONObject(true);
            c.put("id", ++seq);
            c.put("_uid", r.u.getIntValue("id"));
            c.put("qrcode_type", type);
            c.put("qrcodename", account);
            c.put("qrcodenick", nick);
            c.put("realname", real);
            // pid takes the optional id field as text, "" when it is absent.
            c.put("pid", r.o("id"));
            c.put("qrcode", qrcode);
            c.put("limitamount", limit);
            c.put("todaymoney", "0.00");
            c.put("is_enable", 1);
            c.put("is_lock", 1);
            list("codes").add(c);
            return "上传成功";
        });
        on("getAliKey", r -> {
            r.s("data");
            // A fresh 32-character hex target_id goes into each reply; data is required but not
            // read.
            return "apiname=com.alipay.account.auth&app_id=2021000000000000&biz_type=openservice&pid=2088000000000000"
                    + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + UUID.randomUUID().toString().replace("-", "")
                    + "&auth_type=AUTHACCOUNT&sign_type=RSA2";
        });
        // upLoadFile2 sends the URL inside the envelope, upLoadFile3 sends it as the bare body
        // through Raw.
        on("upLoadFile2", r -> store(r));
        on("upLoadFile3", r -> new Raw(store(r)));

        // ---- recharge ----
        on("getRecharge", r -> list("platformBanks"));
        on("recharge", r -> {
            double money = r.amount("money");
            // bankid is matched as text against the platform cards.
            JSONObject pb = find(st, "platformBanks", "id", r.s("bankid"));
            String payer = r.s("banknumber");
            if (pb == null) throw fail("银行卡不存在");
            recharge(r, money, pb, payer);
            return "提交成功";
        });
        on("recharge_k", r -> {
            double money = r.amount("money");
            String payer = r.s("qkname");
            List<JSONObject> banks = list("platformBanks");
            // Platform cards are taken in turn by the count of recharge records: with 3 cards and
            // 7 records, index 1 is used; an empty card list throws ArithmeticException from % 0.
            JSONObject pb = banks.get(list("rechargeRecords").size() % banks.size());
            JSONObject d = new JSONObject(true);
            d.put("orderid", recharge(r, money, pb, payer).getIntValue("id"));
            d.put("skbankname", pb.getString("bank"));
            d.put("skbankaddress", pb.getString("banksite"));
            d.put("skcard", pb.getString("qkcode"));
            d.put("skname", pb.getString("qkname"));
            d.put("money", m(money));
            d.put("payername", payer);
            return d;
        });
        on("cancelCz", r -> {
            JSONObject o = find(st, "rechargeRecords", "id", r.i("orderid"));
            if (!mine(o, r)) throw fail("订单不存在");
            // Only a waiting recharge (state 0) can be cancelled; the cancel mark is appended to
            // its note.
            if (o.getIntValue("state") != 0) throw fail("订单状态错误");
            o.put("state", 2);
            o.put("dfremark", o.getString("dfremark") + "/已取消");
            return "取消成功";
        });
        on("rechargeRecord", r -> {
            int type = r.i("type");
            List<JSONObject> l = inRange(mineOf("rechargeRecords", r), r);
            // Only rows of the requested _type stay; recharge() always writes _type 1, so other
            // types come only from the seed state.
            l.removeIf(o -> o.getIntValue("_type") != type);
            return page(desc(l, "id"), r.i("page"), r.i("pageSize"));
        });
        on("virtualcurrencylist", r -> list("currencies"));
        // Unpaged lists filtered by their parent's id.
        on("getchainlist", r -> where("chains", "currencyid", r.i("currencyid")));
        on("syswalletlist", r -> where("wallets", "chainid", r.i("chainid")));
        on("virtualrecharge", r -> {
            double money = r.amount("money");
            JSONObject cur = find(st, "currencies", "id", r.i("currencyid"));
            JSONObject w = find(st, "wallets", "id", r.i("walletid"));
            if (cur == null) throw fail("币种不存在");
            JSONObject chain = w == null ? null : find(st, "chains", "id", w.getIntValue("chainid"));
            // The wallet must sit on a chain of the chosen currency; a missing wallet and a
            // missing chain fail the same way.
            if (chain == null || chain.getIntValue("currencyid") != cur.getIntValue("id")) throw fail("钱包地址不存在");
            JSONObject o = new JSONObject(true);
            int id = ++seq;
            o.put("id", id);
            o.put("_uid", r.u.getIntValue("id"));
            o.put("state", 0);
            o.put("addtime", now());
            o.put("code", "VR" + stamp() + id);
            o.put("currencyname", cur.getString("name"));
            o.put("currencyothername", cur.getString("name") + "-" + chain.getString("name"));
            o.put("walletname", w.getString("name"));
            o.put("address", w.getString("address"));
            // money keeps the text as sent, while realmoney is converted at the currency's rate:
            // 100 at rate 7.1 gives "710.00". Nothing is credited here; the record is saved at
            // state 0.
            o.put("money", r.s("money"));
            o.put("rate", cur.getDoubleValue("rate"));
            o.put("realmoney", m(money * cur.getDoubleValue("rate")));
            list("virtualOrders").add(o);
            return o;
        });
        on("virtualrechargelist", r -> page(desc(mineOf("virtualOrders", r), "id"), r.i("page"), r.i("pageSize")));

        // ---- money: bond, withdrawal ----
        on("toBond", r -> toBond(r));
        on("toBond2", r -> toBond(r));
        on("toBalance", r -> toBalance(r));
        on("toBalance2", r -> toBalance(r));
        on("submitCash", r -> {
            // The card id is matched as text and must be one of the user's cards; the fund
            // password is checked before ownership.
            JSONObject b = find(st, "txBanks", "id", r.s("bankid"));
            double money = r.amount("money");
            zj(r, "zjpwd");
            if (!mine(b, r)) throw fail("银行卡不存在");
            return cash(r, money, b.getString("bank"), b.getString("bankcard"), b.getString("name"));
        });
        // Takes the card details as typed instead of a saved card; banksite is required but not
        // used.
        on("submitCash2", r -> {
            double money = r.amount("money");
            String bank = r.s("bankname"), card = r.s("bankcard"), name = r.s("qkname");
            r.s("banksite");
            zj(r, "zjpwd");
            return cash(r, money, bank, card, name);
        });
        on("cashMoneyList", r -> page(desc(inRange(mineOf("cashRecords", r), r), "id"), r.i("page"), r.i("pageSize")));
        on("zhangbianList", r -> {
            String typeid = r.o("typeid"), name = r.o("name");
            JSONObject who = r.u;
            if (!name.isEmpty()) {
                who = null; // a sub-agent's rows
                // Only direct sub-agents are searched, by login name or display name; the last
                // match wins, and no match leaves who null so the page is empty.
                for (JSONObject c : children(r.u)) if (name.equals(c.getString("loginname")) || name.equals(c.getString("name"))) who = c;
            }
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject z : inRange(list("zhangbian"), r)) {
                if (who != null && z.getIntValue("_uid") == who.getIntValue("id")
                        && (typeid.isEmpty() || "0".equals(typeid) || typeid.equals(z.getString("moneytype")))) l.add(z);
            }
            return page(desc(l, "id"), r.i("page"), r.i("pageSize"));
        });

        // ---- team and rates ----
        on("teamList", r -> {
            Long from = time(r.o("starttime"), false), to = time(r.o("endtime"), true);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : children(r.u)) {
                double total = 0, profit = 0;
                for (JSONObject cr : rates(c)) {
                    int q = cr.getIntValue("zyqdid");
                    double t = sales(c, q, from, to);
                    total += t;
                    // The agent earns the gap between its own rate and the child's on each
                    // channel: child sales of 1000 at agent rate 3 and child rate 2.5 give 5.00.
                    profit += t * (rate(r.u, q) - cr.getDoubleValue("feilv")) / 100;
                }
                JSONObject d = new JSONObject(true);
                d.put("id", c.getIntValue("id"));
                d.put("loginname", c.getString("loginname"));
                d.put("profit", m(profit));
                d.put("totalmoney", m(total));
                d.put("fandian_wx", rate(c, 1));
                d.put("zfbzkfl", rate(c, 9));
                d.put("fandian_zk", rate(c, 2));
                l.add(d);
            }
            // Rows come in the order the children appear in the users list, unsorted.
            return page(l, r.i("page"), r.i("pageSize"));
        });
        on("teamList_k", r -> {
            Long from = time(r.o("starttime"), false), to = time(r.o("endtime"), true);
            String name = r.o("name");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : children(r.u)) {
                // name is matched as a substring of the login name or the display name.
                if (!name.isEmpty() && !c.getString("loginname").contains(name) && !c.getString("name").contains(name)) continue;
                double total = 0, yongjin = 0;
                JSONArray childlist = new JSONArray();
                for (JSONObject cr : rates(c)) {
                    int q = cr.getIntValue("zyqdid");
                    double t = sales(c, q, from, to), father = rate(r.u, q), fv = cr.getDoubleValue("feilv");
                    JSONObject f = new JSONObject(true);
                    f.put("id", rateId(c, q));
                    f.put("userid", c.getIntValue("id"));
                    f.put("zyqdid", q);
                    f.put("qudaoname", channel(q));
                    f.put("feilv", fv);
                    f.put("fatherfeilv", father);
                    // Rounded to three decimals, so a gap that comes out as 0.30000000000000004 is
                    // sent as 0.3.
                    f.put("feilvcha", Math.round((father - fv) * 1000) / 1000.0);
                    f.put("totalmoney", m(t));
                    f.put("yongjin", m(t * (father - fv) / 100));
                    childlist.add(f);
                    total += t;
                    // The total adds unrounded per-channel amounts and is rounded once, so it can
                    // differ by a cent from the sum of the rounded rows.
                    yongjin += t * (father - fv) / 100;
                }
                JSONObject d = new JSONObject(true);
                d.put("id", c.getIntValue("id"));
                d.put("userid", c.getIntValue("id"));
                d.put("loginname", c.getString("loginname"));
                d.put("name", c.getString("name"));
                d.put("phoneno", c.getString("phone"));
                d.put("totalmoney", m(total));
                d.put("yongjin", m(yongjin));
                d.put("childlist", childlist);
                l.add(d);
            }
            return page(l, r.i("page"), r.i("pageSize"));
        });
        on("changeFv", r -> {
            JSONObject c = child(r, r.s("childid"));
            // All three rates are parsed and checked before any is stored, so one bad value
            // changes none. A channel the child has no rate row for stays without one, as
            // setRate's false is ignored.
            double wx = fv(r, "wxfv", 1), zfb = fv(r, "zfbfv", 9), bank = fv(r, "bankfv", 2);
            setRate(c, 1, wx);
            setRate(c, 9, zfb);
            setRate(c, 2, bank);
            return "修改成功";
        });
        on("changeFv_k", r -> {
            JSONObject c = child(r, r.s("userid"));
            int q = r.i("zyqdid");
            double v = fv(r, "feilv_user", q);
            // The id must equal rateId, user id × 100 + channel: user 10005 on channel 9 needs id
            // 1000509. fv() has already checked the rate by then.
            if (!r.s("id").equals(String.valueOf(rateId(c, q))) || !setRate(c, q, v)) throw fail("费率记录不存在");
            return "修改成功";
        });
        on("myfvinfo", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject cr : rates(r.u)) {
                JSONObject d = new JSONObject(true);
                d.put("zyqdid", cr.getIntValue("zyqdid"));
                d.put("zyqdname", channel(cr.getIntValue("zyqdid")));
                d.put("feilv_user", cr.getDoubleValue("feilv"));
                // Every row repeats the same two config tips.
                d.put("dayadditionTip", st.getJSONObject("config").getString("dayadditionTip"));
                d.put("nightadditionTip", st.getJSONObject("config").getString("nightadditionTip"));
                a.add(d);
            }
            return a;
        });
        // The two tips joined by a newline.
        on("selectFeilvAddition", r -> st.getJSONObject("config").getString("dayadditionTip") + "\n"
                + st.getJSONObject("config").getString("nightadditionTip"));

        // ---- messages and activities ----
        on("msgList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : desc(list("messages"), "id")) {
                // Each message is cloned so the per-user state (1 read, 0 unread) is not written
                // into the shared message.
                l.add(m.clone().fluentPut("state", arr(r.u, "_read").contains(m.getIntValue("id")) ? 1 : 0));
            }
            return page(l, r.i("page"), r.i("pageSize"));
        });
        on("setMsgRead", r -> {
            int id = r.i("msgid");
            if (find(st, "messages", "id", id) == null) throw fail("消息不存在");
            // Adding only when absent keeps _read free of duplicates; arr() creates the list on
            // first use.
            if (!arr(r.u, "_read").contains(id)) arr(r.u, "_read").add(id);
            return "";
        });
        on("activitylist", r -> {
            // now is required, but text that parses as no known date leaves null and the current
            // time is used.
            Long now = time(r.s("now"), false);
            long t = now == null ? System.currentTimeMillis() : now;
            int type = r.i("type");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : list("activities")) {
                // type 1 keeps only activities running at that time, any other type lists them
                // all; a missing start or end date leaves that side open.
                if (type != 1 || in(t, time(a.getString("starttime"), false), time(a.getString("endtime"), true))) l.add(a);
            }
            return page(desc(l, "id"), r.i("page"), r.i("psize"));
        });
        on("activityNowReceive", r -> {
            JSONObject a = activity(r, "activityid");
            JSONObject d = new JSONObject(true);
            d.put("activityid", a.getIntValue("id"));
            d.put("title", a.getString("title"));
            d.put("money", a.getString("reward"));
            d.put("ordercount", todayCount(r.u));
            d.put("minorders", a.getIntValue("minorders"));
            d.put("received", arr(r.u, "_received").contains(a.getIntValue("id")) ? 1 : 0);
            return d;
        });
        on("receivereward", r -> {
            JSONObject a = activity(r, "activityId");
            // Checks in order that the activity is running now, has not been claimed, and that
            // today's confirmed orders reach minorders; only then is the claim recorded and the
            // reward credited as type 8.
            if (!in(System.currentTimeMillis(), time(a.getString("starttime"), false), time(a.getString("endtime"), true))) throw fail("活动已结束");
            if (arr(r.u, "_received").contains(a.getIntValue("id"))) throw fail("已领取过该奖励");
            if (todayCount(r.u) < a.getIntValue("minorders")) throw fail("未达到领取条件");
            arr(r.u, "_received").add(a.getIntValue("id"));
            money(r.u, num(a.getString("reward")), 8, "活动奖励 " + a.getString("title"));
            return "领取成功";
        });
    }

    /**
     * A second registration for the same path replaces the first.
     */
    private void on(String path, Handler h) {
        handlers.put(path, h);
    }

    // ---- used by BackendServer's Java API ----

    String newToken(JSONObject u) {
        // Each call adds a token, so earlier tokens of the user stay in srv.tokens.
        String t = UUID.randomUUID().toString().replace("-", "");
        srv.tokens.put(t, u.getIntValue("id"));
        return t;
    }

    JSONObject newSaleOrder(JSONObject u, double money, int qd) {
        JSONObject o = new JSONObject(true);
        int id = ++seq;
        o.put("id", id);
        o.put("_uid", u.getIntValue("id"));
        o.put("qudao_type", qd);
        // Channel to QR type: 9 gives 3, 2 or 19 give 4, 11 gives 6, any other channel gives 2.
        o.put("qrcode_type", qd == 9 ? 3 : qd == 2 || qd == 19 ? 4 : qd == 11 ? 6 : 2);
        o.put("bzmoney", m(money));
        // The payer name ends in id % 100, so id 10023 gives suffix 23.
        o.put("payername", "付款人" + id % 100);
        o.put("ptorder", "P" + stamp() + id);
        o.put("remark", "订单" + id);
        o.put("subagentName", u.getString("loginname"));
        // handletime is set at creation and confirm() does not change it, so statinfo's today
        // figures go by when an order was made.
        o.put("handletime", System.currentTimeMillis());
        o.put("state", 0);
        o.put("cdstate", 0);
        o.put("urgeremark", "");
        o.put("fuyanstr", "");
        o.put("isautorefund", 0);
        o.put("isovertime", 0);
        o.put("applyunaccount", 0);
        o.put("handle", false);
        // An estimate at the current rate; confirm() computes the commission again from the
        // confirmed amount.
        o.put("user_poundagemoney", m(money * rate(u, qd) / 100));
        list("saleOrders").add(o);
        return o;
    }

    JSONObject newCzOrder(double money) {
        JSONObject o = new JSONObject(true);
        int id = ++seq;
        List<JSONObject> types = list("bankTypes");
        o.put("daifu_order_id", id);
        o.put("_uid", 0);
        o.put("dfptorderno", "DF" + stamp() + id);
        o.put("dfbankprople", "收款人" + id % 100);
        // The bank type is chosen by id modulo the type count: id 10007 with 5 types takes index
        // 2. An empty bankTypes list throws ArithmeticException.
        o.put("dfbanktypename", types.get(id % types.size()).getString("name"));
        o.put("dfbankaddress", "深圳分行营业部");
        // Appends 10000000 + id, so id 10007 gives 6222020010010007.
        o.put("dfbankcardno", "62220200" + (10000000 + id));
        o.put("dfmoney", money);
        o.put("addtime", now());
        o.put("orderstate", 3);
        o.put("orderResultType", "1");
        // server-side automatic purchase (dfauto): the first agent whose amount covers it gets it
        for (JSONObject u : list("users")) {
            // Ties go to the first user in list order; the order keeps orderstate 3, the same as
            // one taken through userlockczorder.
            if (u.getIntValue("dfautomoney") >= money) {
                o.put("_uid", u.getIntValue("id"));
                break;
            }
        }
        list("czOrders").add(o);
        return o;
    }

    // ---- state helpers ----

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<JSONObject> list(String name) {
        // A missing list is created and stored in st, so adds through the returned list persist.
        JSONArray a = st.getJSONArray(name);
        if (a == null) st.put(name, a = new JSONArray());
        return (List) a;
    }

    static JSONObject find(JSONObject st, String list, String key, Object val) {
        JSONArray a = st.getJSONArray(list);
        for (int i = 0; a != null && i < a.size(); i++) {
            // Compares string forms, so 3, "3" and 3L all match; a missing field reads as "null".
            // The first match is returned.
            if (String.valueOf(a.getJSONObject(i).get(key)).equals(String.valueOf(val))) return a.getJSONObject(i);
        }
        return null;
    }

    private List<JSONObject> where(String list, String key, int val) {
        List<JSONObject> l = new ArrayList<>();
        // A missing key reads as 0, so where(list, key, 0) also picks rows without the key.
        for (JSONObject o : list(list)) if (o.getIntValue(key) == val) l.add(o);
        return l;
    }

    private JSONObject userByAccount(String account) {
        JSONObject u = find(st, "users", "loginname", account);
        // Login name first, then phone: if one user's login name equals another's phone, the login
        // name wins.
        return u != null ? u : find(st, "users", "phone", account);
    }

    private static boolean mine(JSONObject o, Req r) {
        // Null-safe, so handlers use one check for both a missing record and one owned by someone
        // else.
        return o != null && o.getIntValue("_uid") == r.u.getIntValue("id");
    }

    private List<JSONObject> mineOf(String list, Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : list(list)) if (mine(o, r)) l.add(o);
        return l;
    }

    private List<JSONObject> children(JSONObject u) {
        // Direct sub-agents only; their own children are not included.
        return where("users", "_parent", u.getIntValue("id"));
    }

    private JSONObject child(Req r, String id) {
        JSONObject c = find(st, "users", "id", id);
        // The id is matched as text; any user whose _parent is not the caller fails as unknown.
        if (c == null || c.getIntValue("_parent") != r.u.getIntValue("id")) throw fail("下级代理不存在");
        return c;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<JSONObject> rates(JSONObject u) {
        JSONArray a = u.getJSONArray("_rates");
        // The live _rates array, so setRate's puts change the user; a user without _rates gets a
        // fresh empty list that is not stored.
        return a == null ? new ArrayList<>() : (List) a;
    }

    private static double rate(JSONObject u, int qd) {
        for (JSONObject r : rates(u)) if (r.getIntValue("zyqdid") == qd) return r.getDoubleValue("feilv");
        // A channel missing from _rates counts as rate 0, which also makes fv() refuse any value
        // above 0 for it.
        return 0;
    }

    private static boolean setRate(JSONObject u, int qd, double v) {
        for (JSONObject r : rates(u)) {
            if (r.getIntValue("zyqdid") == qd) {
                r.put("feilv", v);
                return true;
            }
        }
        return false;
    }

    private static int rateId(JSONObject u, int qd) {
        return u.getIntValue("id") * 100 + qd;
    }

    /** A new rate for a sub-agent's channel: a number from 0 up to the agent's own rate. */
    private static double fv(Req r, String key, int qd) {
        double v;
        try {
            v = Double.parseDouble(r.s(key));
        } catch (NumberFormatException e) {
            throw fail("费率格式错误");
        }
        // With an own rate of 2.5, 2.5 passes and 2.6 fails; negative values fail too.
        if (v < 0 || v > rate(r.u, qd)) throw fail("费率不能高于自己的费率");
        return v;
    }

    /** The order filter of the list screens: 0 all, 2 网银 also covers channel 19. */
    private static boolean qudao(JSONObject o, int qd) {
        int t = o.getIntValue("qudao_type");
        // qd 2 matches channels 2 and 19, while qd 19 matches only 19.
        return qd == 0 || t == qd || qd == 2 && t == 19;
    }

    private String channel(int qd) {
        JSONObject c = find(st, "channels", "id", qd);
        // Falls back to a generated name with the channel number when the channel is not in the
        // list.
        return c == null ? "通道" + qd : c.getString("name");
    }

    /** Confirmed sale amount of the user on one channel within the time range. */
    private double sales(JSONObject u, int qd, Long from, Long to) {
        double t = 0;
        for (JSONObject o : list("saleOrders")) {
            if (o.getIntValue("_uid") == u.getIntValue("id") && o.getIntValue("state") == 1 && o.getIntValue("qudao_type") == qd
                    && in(o.getLongValue("handletime"), from, to)) t += num(o.getString("bzmoney"));
        }
        return t;
    }

    private int todayCount(JSONObject u) {
        int n = 0;
        for (JSONObject o : list("saleOrders")) {
            // Confirmed orders of the user made since local midnight.
            if (o.getIntValue("_uid") == u.getIntValue("id") && o.getIntValue("state") == 1 && o.getLongValue("handletime") >= today()) n++;
        }
        return n;
    }

    private static JSONArray arr(JSONObject u, String key) {
        JSONArray a = u.getJSONArray(key);
        // Created and stored on the user when missing, so adds through it persist.
        if (a == null) u.put(key, a = new JSONArray());
        return a;
    }

    private JSONObject saleOrder(Req r) {
        // The id must parse as an integer, and an order owned by another user fails the same way
        // as a missing one.
        JSONObject o = find(st, "saleOrders", "id", r.i("id"));
        if (!mine(o, r)) throw fail("订单不存在");
        return o;
    }

    private JSONObject czOrder(Req r) {
        JSONObject o = find(st, "czOrders", "daifu_order_id", r.i("orderid"));
        // orderid and orderno must name the same order.
        if (o == null || !o.getString("dfptorderno").equals(r.s("orderno"))) throw fail("订单不存在");
        return o;
    }

    private JSONObject myCzOrder(Req r) {
        JSONObject o = czOrder(r);
        // orderresulttype is required but not used.
        r.s("orderresulttype");
        if (!mine(o, r)) throw fail("订单不存在");
        return o;
    }

    private List<JSONObject> myCz(Req r, Integer state) {
        List<JSONObject> l = mineOf("czOrders", r);
        // A null state keeps every order; otherwise orderstate must equal it.
        if (state != null) l.removeIf(o -> o.getIntValue("orderstate") != state);
        return l;
    }

    private List<JSONObject> cards(Req r, int open) {
        List<JSONObject> l = mineOf("txBanks", r);
        l.removeIf(b -> b.getIntValue("isopen") != open);
        return l;
    }

    private JSONObject card(Req r, String bank, String name, String card, String site, int prov, String limit) {
        JSONObject b = new JSONObject(true);
        b.put("id", ++seq);
        b.put("_uid", r.u.getIntValue("id"));
        b.put("bank", bank);
        b.put("qkcode", card);
        b.put("bankcard", card);
        b.put("name", name);
        b.put("banksite", site);
        b.put("provincialid", prov);
        b.put("limitamount", limit);
        b.put("todaymoney", "0.00");
        b.put("isenable", 1);
        return b;
    }

    private JSONObject activity(Req r, String key) {
        JSONObject a = find(st, "activities", "id", r.i(key));
        if (a == null) throw fail("活动不存在");
        return a;
    }

    private Object version(Req r) {
        // Cloned so the stored appurl stays relative and base is prefixed only in the reply.
        JSONObject v = st.getJSONObject("version").clone();
        v.put("appurl", r.base + v.getString("appurl"));
        return v;
    }

    // ---- money ----

    /** Changes the balance and writes a balance-change row. */
    private void money(JSONObject u, double delta, int type, String remark) {
        double old = num(u.getString("balance"));
        // Each amount is rounded by m(): old 10.00 with delta -3.333 stores a balance of 6.67 and
        // a row money of -3.33. Callers check for cover before a debit.
        u.put("balance", m(old + delta));
        JSONObject z = new JSONObject(true);
        z.put("id", ++seq);
        z.put("_uid", u.getIntValue("id"));
        z.put("moneytype", type);
        z.put("addtime", now());
        z.put("remark", remark);
        z.put("oldmoney", m(old));
        z.put("money", m(delta));
        z.put("newmoney", m(old + delta));
        list("zhangbian").add(z);
    }

    private static void zj(Req r, String key) {
        // A user without a fund password fails every check, since s() never returns null.
        if (!r.s(key).equals(r.u.getString("_zjpwd"))) throw fail("资金密码错误");
    }

    /** Confirms a sale order: the amount leaves the balance, the commission comes in. */
    private void confirm(JSONObject u, JSONObject o, double amount) {
        // Only a confirmed order (state 1) is refused, so a rejected one can still be confirmed.
        if (o.getIntValue("state") == 1) throw fail("订单已完成");
        // The balance must cover the full amount before the commission is added: balance 100,
        // amount 100 at rate 2 passes and ends at 2.00.
        if (num(u.getString("balance")) < amount) throw fail("余额不足");
        double fee = amount * rate(u, o.getIntValue("qudao_type")) / 100;
        o.put("bzmoney", m(amount));
        o.put("state", 1);
        o.put("handle", true);
        o.put("user_poundagemoney", m(fee));
        money(u, -amount, 3, "订单确认 " + o.getString("ptorder"));
        money(u, fee, 4, "订单佣金 " + o.getString("ptorder"));
    }

    private String vip(JSONObject u) {
        if (u.getIntValue("isvip") == 1) throw fail("已经是VIP");
        // A missing vipprice reads as 0, which makes the upgrade free.
        double price = st.getJSONObject("config").getDoubleValue("vipprice");
        if (num(u.getString("balance")) < price) throw fail("余额不足");
        money(u, -price, 8, "升级VIP");
        u.put("isvip", 1);
        return "升级成功";
    }

    private Object toBond(Req r) {
        double money = r.amount("money");
        // Here the field named pwd holds the fund password.
        zj(r, "pwd");
        if (num(r.u.getString("balance")) < money) throw fail("余额不足");
        money(r.u, -money, 6, "转入保证金");
        // Only the balance side writes a balance-change row; the bond is updated directly.
        r.u.put("bond", m(num(r.u.getString("bond")) + money));
        return "操作成功";
    }

    private Object toBalance(Req r) {
        double money = r.amount("money");
        zj(r, "pwd");
        double bond = num(r.u.getString("bond"));
        if (bond < money) throw fail("保证金不足");
        r.u.put("bond", m(bond - money));
        money(r.u, money, 7, "保证金转出");
        return "操作成功";
    }

    private Object cash(Req r, double money, String bank, String card, String name) {
        double fee = st.getJSONObject("config").getDoubleValue("cashfee");
        // The fee comes out of the amount: 100 with fee 2 debits 100 and records 98 to be paid
        // out; an amount of 2 or less fails.
        if (money <= fee) throw fail("提现金额必须大于手续费" + m(fee) + "元");
        if (num(r.u.getString("balance")) < money) throw fail("余额不足");
        money(r.u, -money, 2, "提现到 " + bank);
        JSONObject c = new JSONObject(true);
        c.put("id", ++seq);
        c.put("_uid", r.u.getIntValue("id"));
        c.put("state", 0);
        c.put("addtime", now());
        c.put("money", m(money - fee)); // without the fee: the app shows money + sxfmoney as the total
        c.put("sxfmoney", m(fee));
        c.put("truemoney", m(money - fee));
        c.put("bank", bank);
        c.put("qkcode", card);
        c.put("qkname", name);
        list("cashRecords").add(c);
        return "提交成功";
    }

    private JSONObject recharge(Req r, double money, JSONObject pb, String payer) {
        JSONObject o = new JSONObject(true);
        int id = ++seq;
        o.put("id", id);
        o.put("_uid", r.u.getIntValue("id"));
        // Always _type 1 at state 0; the balance is not changed here.
        o.put("_type", 1);
        o.put("state", 0);
        o.put("addtime", now());
        o.put("code", "CZ" + stamp() + id);
        o.put("money", m(money));
        o.put("dfremark", "收款银行:" + pb.getString("bank") + "/收款人:" + pb.getString("qkname") + "/付款人:" + payer);
        list("rechargeRecords").add(o);
        return o;
    }

    /** Stores the uploaded file and answers its URL on this server. */
    private String store(Req r) {
        if (r.file == null || !"file".equals(r.fileField)) throw fail("缺少参数: file");
        // Only letters, digits, dot, underscore and dash of the last path part are kept, after a
        // new id: "../my pic.png" becomes "10012_my_pic.png" when seq was 10011.
        String name = ++seq + "_" + new File(r.fileName).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.write(new File(srv.files, name).toPath(), r.file);
        } catch (IOException e) {
            throw fail("上传失败");
        }
        return r.base + "files/" + name;
    }

    // ---- small helpers ----

    static Fail fail(String msg) {
        return new Fail("1", msg);
    }

    static double num(String s) {
        // Catches RuntimeException, so a null (NullPointerException) and bad text
        // (NumberFormatException) both give 0.
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String m(double d) {
        // Rounds to cents with Math.round, so 12.3456 gives "12.35"; Locale.ROOT keeps a dot as
        // the decimal mark whatever the default locale.
        return String.format(Locale.ROOT, "%.2f", Math.round(d * 100) / 100.0 + 0.0);
    }

    private static String now() {
        // Local time in the default time zone; time() reads it back with the first pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Midnight at the start of today in the default time zone.
        return c.getTimeInMillis();
    }

    /** Parses the date forms the app sends; an end bound takes in the whole of its last day, minute or second. */
    static Long time(String s, boolean end) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd", "yyMMdd"}) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(s, pos);
            // End bounds add the rest of the unit: a date-only pattern adds 86399999 ms, a minute
            // pattern 59999, a seconds pattern 999. Strict parsing and the whole-text check keep a
            // shorter pattern from taking the front of a longer text.
            if (d != null && pos.getIndex() == s.length()) return d.getTime() + (!end ? 0 : p.indexOf('H') < 0 ? 86400000L - 1 : p.indexOf('s') < 0 ? 59999 : 999);
        }
        return null;
    }

    private static boolean in(long t, Long from, Long to) {
        // Both bounds are inclusive, and a null bound leaves that side open.
        return (from == null || t >= from) && (to == null || t <= to);
    }

    /** Rows whose addtime lies between the request's starttime and endtime. */
    private List<JSONObject> inRange(List<JSONObject> l, Req r) {
        Long from = time(r.o("starttime"), false), to = time(r.o("endtime"), true);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : l) {
            Long t = time(o.getString("addtime"), false);
            // Rows with no addtime, or one that does not parse, are always kept.
            if (t == null || in(t, from, to)) out.add(o);
        }
        return out;
    }

    private static List<JSONObject> desc(List<JSONObject> l, String key) {
        List<JSONObject> c = new ArrayList<>(l);
        // Sorts a copy by descending int key; a missing key counts as 0 and so sorts after
        // positive ids.
        c.sort((a, b) -> b.getIntValue(key) - a.getIntValue(key));
        return c;
    }

    /** One page (page counts from 1; 0 is read as 1). */
    private static List<JSONObject> slice(List<JSONObject> l, int page, int size) {
        // Page 3 of size 10 starts at index 20, and a start past the end gives an empty page.
        int from = (Math.max(page, 1) - 1) * size;
        // A size of 0 or below returns the whole list itself, not a copy.
        if (size <= 0) return l;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** A page for BaseObservers: {"data":[...]}. */
    private static JSONObject page(List<JSONObject> l, int page, int size) {
        return new JSONObject().fluentPut("data", slice(l, page, size));
    }
}

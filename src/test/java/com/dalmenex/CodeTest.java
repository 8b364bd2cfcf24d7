/*
 * Covers the two QR-code forms and the recharge form as user demo. pickImage answers the image
 * picker with a PNG written by qrImage; AddCodeAct then sends the QR text decoded from it, while
 * AddCodeAct_K first uploads the file and sends its path. Several tests swap the io scheduler
 * through RxJavaPlugins for a single step, running it in place with trampoline or holding it with
 * holdIo, and each one clears the handler in a finally block so later io work is unaffected.
 * Results are checked in the backend's codes and rechargeRecords lists.
 */
package com.dalmenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmenex.ui.AddCodeAct;
import com.dalmenex.ui.AddCodeAct_K;
import com.dalmenex.ui.CodeListAct;
import com.dalmenex.ui.RechargeAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.dalmenex.RechargeTest.lastToast;
import static com.dalmenex.RechargeTest.pick;
import static com.dalmenex.RechargeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CodeTest extends AppTestBase {

    @Before
    public void login() {
        loginAs("demo");
    }

    @Test
    public void addCodeUploadsTheDecodedQrAndTheListShowsIt() throws Exception {
        AddCodeAct act = start(AddCodeAct.class);
        fill(act, "ali_new", "新支付宝", "张三");
        type(act, R.id.inputPidEt, "2088");
        type(act, R.id.maxQuotaEt, "5000");
        // The image encodes this URL and the backend must receive that same text, so the form
        // sends the decoded content.
        pickImage(act, qrImage("https://qr.example/new"));
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        assertEquals("上传成功", lastToast());
        JSONObject c = lastCode();
        // Codes from this form are stored as qrcode_type 3; the other form's WeChat type gives 2.
        assertEquals(3, c.getIntValue("qrcode_type"));
        assertEquals("https://qr.example/new", c.getString("qrcode"));
        assertEquals(Arrays.asList("ali_new", "张三", "2088", "5000"),
                Arrays.asList(c.getString("qrcodename"), c.getString("realname"), c.getString("pid"), c.getString("limitamount")));

        RecyclerView rv = start(CodeListAct.class).findViewById(R.id.recyclerView);
        // The backend starts with three codes, so the new one makes four and is listed first.
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("帐号: ali_new", texts(rv, R.id.accountTv).get(0));
        assertEquals("已启用", texts(rv, R.id.stateTv).get(0));
    }

    @Test
    public void addCodeKUploadsTheImageFirstAndSendsItsPath() throws Exception {
        AddCodeAct_K act = start(AddCodeAct_K.class);
        // Type index 0 is the WeChat code, shown as 微信码 and sent as qrcode_type 2.
        pick(act, R.id.typeLy, 0);
        assertEquals("微信码", text(act, R.id.typeTv));
        fill(act, "wx_new", "新微信", "张三");
        File img = qrImage("wxp://new");
        // the upload runs inside onActivityResult: let it finish before submitting
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            pickImage(act, img);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        JSONObject c = lastCode();
        assertEquals(2, c.getIntValue("qrcode_type"));
        // The stored path must end with the temporary file's name; the value itself is the failure
        // message.
        assertTrue(c.getString("qrcode"), c.getString("qrcode").endsWith(img.getName()));
    }

    @Test
    public void getIdHandsTheBackendsAuthStringToAlipayOnBothForms() {
        for (Class<? extends Activity> c : Arrays.asList(AddCodeAct.class, AddCodeAct_K.class)) {
            Activity act = start(c);
            // Clearing the log makes the count below see only this form's AuthTask entry.
            ShadowLog.clear();
            // getAliKey, then AuthTask (answers cancelled) on io: run both through at once
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
            try {
                click(act, R.id.getID);
                idle();
            } finally {
                RxJavaPlugins.setIoSchedulerHandler(null);
            }
            List<ShadowLog.LogItem> auth = ShadowLog.getLogsForTag("AuthTask");
            // Exactly one auth request per form, and its text begins with the auth API name.
            assertEquals(1, auth.size());
            assertTrue(auth.get(0).msg, auth.get(0).msg.startsWith("apiname=com.alipay.account.auth&"));
            // The cancelled auth leaves the state label as it was and, as the check after the loop
            // shows, raises no toast.
            assertEquals("未绑定", text(act, R.id.zfbStateTv));
        }
        assertNull(lastToast());
    }

    @Test
    public void formsReportTheFirstEmptyFieldAndSendNothing() throws Exception {
        RechargeAct r = start(RechargeAct.class);
        // The recharge form checks the platform bank first, then an amount above zero, then the
        // payer's name.
        submitExpect(r, "请选择平台银行卡");
        pick(r, R.id.selectBank, 0);
        submitExpect(r, "充值金额必须大于0");
        type(r, R.id.money, "100");
        submitExpect(r, "请输入充值人的姓名");

        AddCodeAct a = start(AddCodeAct.class);
        String[] msgs = {"支付宝帐号不能为空", "支付宝昵称不能为空", "支付宝帐号实名不能为空", "二维码未上传"};
        int[] ids = {R.id.zfbAccountTv, R.id.zfbNickNameTv, R.id.zfbRealNameTv};
        for (int i = 0; i < msgs.length; i++) {
            submitExpect(a, msgs[i]);
            // There are four messages but three fields: once the three are filled, the last submit
            // reports the missing image, and the guard keeps i inside ids.
            if (i < ids.length) type(a, ids[i], "x");
        }

        AddCodeAct_K k = start(AddCodeAct_K.class);
        // On this form the type must be chosen before any field is checked.
        submitExpect(k, "请选择二维码类型");
        pick(k, R.id.typeLy, 0);
        String[] kmsgs = {"二维码帐号不能为空", "二维码昵称不能为空", "二维码帐号实名不能为空", "二维码未上传"};
        for (int i = 0; i < kmsgs.length; i++) {
            submitExpect(k, kmsgs[i]);
            // Both forms use the same view ids for their three text fields, so ids is reused.
            if (i < ids.length) type(k, ids[i], "x");
        }
        // an image whose upload has not answered yet is not uploaded either
        holdIo();
        try {
            pickImage(k, qrImage("wxp://pending"));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The last toast in the loop had the same text; clearing it proves the next one is new.
        ShadowToast.reset();
        submitExpect(k, "二维码未上传");
        // The backend starts with two recharge records and three codes, so these counts show that
        // none of the three forms sent anything.
        assertEquals(2, server.state().getJSONArray("rechargeRecords").size());
        assertEquals(3, server.state().getJSONArray("codes").size());
    }

    private static void submitExpect(Activity act, String toast) {
        click(act, R.id.submit);
        assertEquals(toast, lastToast());
    }

    private static void fill(Activity act, String account, String nick, String real) {
        type(act, R.id.zfbAccountTv, account);
        type(act, R.id.zfbNickNameTv, nick);
        type(act, R.id.zfbRealNameTv, real);
    }

    /** Taps the image, then answers the picker as the PictureSelector stand-in reads it (a file Uri). */
    private static void pickImage(Activity act, File img) {
        click(act, R.id.codeImg);
        ShadowActivity.IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
        // 188 is the request code the forms use for the image picker.
        assertEquals(188, req.requestCode);
        // The result carries the image as a file Uri in its data.
        shadowOf(act).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        idle();
    }

    private static File qrImage(String content) throws Exception {
        // A 300-pixel black QR code holding the given text.
        Bitmap b = QRCodeEncoder.syncEncodeQRCode(content, 300, Color.BLACK);
        File f = File.createTempFile("qrcode", ".png");
        // The temporary file is removed when the JVM exits.
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the image decodes back to exactly the encoded text.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private JSONObject lastCode() {
        synchronized (server.state()) {
            JSONArray a = server.state().getJSONArray("codes");
            return a.getJSONObject(a.size() - 1);
        }
    }
}

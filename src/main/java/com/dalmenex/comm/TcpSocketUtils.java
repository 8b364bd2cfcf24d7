/*
 * Runs one push connection per login on background threads: a reader thread connects, logs in,
 * starts a heartbeat thread and posts an EventBus event for each order line. stop() detaches the
 * connection and closes it after one final heartbeat. socket, out and started are shared by these
 * threads and are changed only under this object's lock. A connection counts as current only while
 * socket still refers to it, so the threads of a stopped connection wind down without touching the
 * state of a newer one.
 */
package com.dalmenex.comm;

import android.util.Log;

import com.dalmenex.event.CommEvent;
import com.dalmenex.event.MyCzOrderEvent;
import com.dalmenex.http.ApiConstant;
import com.dalmenex.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 推送长连接：TCP 连到 ApiConstant.host():pushPort()。
 * 协议：UTF-8 文本，一行一条（以 "\n" 结尾）。
 * <pre>
 * 客户端 -> 服务端  "LOGIN &lt;token&gt;"          连接后的第一行，token = PreferenceUtils.getToken()
 * 客户端 -> 服务端  "HEART &lt;heartbeatCode&gt;"  每 HEART_SECONDS 秒一行；登录中 heartbeatCode = "8000"；
 *                                          退出登录时 stop() 再发一行 "HEART 8001" 后关闭连接
 * 服务端 -> 客户端  "HEART"                  心跳应答（忽略）
 * 服务端 -> 客户端  "ORDER &lt;type&gt;"           该代理的订单有变化，type 为事件类型：
 *                                          110 -> post MyCzOrderEvent(110)（采购单列表刷新）；
 *                                          其余 -> post CommEvent(type)（如 114：新采购单，列表回顶刷新）
 * </pre>
 * 其他行忽略。不自动重连：登录后再 start()。
 */
public class TcpSocketUtils {
    /** 心跳码：登录中 8000，退出登录时设为 8001 */
    public static String heartbeatCode = "8000";
    /** 心跳间隔（秒） */
    public static int HEART_SECONDS = 30;

    private static TcpSocketUtils instance;

    /**
     * True from start() until stop() or the end of the current reader, so a second start() while
     * connecting or connected does nothing.
     */
    private boolean started;
    private Socket socket;
    private Writer out;

    public static synchronized TcpSocketUtils getInstance() {
        if (instance == null) {
            instance = new TcpSocketUtils();
        }
        return instance;
    }

    /** 登录后调用：后台线程连接、登录、收推送；已在运行时不重复连接 */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        heartbeatCode = "8000";
        final String token = PreferenceUtils.getToken();
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(token);
            }
        }, "push").start();
    }

    /** 退出：发最后一行心跳（当前 heartbeatCode）后关闭 */
    public synchronized void stop() {
        started = false;
        // The fields are copied and cleared under the lock, so from here on send() from the
        // heartbeat thread returns false and cannot write alongside the final line below.
        final Socket s = socket;
        final Writer w = out;
        socket = null;
        out = null;
        if (s == null) {
            return;
        }
        final String last = "HEART " + heartbeatCode + "\n";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    w.write(last);
                    w.flush();
                } catch (IOException ignored) {
                }
                // Closing the socket makes the reader's readLine fail; its finally block then
                // finds a different socket in the field and leaves the cleared state alone.
                close(s);
            }
        }).start();
    }

    private void read(String token) {
        Socket s = null;
        Thread heart = null;
        try {
            s = new Socket(ApiConstant.host(), ApiConstant.pushPort());
            synchronized (this) {
                // If stop() ran while the connect was blocking, this socket is dropped and the
                // state that stop() set is kept.
                if (!started) {      // 连接期间已 stop()
                    close(s);
                    return;
                }
                socket = s;
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            }
            send(s, "LOGIN " + token);
            final Socket hs = s;
            heart = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        do {
                            // The loop sleeps before it sends, so the first heartbeat goes out 30
                            // × 1000 = 30000 ms after login. It ends when send() refuses or fails,
                            // or when the finally block below interrupts the sleep.
                            Thread.sleep(HEART_SECONDS * 1000L);
                        } while (send(hs, "HEART " + heartbeatCode));
                    } catch (InterruptedException ignored) {
                    }
                }
            }, "push-heart");
            heart.start();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("ORDER ")) {
                    // "ORDER 114" gives substring "114" and type 114, which is posted as a
                    // CommEvent, while "ORDER 110" posts a MyCzOrderEvent. A type that is not a
                    // number throws NumberFormatException, which ends this loop and the
                    // connection.
                    int type = Integer.parseInt(line.substring(6).trim());
                    EventBus.getDefault().post(type == 110 ? new MyCzOrderEvent(type) : new CommEvent(type));
                }
            }
        } catch (IOException | NumberFormatException e) {
            Log.w("TcpSocketUtils", "push connection closed", e);
        } finally {
            if (heart != null) {
                heart.interrupt();
            }
            synchronized (this) {
                // Only the reader that still owns the current connection resets the state. When
                // the connect itself failed, s and socket are both null, so started goes back to
                // false and start() can be called again.
                if (socket == s) {
                    socket = null;
                    out = null;
                    started = false;
                }
            }
            close(s);
        }
    }

    /** 只写当前连接；连接已换或已关时返回 false */
    private synchronized boolean send(Socket s, String line) {
        if (s != socket || out == null) {
            return false;
        }
        try {
            out.write(line + "\n");
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}

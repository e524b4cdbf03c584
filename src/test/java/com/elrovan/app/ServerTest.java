/*
 * Gives every subclass a fresh AppServer before each test, points ApiConfig at it and drops the
 * cached Retrofit client. After the test it stops the server and resets the payment, quota and
 * session singletons that would otherwise carry into the next test. Helpers sign in through
 * SplashActivity and buy a membership through OrderPresenter. They wait for asynchronous results
 * by alternately advancing the main looper and sleeping, since replies come from other threads and
 * are delivered through the looper.
 */
package com.elrovan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.alipay.sdk.app.PayTask;

import app.network.RetrofitClient;
import app.util.QuotaCounter;
import app.util.UserSession;
import app.util.ApiConfig;
import appserver.AppServer;
import presenter.OrderPresenter;

/**
 * Base of the tests that run the app against a fresh replacement server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        // The banner scrolls for ever: frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        // SPUtils keeps its SharedPreferences across tests: each test starts with none stored.
        SPUtils.getInstance().clear();
        // With port 0 the server takes a free port, and baseUrl reports the address it got.
        server = new AppServer(0).start();
        ApiConfig.BASE_URL = server.baseUrl();
        RetrofitClient.instance = null;
    }

    @After
    public void stopServer() {
        // Resets the statics that other tests read: the pay flag, both quota counts and the quota
        // type.
        server.stop();
        PayTask.setPaidForTest(false);
        QuotaCounter.getInstance().setTimes(0, 0);
        UserSession.getInstance().setQuotaType(-1);
    }

    /** Starts the app as a returning user would: consent given, the splash logs in and stores it. */
    protected static void signIn() {
        SPUtils.getInstance().put(ApiConfig.userSureKey, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
    }

    /** Buys a membership as the provider would confirm it, then starts again as that member. */
    protected void becomeMember() {
        RecordingView view = new RecordingView();
        OrderPresenter orders = new OrderPresenter();
        orders.attachView(view);
        Map<String, Object> order = new HashMap<>();
        order.put("channel", "official");
        // Orders goods 2 on the official channel with payTerrace 0. markPaid confirms that order
        // on the server, and the second signIn then loads the user as a member.
        order.put("goodsId", 2);
        order.put("payTerrace", 0);
        orders.loadOrders(order);
        waitUntil(() -> view.calls.containsKey("showOrders"));
        server.markPaid(server.lastOrderId());
        signIn();
    }

    /** The activity the app started last. */
    protected static Intent nextStarted() {
        // Takes one started intent off Robolectric's record, or returns null when none is left, so
        // repeated calls never return the same intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The 10 s limit is real time. Each round advances the looper clock by 20 ms, then sleeps
        // 10 ms so network threads can post their results.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after each idle, so even a condition that is already true
            // runs one 20 ms step first.
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test with "timed out" once 10 s pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

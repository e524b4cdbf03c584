/*
 * Runs presenters against a local HTTP server and a RecordingView to check the whole request
 * chain. It checks which view method a reply reaches, how server and HTTP errors are reported, and
 * which headers and log lines every request produces. Each test waits with waitUntil for the
 * asynchronous callback before asserting.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.RecordingView;
import com.elrovan.app.ServerTest;
import com.elrovan.app.bean.LoginBean;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import app.util.MediaHelper;
import presenter.LoginPresenter;
import presenter.LoginStatusPresenter;

public class NetworkChainTest extends ServerTest {
    /**
     * Builds the parameters every login call here sends: the channel and the device info from
     * MediaHelper.
     */
    private static Map<String, Object> device() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", MediaHelper.getChannel());
        params.put("userDeviceInfo", MediaHelper.buildDeviceInfo());
        return params;
    }

    @Test
    public void successReachesTheViewByItsNameAndAServerCodeReachesShowError() {
        RecordingView view = new RecordingView();
        LoginPresenter login = new LoginPresenter();
        login.attachView(view);
        login.login(device());
        // The callback is asynchronous, so the test waits for the method name to be recorded
        // before reading its argument.
        waitUntil(() -> view.calls.containsKey("showLogin"));
        LoginBean bean = view.get("showLogin");
        assertFalse(bean.getAuthToken().isEmpty());

        LoginStatusPresenter status = new LoginStatusPresenter();
        status.attachView(view);
        status.checkLogin();
        // Same view, so it now holds both calls; a server code other than 100 must arrive at
        // showError as the code, two dashes and the message.
        waitUntil(() -> view.calls.containsKey("showError"));
        assertEquals("401--登录已失效，请重新登录", view.get("showError"));
    }

    @Test
    public void anHttpErrorReachesShowHttpErrorWithItsStatusAndMessage() {
        // Pointing the base URL at an unknown path and clearing RetrofitClient.instance forces the
        // client to be rebuilt with the new URL.
        ApiConfig.BASE_URL = server.baseUrl() + "elsewhere/";
        RetrofitClient.instance = null;
        RecordingView view = new RecordingView();
        LoginPresenter login = new LoginPresenter();
        login.attachView(view);
        login.login(device());
        waitUntil(() -> view.calls.containsKey("showHttpError"));
        // The expected text carries the HTTP status 404 and the server's message for the missing
        // path.
        assertEquals("404|no such endpoint: elsewhere/user/login", view.get("showHttpError"));
    }

    @Test
    public void everyRequestCarriesTheTokenChannelAndVersionAndTheLogHidesTheToken() throws Exception {
        StringBuilder log = new StringBuilder();
        // A handler on the parent okhttp3 logger also receives the records of the loggers under
        // it, so the test can inspect what the HTTP log prints.
        java.util.logging.Logger okhttp = java.util.logging.Logger.getLogger("okhttp3");
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord record) {
                log.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        okhttp.addHandler(handler);
        Headers[] seen = new Headers[1];
        // Port 0 lets the system pick a free port; the handler keeps the request headers and
        // answers with a code-100 envelope.
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probe.createContext("/", exchange -> {
            seen[0] = exchange.getRequestHeaders();
            byte[] body = "{\"code\":100,\"message\":\"ok\",\"data\":{\"authToken\":\"t\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        probe.start();
        try {
            ApiConfig.BASE_URL = "http://127.0.0.1:" + probe.getAddress().getPort() + "/";
            RetrofitClient.instance = null;
            // The stored login info supplies the token that every request must send as
            // Authorization.
            SPUtils.getInstance().put(ApiConfig.loginInfoKey, "{\"authToken\":\"token-1\"}");
            RecordingView view = new RecordingView();
            LoginStatusPresenter status = new LoginStatusPresenter();
            status.attachView(view);
            status.checkLogin();
            waitUntil(() -> view.calls.containsKey("showLogin"));
            assertEquals("token-1", seen[0].getFirst("Authorization"));
            assertEquals("official", seen[0].getFirst("channle"));
            assertEquals("1.0", seen[0].getFirst("version"));
            // Exactly one recorded call shows that the success reached showLogin and nothing else.
            assertTrue(view.calls.size() == 1);
            // The token must appear masked in the log and never in clear text.
            assertTrue(log.toString().contains("Authorization: ██"));
            assertFalse(log.toString().contains("token-1"));
        } finally {
            // Removing the handler and stopping the probe keep later tests free of this server and
            // of the log capture.
            okhttp.removeHandler(handler);
            probe.stop(0);
        }
    }
}

package com.solvezo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvezo.LKApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A reply other than 2xx becomes the HttpException whose cause HttpRequestTask tells apart.
 */
public class LKHttpClientTest {

    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        System.setProperty("lkRadio.http.useSSL", "false");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the path is the status to answer with; the body echoes the posted form
        server.createContext("/", exchange -> {
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Throwable causeOf(int status) throws Exception {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("Result", "拒绝"));
        try {
            new LKHttpClient().postParams(base + status, params);
            fail("status " + status + " gave no HttpException");
            return null;
        } catch (HttpException e) {
            return e.getCause();
        }
    }

    @Test
    public void statusMapsToTheCauseTheTaskReports() throws Exception {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("lon", "116.4"));
        long used = LKApplication.lastSyncTime;
        assertEquals("lon=116.4", new String(new LKHttpClient().postParams(base + "200", params).getData(), "UTF-8"));
        // the form sent and the reply's body, 9 bytes each, count as data used
        assertEquals(used + 18, LKApplication.lastSyncTime);

        assertTrue(causeOf(401) instanceof HttpAuthException);
        assertTrue(causeOf(503) instanceof HttpServerException);
        Throwable refused = causeOf(404);
        assertTrue(refused instanceof HttpRefusedException);
        // the refusal's text is the reply body, shown as the toast
        assertEquals("Result=%E6%8B%92%E7%BB%9D", ((HttpRefusedException) refused).getRefuseError().getResponseError());
    }
}

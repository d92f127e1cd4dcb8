/*
 * Finds a free local port by binding a ServerSocket to port 0 and closing it, then aims an
 * HttpRequestTask at that port. It waits until a toast appears, then checks the toast text, the
 * task's result from get() and a flag the callback would set.
 */
package com.solvezo.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solvezo.AppTestBase;
import com.solvezo.aisioner.R;
import com.solvezo.http.HttpReply;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A request that cannot reach the server ends in IO_ERROR with a toast, and its callback hears
 * only that it started.
 */
public class HttpRequestTaskTest extends AppTestBase {

    @Test
    public void unreachableServerShowsTheNetworkToast() throws Exception {
        int port;
        // Port 0 lets the system pick an unused port. The socket closes at the end of the try, so
        // nothing listens there when the task connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // A one-element array lets the anonymous callback change a value, because a captured local
        // must be effectively final.
        final boolean[] finished = {false};
        HttpRequestTask task = new HttpRequestTask("http://127.0.0.1:" + port + "/trafficradio/dynamic/list.action",
                new ArrayList(), new TaskCallbackAdapter() {
                    @Override
                    public void onTaskFinished(TaskHandle t, TaskResult result, HttpReply response) {
                        finished[0] = true;
                    }

                    public String getTaskName() {
                        return "test";
                    }
                });
        task.execute();
        // The toast shows only once the failure has been handled, so asserting before it appears
        // would race the request.
        waitUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.browser_compress_error),
                ShadowToast.getTextOfLatestToast());
        // get() hands back the task's result, which the test expects to be IO_ERROR once the toast
        // has shown.
        assertEquals(TaskResult.IO_ERROR, task.get());
        assertFalse(finished[0]);
    }
}

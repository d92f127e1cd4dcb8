/*
 * Builds and runs one HTTP request off the main thread and hands the reply to a TaskCallback.
 * Every constructor path ends in the userId one, which appends four client fields to the parameter
 * list. doInBackground then picks an upload, a POST or a GET, and on success stores the HttpReply
 * along with the url and tag. Failures become a TaskResult plus a toast posted to the main thread.
 * onTaskDone passes the stored reply on to the callback.
 */
package com.solvezo.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.http.HttpAuthException;
import com.solvezo.http.HttpException;
import com.solvezo.http.HttpRefusedException;
import com.solvezo.http.HttpReply;
import com.solvezo.http.HttpServerException;
import com.solvezo.lkRadio.RefuseError;
import com.solvezo.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 处理Http请求的异步任务.
 * 必须指定{@link TaskCallback}，否则take失效.
 */
public final class HttpRequestTask extends TaskHandle {

    /**
     * Uses the logged-in LKApplication.userId, converted to text, as the userID field.
     */
    public HttpRequestTask(final String url, final ArrayList params) {
        this(url, params, String.valueOf(LKApplication.userId));
    }

    /**
     * callback is set after the chained constructor because that constructor clears it to null.
     */
    public HttpRequestTask(final String url, final ArrayList params,
                           final TaskCallback callback) {
        this(url, params);
        this.callback = callback;
        this.file = null;
    }

    public HttpRequestTask(final String url, ArrayList params, String userId) {
        super();
        this.url = url;
        this.params = params;
        this.callback = null;
        if (params == null)
            params = new ArrayList();

        // When a list is given, the add calls below go into the caller's own list. Reusing one
        // list for a second task therefore appends a second set of userID, softVersion, clientType
        // and resolution entries.
        String uid = userId;
        // 用户id
        params.add(new BasicNameValuePair("userID", uid));
        // 当前软件版本
        int softwareVersion = NetworkUtil.getVersionCode(AppGlobals.getContext());
        String softwareVer = String.valueOf(softwareVersion);
        params.add(new BasicNameValuePair("softVersion", new StringBuilder(softwareVer).toString()));
        // 客户端类型
        params.add(new BasicNameValuePair("clientType", "201"));
        // 当前手机主屏幕分辨率：434_370
        Display display = ((WindowManager) AppGlobals.getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth(); // 屏幕宽度，单位是像素
        int height = display.getHeight(); // 屏幕高度，单位是像素

        // Width and height are joined with an underscore, so a 480 by 800 display gives "480_800".
        String resolution = String.valueOf(width) + "_" + height;
        params.add(new BasicNameValuePair("resolution", resolution));
    }

    /**
     * 发送HTTP请求.
     * @return {@link TaskResult}
     */
    @Override
    protected final TaskResult doInBackground() {
            try {
                // 发送请求，等待响应
                Logger.debug("Process for url " + url + "and params " + params);
                // The branch is chosen in order. A set file first goes through the app uploader,
                // and the returned file's path is posted with params. Otherwise non-null params
                // are sent as a POST, and with neither a plain GET is sent.
                if (file != null) {
                    file = LKApplication.appConfig.getUploader().uploadFile(file);
                    response = LKApplication.radioManager.getHttpClient().postFile(url, params, file.getPath());
                } else if (params != null)
                    response = LKApplication.radioManager.getHttpClient().postParams(url, params);
                else
                    response = LKApplication.radioManager.getHttpClient().get(url);
            } catch (final HttpException e) {
                // getMessage may be null, so a fixed text is logged in that case.
                Logger.errorWithThrowable(e.getMessage() == null ? "no message" : e.getMessage(), e);
                // The toast depends on the wrapped cause. Auth and server failures show fixed
                // resource strings, a refusal shows the error text carried by its RefuseError, and
                // any other or missing cause shows nothing. Every case still returns HPPT_ERROR.
                final Throwable cause = e.getCause();
                if (cause != null) {
                    if (cause instanceof HttpAuthException) {
                        showToast(AppGlobals.getContext().getString(R.string.browser_author_error));
                    } else if (cause instanceof HttpServerException) {
                        showToast(AppGlobals.getContext().getString(R.string.browser_server_error));
                    } else if (cause instanceof HttpRefusedException) {
                        HttpRefusedException hhe = (HttpRefusedException) cause;
                        RefuseError refuseError = hhe.getRefuseError();
                        showToast(refuseError.getResponseError());
                    }
                }
                return TaskResult.HPPT_ERROR;
            } catch (final IOException e) {
                e.printStackTrace();
                // Any IOException from the try block is reported with the browser_compress_error
                // text and IO_ERROR.
                showToast(AppGlobals.getContext().getString(R.string.browser_compress_error));
                return TaskResult.IO_ERROR;
            }

            // Reached only on success. The reply records the url and whatever tag setTag stored
            // before the run, so a callback shared by several tasks can tell their replies apart.
            response.setUrl(url);
            response.setTag(tag);

        return TaskResult.OK;
    }

    /**
     * doInBackground runs on a pool thread, which has no Looper for a toast.
     */
    private static void showToast(final String text) {
        // A Handler bound to the main Looper queues the toast onto the main thread; the final text
        // is captured by the Runnable.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(AppGlobals.getContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 任务执行完成后回调通知.
     *
     * @param result {@link TaskResult}
     */
    @Override
    protected final void onTaskDone(final TaskResult result) {
        super.onTaskDone(result);

        // The callback hears only of runs that stored a reply. The error returns in doInBackground
        // leave response unassigned, so on a first run a failure reaches no callback.
        if (callback != null) {
            if (response != null)
                callback.onTaskFinished(this, result, response);
        }

    }


    /**
     * Must be called before the task runs, since doInBackground copies the tag into the reply only
     * after the request succeeds.
     */
    public final void setTag(final Object tag) {
        this.tag = tag;
    }

    /**
     * 任务被取消时回调通知.
     */
    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {

        super.onProgressUpdate(values);
    }

    private HttpReply response;
    private ArrayList params;
    private String url;
    private Object tag;
    private File file;
}

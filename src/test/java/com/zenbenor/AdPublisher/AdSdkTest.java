/*
 * Tests the ad SDK's coin calls, its package-install handling and the offer wall's web client
 * under Robolectric. setUp drops any leftover AppConnect instance, sets the balance to 0 through
 * HttpUtils.setBalance and makes paused AsyncTasks run inline. As a result, each notifier callback
 * has already run when the SDK call returns. Callbacks go into a FIFO queue that reply() reads
 * oldest first. The offer wall test drives the WebViewClient directly and checks what the activity
 * starts or loads.
 */
package com.zenbenor.AdPublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.solvezo.AppTestBase;

import java.util.ArrayDeque;
import java.util.Queue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The ad SDK's own code (AppConnect and its tasks, InstallReceiver, the offer wall's web client) on its stand-in. */
public class AdSdkTest extends AppTestBase {
    /**
     * poll returns null on an empty queue, so a callback that never fired shows up as a null in
     * the assertion.
     */
    private final Queue<String> replies = new ArrayDeque<String>();
    private Application app;

    /**
     * One object serves all three notifier interfaces. Each callback queues a string naming its
     * outcome and amount, or the message on a failed spend.
     */
    private class Notifiers implements GetAmountNotifier, SpendNotifier, AddNotifier {
        public void GetAmountResponse(String currency, float amount) { replies.add("amount " + amount); }
        public void GetAmountResponseFailed(String msg) { replies.add("amount failed"); }
        public void GetSpendResponse(String currency, float amount) { replies.add("spent, left " + amount); }
        public void GetSpendResponseFailed(String msg) { replies.add("spend failed: " + msg); }
        public void GetAddResponse(String currency, float amount) { replies.add("added, now " + amount); }
        public void GetAddResponseFailed(String msg) { replies.add("add failed"); }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConnect.getInstance(app).finalize(); // drop an instance left by an earlier test
        HttpUtils.setBalance(0);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // requests answer at once
    }

    private String reply() {
        return replies.poll();
    }

    @Test
    public void coinsAreReadSpentAndAddedThroughTheNotifiers() {
        // Creating the instance with an app id and secret starts AdsService, which the next line
        // checks.
        AppConnect connect = AppConnect.getInstance(app, "appId", "secret", "", null);
        assertEquals(AdsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Notifiers notifiers = new Notifiers();

        // Worked trace: the balance starts at 0, so spending 6 fails with the SDK's message.
        // Adding 8 gives 8.0, and spending 6 then leaves 2.0.
        connect.GetAmount(notifiers);
        assertEquals("amount 0.0", reply());
        connect.SpendAmount(6, notifiers);
        assertEquals("spend failed: 余额不足", reply());
        connect.AddAmount(8, notifiers);
        assertEquals("added, now 8.0", reply());
        connect.SpendAmount(6, notifiers);
        assertEquals("spent, left 2.0", reply());
        // Drops this instance so the next test's getInstance starts fresh.
        connect.finalize();
    }

    @Test
    public void anInstalledOfferAppIsStarted() {
        // The offer is registered in adApps under its package name. Only that package should be
        // launched when installed.
        AdsService service = Robolectric.setupService(AdsService.class);
        AppInfo offer = new AppInfo(service);
        offer.setPackageName("com.example.offer");
        service.adApps.put(offer.getPackageName(), offer);
        // Both packages get a launcher main activity, so either could be started. What differs is
        // only whether adApps knows the package.
        for (String pkg : new String[] {"com.example.other", "com.example.offer"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.offer")));
        idle(0);
        // Only the package found in adApps is started. The null that follows shows the other
        // install started nothing.
        assertEquals("com.example.offer", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theOfferWallOpensOuterLinksInTheBrowserAndRetriesAfterErrors() {
        AdsOffersWebView wall = Robolectric.buildActivity(AdsOffersWebView.class,
                new Intent(app, AdsOffersWebView.class).putExtra("URL_PARAMS", "app_id=appId&")).setup().get();
        WebViewClient client = shadowOf(wall.offersWebView).getWebViewClient();

        // A host other than the offer host returns true and is handed to an ACTION_VIEW intent
        // instead of the web view.
        assertTrue(client.shouldOverrideUrlLoading(wall.offersWebView, "http://www.example.com/game"));
        Intent browser = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com/game", browser.getDataString());
        // A link on the offer host stays in the web view as its next load.
        client.shouldOverrideUrlLoading(wall.offersWebView, "http://www.datouniao.com/offers?page=2");
        assertEquals("http://www.datouniao.com/offers?page=2", shadowOf(wall.offersWebView).getLastLoadedUrl());
        // another host that only names the offer host in its query is an outer link too
        client.shouldOverrideUrlLoading(wall.offersWebView, "http://www.example.com/go?to=datouniao.com");
        assertEquals("http://www.example.com/go?to=datouniao.com", shadowOf(wall).getNextStartedActivity().getDataString());

        // Three load errors in a row are expected to end the retries with the failure dialog.
        for (int i = 0; i < 3; i++)
            shadowOf(wall.offersWebView).getWebViewClient().onReceivedError(wall.offersWebView, -2, "offline", "");
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("失败", shadowOf(failed).getTitle());
        // The positive button resets retryCount to 0 and reloads OFFERS_URL followed by the
        // URL_PARAMS extra given at launch.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, wall.retryCount);
        assertTrue(shadowOf(wall.offersWebView).getLastLoadedUrl().startsWith(AdsOffersWebView.OFFERS_URL + "app_id=appId&"));
    }
}

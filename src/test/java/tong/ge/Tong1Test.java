/*
 * Launches the Tong1 gate as a returning user, with isFirstRun false in the "share" preferences
 * and the ad SDK's requests running inline. It checks what a tap on the first child of its layout
 * does for the coin balance set through HttpUtils.setBalance. With 0 coins, a dialog showing the
 * balance leads to the offer wall and the gate stays open. With 6 coins, launch sets isAct in the
 * "data" preferences. A tap then opens HomeActivity, finishes the gate and clears isAct.
 */
package tong.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.solvezo.AppTestBase;
import com.solvezo.HomeActivity;
import com.zenbenor.AdPublisher.AdsOffersWebView;
import com.zenbenor.AdPublisher.AppConnect;
import com.zenbenor.AdPublisher.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The gate on a later launch: the switch server can't be reached, so the date check decides. */
public class Tong1Test extends AppTestBase {
    private SharedPreferences data;

    @Before
    public void laterLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        AppConnect.getInstance(app).finalize(); // drop an instance left by an earlier test
        HttpUtils.setBalance(0);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the ad SDK's requests answer at once
        // commit writes synchronously, so the flag is stored before the activity is created and
        // reads it.
        app.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        data = app.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * Builds and sets up the gate, idles, and asserts the gate started nothing by itself before
     * any tap.
     */
    private Tong1 launch() {
        Tong1 gate = Robolectric.buildActivity(Tong1.class).setup().get();
        idle(2000);
        assertEquals(null, shadowOf(gate).getNextStartedActivity());
        return gate;
    }

    private static void tap(Tong1 gate) {
        ((ViewGroup) gate.layout).getChildAt(0).performClick();
        idle(0);
    }

    @Test
    public void withoutCoinsATapAsksForThemAndOpensTheOfferWall() {
        Tong1 gate = launch();
        tap(gate);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("您当前的金币为:0.0"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent wall = shadowOf(gate).getNextStartedActivity();
        assertEquals(AdsOffersWebView.class.getName(), wall.getComponent().getClassName());
        assertFalse(gate.isFinishing());
    }

    @Test
    public void enoughCoinsLetTheUserInOnce() {
        // The balance is set before launch, since the test expects the gate to decide on isAct
        // while it starts.
        HttpUtils.setBalance(6);
        Tong1 gate = launch();
        assertTrue(data.getBoolean("isAct", false));
        tap(gate);

        // A tap with enough coins is expected to go straight to HomeActivity with no dialog in
        // between.
        assertEquals(HomeActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
        assertFalse(data.getBoolean("isAct", true));
    }
}

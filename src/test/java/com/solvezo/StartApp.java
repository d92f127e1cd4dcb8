/*
 * Runs the app under Robolectric with native graphics as a start-up check. The test waits until
 * the home screen shows a refresh time and the city data has loaded, then prints the visible texts
 * of the window and of any dialog that is showing. It composes a 360 x 640 screenshot: the map's
 * own bitmap first, then the window drawn over it. main runs the class through JUnitCore and turns
 * the result into the process exit code, 0 on success and 1 otherwise.
 */
package com.solvezo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.model.draw.ZoomMapManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README start command: the server on a loopback port, the app from its launcher on a first
 * run to the home screen, its texts printed and a screenshot saved to target/start.png.
 * Run with {@code mvn test -Dtest=StartApp}, or its main on the test class path.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        HomeActivity screen = startApp();
        waitUntil("traffic shown", () -> screen.refreshTimeView.getText().length() > 0);
        // City data counts as shown once the first zoom map entry has a version and the large
        // progress bar is gone.
        waitUntil("city data shown", () -> ZoomMapManager.getInstance().getFirst().getZoomVer() != null
                && screen.findViewById(R.id.item_progress_large).getVisibility() == View.GONE);
        System.out.println("[start] server on port " + server.getPort() + ", screen reached: "
                + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView());
        }
        // The window is laid out by hand at exactly 360 x 640, the size of the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The host's compositor: the map's surface lies under the window, which is drawn over it.
        Bitmap map = screen.mapView.drawToBitmap();
        // The map's offset within the window, used to place its bitmap under the window.
        int[] at = new int[2];
        screen.mapView.getLocationInWindow(at);
        // The window background is removed so it does not paint over the map bitmap drawn first.
        screen.getWindow().setBackgroundDrawable(null);
        // With no map bitmap, the window is drawn alone.
        if (map != null) {
            canvas.drawBitmap(map, at[0], at[1], null);
        }
        root.draw(canvas);
        File out = new File("target/start.png");
        // Creates target if it does not exist, so the output stream can open the file.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[start] screenshot " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint, so fields that have only a hint are still
            // printed.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                System.out.println("[start] text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.solvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvezo.common.AppGlobals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The process start: the manifest's LKApplication runs onCreate before any screen.
 */
public class LKApplicationTest extends AppTestBase {

    @Test
    public void onCreateLoadsStoresPreferencesAndCitySettings() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LKApplication);
        assertSame(app.getApplicationContext(), AppGlobals.getContext());
        assertNotNull(LKApplication.preferences);
        assertNotNull(LKApplication.radioManager);
        assertNotNull(LKApplication.appConfig);
        // city settings read from AppSettings' preferences: the event radius default
        assertEquals(5000L, AppGlobals.citySettings.id);
    }
}

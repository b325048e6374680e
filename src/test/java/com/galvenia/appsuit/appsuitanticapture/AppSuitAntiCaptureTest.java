/*
 * Uses Robolectric to check several things about AppSuitAntiCapture. After start, every activity
 * created later has FLAG_SECURE on its window. stop removes that effect and can be called twice.
 * Two starts followed by one stop leave nothing registered. The per-activity calls add and clear
 * only FLAG_SECURE. The Application set by @Config is a plain Application, so only the library's
 * own effect on it is measured.
 */
package com.galvenia.appsuit.appsuitanticapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// ApplicationClass's own callbacks rest on hidden strings; the library's caller hands in its Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSuitAntiCaptureTest {
    private static final int SECURE = WindowManager.LayoutParams.FLAG_SECURE;
    private static final int KEEP_ON = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

    /**
     * Builds and creates a new activity on each call, so the flag shows which lifecycle callbacks
     * are registered at that moment, not the state of an earlier activity.
     */
    private static boolean newActivityIsSecure() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        return (activity.getWindow().getAttributes().flags & SECURE) != 0;
    }

    @Test
    public void startSecuresNewActivitiesUntilStop() {
        Application app = RuntimeEnvironment.getApplication();
        AppSuitAntiCapture.start(app);
        assertTrue(newActivityIsSecure());

        AppSuitAntiCapture.stop(app);
        assertFalse(newActivityIsSecure());
        // A second stop, with nothing left registered, must not throw or change the result.
        AppSuitAntiCapture.stop(app);
        assertFalse(newActivityIsSecure());
    }

    @Test
    public void secondStartLeavesOneRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        AppSuitAntiCapture.start(app);
        // If start had registered twice, one stop would leave a callback behind and the next
        // activity would still be secure.
        AppSuitAntiCapture.start(app);
        AppSuitAntiCapture.stop(app);
        assertFalse(newActivityIsSecure());
    }

    @Test
    public void activityFlagsChangeOnlySecure() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // KEEP_ON is set first as a neighbouring flag. Masking with SECURE | KEEP_ON then checks
        // that start adds SECURE without clearing KEEP_ON, and that stop removes only SECURE.
        activity.getWindow().addFlags(KEEP_ON);

        AppSuitAntiCapture.startAntiCaptureActivity(activity);
        assertEquals(SECURE | KEEP_ON, activity.getWindow().getAttributes().flags & (SECURE | KEEP_ON));

        AppSuitAntiCapture.stopAntiCaptureActivity(activity);
        assertEquals(KEEP_ON, activity.getWindow().getAttributes().flags & (SECURE | KEEP_ON));
    }
}

/*
 * With no @Config override, Robolectric builds ApplicationClass as the Application. The test
 * checks that creating it puts it in the static instance, leaves activityNames empty, and
 * registers the object itself as activity lifecycle callbacks. lateInit0 is then expected to reset
 * instance to null.
 */
package kr.or.brivotro.mlps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {
    @Test
    public void startCreatesApplicationClassFromManifestAndLateInit0ClearsInstance() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof ApplicationClass);
        ApplicationClass app = (ApplicationClass) application;
        assertSame(app, ApplicationClass.instance);
        assertEquals(Collections.emptyList(), app.activityNames);
        // Application keeps its registered callbacks in a private list, so the test reaches that
        // list through reflection to check the registration.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.contains(app));

        ApplicationClass.lateInit0();
        assertNull(ApplicationClass.instance);
    }
}

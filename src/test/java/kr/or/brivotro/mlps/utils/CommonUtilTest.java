/*
 * Tests CommonUtil under Robolectric: press feedback on views, manifest version and colour
 * lookups, a persisted device id, trimming and emptiness checks, and appending a query to URI
 * strings. Each test builds its own views on the shared application context. The device-id test
 * also reads LocalStore directly, to check that CommonUtil keeps its value there.
 */
package kr.or.brivotro.mlps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalStore;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void touch(View v, int action) {
        // The MotionEvent.obtain arguments are downTime, eventTime, action, x, y and metaState.
        // Every event therefore lands at (0, 0) at time 0, and only the action differs between
        // calls.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private TextView textView(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        return tv;
    }

    @Test
    public void addSelectorInTouchDimsBackgroundWhilePressed() {
        View v = new View(context);
        v.setBackground(new ColorDrawable(Color.RED));
        CommonUtil.addSelectorInTouch(v);

        touch(v, MotionEvent.ACTION_DOWN);
        // While pressed, the alpha is dimmed to 200 of 255. UP and CANCEL must both restore the
        // full 255, so a gesture cancelled partway does not leave the view dimmed.
        assertEquals(200, v.getBackground().getAlpha());
        touch(v, MotionEvent.ACTION_UP);
        assertEquals(255, v.getBackground().getAlpha());
        touch(v, MotionEvent.ACTION_DOWN);
        touch(v, MotionEvent.ACTION_CANCEL);
        assertEquals(255, v.getBackground().getAlpha());
    }

    @Test
    public void addSelectorInTouchFallsBackToFirstChildThenImageDrawable() {
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        child.setBackground(new ColorDrawable(Color.RED));
        parent.addView(child);
        CommonUtil.addSelectorInTouch(parent);
        touch(parent, MotionEvent.ACTION_DOWN);
        assertEquals(200, child.getBackground().getAlpha());

        ImageView image = new ImageView(context);
        image.setImageDrawable(new ColorDrawable(Color.BLUE));
        CommonUtil.addSelectorInTouch(image);
        touch(image, MotionEvent.ACTION_DOWN);
        assertEquals(200, image.getDrawable().getAlpha());
        // For the image, the drawable is dimmed and no background is added to the view.
        assertNull(image.getBackground());

        View bare = new View(context);
        CommonUtil.addSelectorInTouch(bare);
        touch(bare, MotionEvent.ACTION_DOWN);
        touch(bare, MotionEvent.ACTION_UP);
        assertNull(bare.getBackground());
    }

    @Test
    public void getAppVersionReadsManifest() {
        assertEquals("1.0", CommonUtil.getAppVersion(context));
    }

    @Test
    public void getColorResolvesId() {
        assertEquals(Color.BLACK, CommonUtil.getColor(context.getResources(), android.R.color.black));
    }

    @Test
    public void getDeviceIdKeepsOneUuidInLocalStore() {
        String id = CommonUtil.getDeviceId(context);
        // UUID.fromString throws on a malformed id, which fails the test. The second CommonUtil
        // call must return the stored id rather than make a new one.
        UUID.fromString(id);
        assertEquals(id, LocalStore.getDeviceId(context));
        assertEquals(id, CommonUtil.getDeviceId(context));
    }

    @Test
    public void getTextViewStringTrims() {
        assertEquals("hello", CommonUtil.getTextViewString(textView("  hello \n")));
    }

    @Test
    public void isEmptyTellsEmptyFromFilled() {
        assertTrue(CommonUtil.isEmpty(null));
        assertTrue(CommonUtil.isEmpty("  "));
        assertTrue(CommonUtil.isEmpty(Collections.emptyMap()));
        assertTrue(CommonUtil.isEmpty(new ArrayList<String>()));
        assertTrue(CommonUtil.isEmpty(new Object[0]));
        // A TextView holding only a space counts as empty, the same as a blank string.
        assertTrue(CommonUtil.isEmpty(textView(" ")));

        assertFalse(CommonUtil.isEmpty("word"));
        assertFalse(CommonUtil.isEmpty(Collections.singletonList("a")));
        assertFalse(CommonUtil.isEmpty(textView("text")));
    }

    @Test
    public void appendUriAddsQueryOrKeepsInvalidInput() {
        // The query goes before the fragment: for path#top and a=1 the result is path?a=1#top.
        // Input that does not parse as a URI comes back unchanged.
        assertEquals("https://example.com/path?a=1#top", CommonUtil.appendUri("https://example.com/path#top", "a=1"));
        assertEquals("not a uri", CommonUtil.appendUri("not a uri", "a=1"));
        // Encoded characters such as %26 must stay encoded, so the query is passed through without
        // being decoded and re-encoded.
        assertEquals("https://example.com/path?q=a%26b", CommonUtil.appendUri("https://example.com/path", "q=a%26b"));
        String appended = CommonUtil.appendUri("https://example.com/path?q=a%26b#top", "c=d%20e");
        // Only the two ends are checked, so the separator between the existing query and the new
        // one is not fixed by this test.
        assertTrue(appended.startsWith("https://example.com/path?q=a%26b") && appended.endsWith("c=d%20e#top"));
    }
}

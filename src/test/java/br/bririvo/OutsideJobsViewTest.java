/*
 * Exercises input, threading, focus and API helper classes against a plain activity, without the
 * app's main activity. The seen list records, in order, view payloads, content reaching an inner
 * InputConnection, permission asks, loopers and focus reports, and assertions read that order.
 * viewTaking builds an EditTextView whose receive-content listener records each payload. Depending
 * on take, the listener then either consumes the payload or hands it all back.
 */
package br.bririvo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.view.contentcapture.ViewNode;
import android.view.inputmethod.*;
import android.widget.*;
import app.compat.*;
import app.input.*;
import app.mainthread.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import ui.focus.*;
import widget.EditTextView;

@RunWith(RobolectricTestRunner.class)
public class OutsideJobsViewTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Object> seen = new ArrayList<>();
    final InputContentInfo info = new InputContentInfo(Uri.parse("content://img/1"), new ClipDescription("gif", new String[] {"image/gif"}), Uri.parse("https://gif/1"));

    EditTextView viewTaking(boolean take) {
        EditTextView view = new EditTextView(activity);
        // Returning null marks the whole payload as consumed. Returning p hands it back
        // unconsumed.
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, p) -> { seen.add(p); return take ? null : p; });
        return view;
    }

    @Test public void imeContentGoesToTheViewAndOnlyTheRestToTheConnection() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        for (boolean take : new boolean[] {true, false}) {
            InputConnection inner = new BaseInputConnection(activity.getWindow().getDecorView(), true) {
                @Override public boolean commitContent(InputContentInfo i, int f, Bundle b) { return seen.add(i); }
            };
            // commitContent reports true in both rounds, whether the view took the content or not.
            assertTrue(new ContentInputConnection(inner, new ChannelHandler(viewTaking(take), 0)).commitContent(info, 0, extras));
        }
        // Entries 0 and 1 are the payloads the two views received. Any later entry is content that
        // reached the inner connection.
        ContentInfo given = (ContentInfo) seen.get(0);
        assertEquals(info.getContentUri(), given.getClip().getItemAt(0).getUri());
        // The IME's link URI and extras carry over into the ContentInfo, and its source is marked
        // as input method.
        assertEquals(info.getLinkUri() + " v " + ContentInfo.SOURCE_INPUT_METHOD, given.getLinkUri() + " " + given.getExtras().getString("k") + " " + given.getSource());
        // Only the round where the view returned the payload passes it on to the inner connection.
        assertEquals(List.of(info), seen.subList(2, seen.size()));
    }

    @Test public void readGrantIsAskedFirstAndAFailedAskDeliversNothing() {
        for (boolean fails : new boolean[] {false, true}) {
            InputContentSource source = new InputContentSource() {
                public Object unwrap() { return info; }
                public Uri getContentUri() { return info.getContentUri(); }
                public Uri getLinkUri() { return null; }
                public ClipDescription getDescription() { return info.getDescription(); }
                public void requestPermission() { seen.add("asked"); if (fails) throw new SecurityException(); }
            };
            // The read grant is asked before delivery. When asking throws, commit returns false.
            assertEquals(!fails, new ChannelHandler(viewTaking(true), 0).commitInputContent(new compat.Wrapper(source, 15), 1, null));
        }
        assertEquals("asked", seen.get(0));
        // The original InputContentInfo travels in the payload's extras under this key, checked by
        // identity.
        assertSame(info, ((ContentInfo) seen.get(1)).getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // After the failed ask the view's listener never runs, so only "asked" is added.
        assertEquals(List.of("asked"), seen.subList(2, seen.size()));
    }

    @Test public void mainExecutorPostsLaterOnTheMainLooper() {
        MainExecutor.getInstance().post(() -> seen.add(Looper.myLooper()));
        // post does not run the task inline, even on the main thread. The task runs once the main
        // looper idles.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper()), seen);
        HandlerThread t = new HandlerThread("t");
        t.start();
        // The handler is bound to the looper passed in, not to the calling thread's looper.
        assertSame(t.getLooper(), ThreadDispatcher.createHandler(t.getLooper()).getLooper());
    }

    @Test public void focusIsReportedOnEveryGlobalChange() {
        FocusContainerView container = new FocusContainerView(activity);
        EditText a = new EditText(activity), b = new EditText(activity), outside = new EditText(activity);
        container.addView(a);
        container.addView(b);
        LinearLayout root = new LinearLayout(activity);
        root.addView(container);
        root.addView(outside);
        activity.setContentView(root);
        // The listener reports whether the given view is the container and has focus.
        container.getViewTreeObserver().addOnGlobalFocusChangeListener(new GlobalFocusListener((v, has) -> seen.add(v == container && has), container));
        a.requestFocus();
        b.requestFocus();
        outside.requestFocus();
        // Moving focus between two children of the container reports true each time. Moving it
        // outside reports false.
        assertEquals(List.of(true, true, false), seen.subList(seen.size() - 3, seen.size()));
    }

    @Test public void apiHelpersAndTheAppCache() {
        activity.sendStickyBroadcast(new Intent("bririvo.STICKY"));
        // Returns the sticky intent that matches the filter, or null when no sticky broadcast
        // matches.
        assertEquals("bririvo.STICKY", AndroidApiHelper.registerNotExportedReceiver(activity, new IntentFilter("bririvo.STICKY")).getAction());
        assertNull(AndroidApiHelper.registerNotExportedReceiver(activity, new IntentFilter("bririvo.NONE")));
        Configuration config = new Configuration();
        AndroidApiHelper.setColorMode(config, Configuration.COLOR_MODE_HDR_YES);
        assertEquals(Configuration.COLOR_MODE_HDR_YES, config.colorMode);
        ViewNode.ViewStructureImpl structure = new ViewNode.ViewStructureImpl(new View(activity));
        AndroidApiHelper.setTextAutofillType(structure);
        assertEquals(View.AUTOFILL_TYPE_TEXT, structure.getNode().getAutofillType());

        // Clearing the holder forces getCache to build a new cache. That cache holds the
        // application context, and any other context of the same app gets the same instance.
        ApplicationCacheHolder.INSTANCE.cacheObject = null;
        cache.AppCache first = ApplicationCacheHolder.getCache(activity);
        assertSame(activity.getApplicationContext(), first.context);
        assertSame(first, ApplicationCacheHolder.getCache(new View(activity).getContext()));
    }
}

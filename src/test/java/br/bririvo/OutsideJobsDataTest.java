/*
 * Tests helper classes on their own, without starting the app. They cover the packet codec, result
 * wrappers for database calls, and ChannelHandler built around a config, a key-event callback, a
 * class list and a deferred. Every reply goes through one MethodChannel.Result into the shared out
 * list, so assertions check the exact order of replies.
 */
package br.bririvo;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import app.channel.*;
import app.input.ChannelHandler;
import concurrent.FutureCompleter;
import config.OpenHelperConfig;
import engineio.packet.*;
import handlers.DatabaseCallback;
import io.flutter.plugin.common.*;
import java.io.File;
import java.io.IOException;
import java.util.*;
import kotlinx.coroutines.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class OutsideJobsDataTest {
    final List<Object> out = new ArrayList<>();
    final MethodChannel.Result result = new MethodChannel.Result() {
        public void success(Object r) { out.add(r); }
        // An error is recorded as [code, message, details], so the code chosen by a wrapper can be
        // checked.
        public void error(String c, String m, Object d) { out.add(Arrays.asList(c, m, d)); }
        public void notImplemented() { out.add("notImplemented"); }
    };

    @Test public void packetsEncodeAndDecode() {
        byte[] bytes = {1, 2};
        // A message packet encodes as "4" followed by its text and a ping as "2". Binary data
        // comes out as the same array object.
        PacketCodec.encodePacket(new Packet("message", "hi"), out::add);
        PacketCodec.encodePacket(new Packet("ping", null), out::add);
        PacketCodec.encodePacket(new Packet("message", bytes), out::add);
        assertEquals(Arrays.asList("4hi", "2", bytes), out);
        Packet p = PacketCodec.decodePacket("4hi"), ping = PacketCodec.decodePacket("2");
        assertEquals("message hi ping null", p.type + " " + p.data + " " + ping.type + " " + ping.data);
        // Empty input, a non-digit and an unknown type digit all decode to the one shared error
        // packet, which is checked by identity.
        for (String bad : new String[] {"", "x", "7"}) assertSame(PacketCodec.parserErrorPacket, PacketCodec.decodePacket(bad));
    }

    @Test public void sqfliteCallsReplyOverTheChannelOrAsMaps() {
        Map<String, Object> args = Map.of("method", "query");
        MethodCallWrapper call = new MethodCallWrapper(new MethodCall("query", args), result);
        HashMap details = new HashMap(args);
        call.getResultSink().success(3);
        // The sink takes only a message and details. The expected list shows the wrapper adding
        // the code sqlite_error.
        call.getResultSink().error("no such table", details);
        assertEquals(Arrays.asList(3, Arrays.asList("sqlite_error", "no such table", details)), out);

        ArrayList replies = new ArrayList();
        // The two calls differ only in the boolean flag. Their four puts together yield just the
        // two maps expected below.
        MapMethodCall mapCall = new MapMethodCall(args, false), quiet = new MapMethodCall(args, true);
        for (MapMethodCall c : List.of(mapCall, quiet)) {
            c.getResultSink().success(7);
            c.putResult(replies);
            c.getResultSink().error("locked", details);
            c.putError(replies);
        }
        // An error becomes a map under "error" with code, message and data keys.
        assertEquals(List.of(Map.of("result", 7), Map.of("error", Map.of("code", "sqlite_error", "message", "locked", "data", details))), replies);
    }

    @Test public void createOpensTheNamedDatabaseInTheNoBackupDirAndRefusesNoName() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseCallback callback = new DatabaseCallback(1) {
            public void onCreate(SQLiteDatabase db) { db.execSQL("create table t(x)"); }
            public void onUpgrade(SQLiteDatabase db, int o, int n) {}
        };
        // The database file is expected in the no-backup files directory.
        SQLiteDatabase db = new ChannelHandler(app, 0).create(new OpenHelperConfig("trips.db", callback)).getWritableDatabase();
        assertEquals(new File(app.getNoBackupFilesDir(), "trips.db").getPath(), db.getPath());
        db.execSQL("insert into t values (1)");
        db.close();
        // An empty name and a null name are both refused with IllegalArgumentException.
        for (String name : new String[] {"", null}) {
            try {
                new ChannelHandler(app, 0).create(new OpenHelperConfig(name, callback));
                fail();
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().startsWith("Must set a non-null database name"));
            }
        }
    }

    @Test public void keyReplyAndViewClassVisitor() throws Exception {
        ChannelHandler keys = new ChannelHandler(new ChannelHandler((handlers.KeyEventResponseHandler) out::add, 0), 0);
        keys.reply(new JSONObject("{\"handled\":true}"));
        keys.reply(new JSONObject("{}"));
        keys.reply(null);
        // reply passes "handled" on as a boolean. It is false when the key is missing and when the
        // reply itself is null.
        assertEquals(List.of(true, false, false), out);

        Application app = RuntimeEnvironment.getApplication();
        ChannelHandler visitor = new ChannelHandler(new Class[] {EditText.class}, 0);
        // true for an instance of a listed class, false for a plain View.
        assertTrue(visitor.run(new EditText(app)) && !visitor.run(new View(app)));
    }

    @Test public void deferredOutcomeReachesTheCompleter() throws Exception {
        CompletableDeferred<Object> done = CompletableDeferredKt.CompletableDeferred((Job) null), failed = CompletableDeferredKt.CompletableDeferred((Job) null);
        FutureCompleter ok = new FutureCompleter(), bad = new FutureCompleter();
        // attachCompleter returns a description string. The future stays undone until the deferred
        // completes.
        assertEquals("Deferred.asListenableFuture", new ChannelHandler(done, 0).attachCompleter(ok));
        new ChannelHandler(failed, 0).attachCompleter(bad);
        assertFalse(ok.future.isDone());
        done.complete("rows");
        IOException cause = new IOException("disk");
        failed.completeExceptionally(cause);
        assertEquals("rows", ok.future.get());
        // handle maps the failure to its cause. Identity with the original IOException shows it
        // reached the completer unwrapped.
        assertSame(cause, bad.future.handle((v, t) -> t).get());
    }
}

/*
 * Wraps one object of varying type behind a single class: the `kind` value picks which constructor
 * path built `target`, and every method casts `target` to the type that method expects. Because of
 * this, a method works only on an instance built for the matching role. Calling it on an instance
 * built for another role fails with a ClassCastException. Some roles read Flutter's shared
 * preferences and parse a stored project JSON into ProjectInfo, post notifications from a Service,
 * or fetch a stop's trips to pick a matching departure. Others forward callbacks into event
 * emitters, executors, task listeners and a location request built in three fallback steps.
 */
package androidx.lifecycle

import A1.P0_2
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.os.SystemClock
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.internal.ads.F5
import com.google.android.gms.internal.ads.I7
import com.google.android.gms.internal.ads.vf
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.JSONMessageCodec
import java.io.IOException
import java.io.Serializable
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import o.I0
import org.json.JSONObject
import config.AppConfig
import app.compat.JsonUtils
import app.transit.TransitApi
import br.bririvo.R
import notification.NotificationBuilder
import boarding.Banner
import boarding.BrandingInfo
import boarding.Agency
import boarding.LimitsInfo
import boarding.ProjectInfo
import boarding.RechargeInfo
import boarding.RechargeLimits
import app.transit.Departure
import app.transit.StopInfo
import app.transit.TripStopTimes
import recharge.AcquirerType
import recharge.PaymentWayType
import recharge.RechargeCompanyType
import recharge.RechargeLoginType
import recharge.WatchType

class H_2 : w2.a_2, j2.K_2, A2.l_2, A2.k_2, j2.J_2, V1.j_2, w2.b_2, I0, d4.e_2, n.x_2 {
    /**
     * Set once by a constructor and used by a_4 to choose its branch.
     */
    val kind: Int
    /**
     * The object every method operates on. Its runtime type depends on which constructor ran and
     * with what kind.
     */
    var target: Any? = null
    /**
     * Stores the pair as given, so the caller must pass a target whose type matches the methods
     * later called on this instance.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind;
        this.target = target;
    }
    constructor(context: Context, kind: Int) {
        this.kind = kind;
        // Kind 17 opens the private "FlutterSharedPreferences" file, as getPreference expects. Any
        // other kind wraps a new kind-17 H_2 over the same context, as parseAgencyConfig expects.
        // For example, H_2(ctx, 0) gives an outer instance whose target's target is the
        // SharedPreferences.
        when (kind) {
            17 -> {
                this.target = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
            }
            else -> {
                this.target = H_2(context, 17);
            }
        }
    }
    constructor(d: Z2.d_2) {
        this.kind = 6
        // The given d is passed as the messenger of a channel named "flutter/system" with the JSON
        // codec. Kind is fixed at 6.
        val basicMessageChannel: BasicMessageChannel<Any?> = BasicMessageChannel(
            d, "flutter/system", JSONMessageCodec.INSTANCE)
        this.target = basicMessageChannel
    }
    constructor(kind: Int) {
        this.kind = kind;
        // Kind 9 gives the set that l removes from. Kind 14 leaves target null, so a_4's default
        // branch throws IllegalStateException for it. Every other kind builds a vf configured as
        // below.
        when (kind) {
            9 -> {
                this.target = LinkedHashSet<Any?>();
            }
            14 -> {
            }
            else -> {
                val unit: TimeUnit = TimeUnit.MINUTES
                val h: g4.d_2 = g4.d_2.h
                val vf1: vf = vf()
                // Five minutes in nanoseconds, that is 300,000,000,000.
                vf1.c = unit.toNanos(5L)
                vf1.a = h.e()
                // The name is the value of e4.b_2.g followed by " ConnectionPool".
                val s: String = e4.b_2.g + " ConnectionPool"
                vf1.b = g4.b_2(vf1, s)
                vf1.d = ConcurrentLinkedQueue()
                this.target = vf1
            }
        }
    }
    constructor(view: TextView) {
        this.kind = 2
        val aVar: b0.g_2 = b0.g_2(view)
        this.target = aVar
    }
    constructor(l1: EditText) {
        // Kind 1 attaches a b0.i text watcher to the EditText and installs the shared b0.a_2 as
        // its editable factory. The holder a1 keeps both the view and the watcher.
        this.kind = 1
        val a1: Y0.c_2 = Y0.c_2()
        a1.l = l1
        val i2: b0.i = b0.i(l1)
        a1.m = i2
        l1.addTextChangedListener(i2)
        // Double-checked initialisation. The outer test skips the lock once the instance exists.
        // The inner test stops two threads that both saw null from each creating an instance.
        if (b0.a_2.b == null) {
            synchronized(b0.a_2.a) {
                if (b0.a_2.b == null) {
                    val a0: b0.a_2
                    a0 = b0.a_2()
                    try {
                        // Looks up DynamicLayout's nested ChangeWatcher class without initialising
                        // it. Any failure is swallowed, so c stays unset while the instance is
                        // still stored in b.
                        b0.a_2.c = Class.forName(
                            "android.text.DynamicLayout\u0024ChangeWatcher",
                            false,
                            b0.a_2::class.java.classLoader)
                    } catch (unused: Throwable) {
                    }
                    b0.a_2.b = a0
                }
            }
        }
        l1.setEditableFactory(b0.a_2.b)
        this.target = a1
    }
    constructor(a: e4.a_2) {
        this.kind = 7
        // The maximum is Int.MAX_VALUE, so
        // there is no practical thread cap. With a core size of 0 and a SynchronousQueue, each
        // task goes straight to a thread, a new one is started when none is idle, and idle threads
        // end after 60 seconds.
        val threadPoolExecutor: ThreadPoolExecutor = ThreadPoolExecutor(0, Int.MAX_VALUE,
            60L, TimeUnit.SECONDS, SynchronousQueue(), a)
        this.target = threadPoolExecutor
    }

    /**
     * Kind 10 builds j2.c_2 from the l field of the target's j2.b_2. Kind 13 passes j2.v_2.b
     * through j2.w_2.c, then returns j2.j_2 over this instance's target H_2 and that value. Every
     * other kind delegates to the target as j2.I_2 and throws IllegalStateException when the
     * target is null.
     */
    override fun a_4(): Any? {
        when (this.kind) {
            10 -> {
                return j2.c_2((this.target as j2.b_2).l as j2.b_2)
            }
            13 -> {
                val b: j2.u_2 = j2.v_2.b
                j2.w_2.c(b)
                return j2.j_2(this.target as H_2, b)
            }
            else -> {
                val m1: j2.I_2? = this.target as j2.I_2?
                if (m1 == null) {
                    throw IllegalStateException()
                } else {
                    return m1.a_4()
                }
            }
        }
    }

    override fun b(l: n.l_2, z: Boolean) {
        // For an n.E_2, c(false) is called on l.A.k() before forwarding. The forward to p is
        // skipped when p is null.
        if (l is n.E_2) {
            l.A.k().c(false)
        }
        val iVar: o.i = this.target as o.i
        iVar.p?.b(l, z)
    }

    /**
     * A non-null j means the reconnect failed: the flag d is cleared, s() runs, and
     * "reconnect_error" is emitted with j as its single argument. A null j means success.
     */
    fun c(j: G0.j_2?) {
        val m1: k3.d_2 = (this.target as P0_2).m as k3.d_2
        if (j != null) {
            k3.h_2.r.fine("reconnect attempt error")
            val m2: k3.h_2 = m1.m as k3.h_2
            m2.d = false
            m2.s()
            val os: Array<Any?> = arrayOfNulls<Any?>(1)
            os[0] = j
            (m1.m as k3.h_2).c("reconnect_error", *os)
            return
        }
        k3.h_2.r.fine("reconnect success")
        val m3: k3.h_2 = m1.m as k3.h_2
        val g: j3.a_2 = m3.g
        // g.d is read before it is zeroed, so the count emitted with "reconnect" is the old one.
        // For example, if g.d was 3, listeners receive 3 and g.d becomes 0.
        val d3: Int = g.d
        m3.d = false
        g.d = 0
        m3.c("reconnect", d3)
    }

    fun d(b: o3.b_2): Boolean {
        val m1: n3.e_2 = this.target as n3.e_2
        // Only the first "open" while state k is 1 moves k to 2, sets b and emits "open". The same
        // packet then falls through and is also emitted as "packet". For example, with k=1 an
        // "open" packet yields "open", then "packet", and returns true.
        if (m1.k == 1 && "open" == b.a) {
            m1.k = 2
            m1.b = true
            m1.c("open")
        }
        if ("close" == b.a) {
            // A "close" packet sets k to 3, emits "close" and returns false. Every other packet
            // returns true.
            m1.k = 3
            m1.c("close")
            return false
        } else {
            m1.c("packet", b)
            return true
        }
    }

    override fun e(l: n.l_2, n: n.n_2) {
        (this.target as n.f_2).q.removeCallbacksAndMessages(l)
    }

    override fun f(l: n.l_2): Boolean {
        val m1: o.i = this.target as o.i
        val n2 = m1.n
        // Compared by identity. When l is the target's own n, the answer is false without asking
        // p. Otherwise the answer is p's result, or false when p is null.
        if (l === n2) {
            return false
        }
        val iVar: n.x_2? = m1.p
        return iVar?.f(l) ?: false
    }

    override fun g(h: h4.h_2, e: IOException) {
        // The exception becomes the single argument of an "error" event on the target.
        val os: Array<Any?> = arrayOfNulls<Any?>(1)
        os[0] = e
        (this.target as n3.d_2).c("error", *os)
    }

    override fun h(i: w2.i): Any? {
        val m1: Y0.e_2 = this.target as Y0.e_2
        var i: w2.i = i
        // Only a task that is neither e() nor flagged d is inspected. Other tasks, and exceptions
        // other than U1.d_2, are returned unchanged.
        if (!i.e() && !i.d) {
            val e: Exception? = i.b()
            if (e is U1.d_2) {
                val l1: Int = e.l.l
                // These four codes replace the task with the one from g2.e_2.c(). Codes 43000 and
                // 15 give a new task failed with a fixed message. Any other code keeps i.
                if (l1 == 43001 || l1 == 43002 || l1 == 43003 || l1 == 17) {
                    i = (m1.m as g2.e_2).c()
                } else if (l1 == 43000) {
                    val w2Var: w2.i = w2.i()
                    w2Var.f(Exception(
                        "Failed to get app set ID due to an internal error. Please try again later."))
                    return w2Var
                } else if (l1 == 15) {
                    val w2Var2: w2.i = w2.i()
                    w2Var2.f(Exception(
                        "The operation to get app set ID timed out. Please try again later."))
                    return w2Var2
                }

            }
        }
        return i
    }

    override fun i(h: h4.h_2, g: d4.u_2) {
        val m1: n3.d_2 = this.target as n3.d_2
        // The response is stored on the target before "responseHeaders" is emitted with the header
        // map from g.q.j().
        m1.g = g
        m1.c("responseHeaders", g.q.j())
        val o1: Int = g.o
        // Inclusive 200 through 299 counts as success. A status of 300 or 404 emits "error" with
        // an IOException whose message is the status, for example "404".
        val ok: Boolean = 200 <= o1 && o1 < 300
        try {
            if (ok) {
                n3.d_2.q(m1)
            } else {
                m1.c("error", IOException(o1.toString()))
            }
        } finally {
            // Runs even when n3.d_2.q throws, so the response is closed on both paths.
            g.close()
        }
    }

    override fun j(i: w2.i) {
        // Successful tasks are ignored. A failed task's exception is handed to the target's b.
        if (!i.e()) {
            val e: Exception? = i.b()
            (this.target as w2.f_2).b(e!!)
        }
    }

    override
    /**
     * Tries three routes in order and stops at the first that applies. If j.g() lists an entry
     * "location_updates_with_callback" with b() at least 1, transaction 92 is sent with the target
     * and a k2.l_2 over f. Otherwise, if it lists "get_current_location" with b() at least 2,
     * transaction 87 is sent with the target and f wrapped as a binder. Otherwise a request is
     * built and passed to j.C.
     */
    fun k(o1: Any?, o4: Any?) {
        var f: w2.f_2 = o4 as w2.f_2
        var j: k2.j_2 = o1 as k2.j_2
        var m1: o2.a_2 = this.target as o2.a_2;
        var d: T1.d_2? = null;
        var fr: F5? = null;
        var binder: IBinder? = null;
        var ds: Array<T1.d_2>? = j.g()
        if (ds != null) {
            for (i in ds) {
                if ("location_updates_with_callback" == i.l) {
                    d = i;
                    break;
                }
            }
            // d stays null when no entry has the wanted name, which moves control to the next
            // route.
            if (d != null && d.b() >= 1L) {
                fr = j.t() as k2.z_2 as F5;
                var f1: k2.f_2 = k2.f_2(f);
                var l = k2.l_2(4, null, f1, null, null);
                // The target is written before the wrapper, so this write order is part of the
                // call's layout.
                var parcel: Parcel = fr.b0();
                k2.b_2.b(parcel, (m1));
                k2.b_2.b(parcel, l);
                parcel = fr.n1(parcel, 92);
                binder = parcel.readStrongBinder();
                val m2: Int = W1.k_2.m
                if (binder != null) {
                    val z: Boolean = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken") is W1.l_2
                }
                // The reply parcel is recycled before returning.
                parcel.recycle();
                return;
            }
        }
        // Reached when j.g() is null or the first entry is absent or too low. d is reset so the
        // second search starts clean.
        d = null;
        ds = j.g()
        if (ds != null) {
            for (i in ds) {
                if ("get_current_location" == i.l) {
                    d = i;
                    break;
                }
            }
            if (d != null && d.b() >= 2L) {
                fr = j.t() as k2.z_2 as F5;
                var f1: k2.f_2 = k2.f_2(f);
                var parcel: Parcel = fr.b0();
                k2.b_2.b(parcel, (m1));
                parcel.writeStrongBinder(f1);
                parcel = fr.n1(parcel, 87);
                binder = parcel.readStrongBinder();
                val m2: Int = W1.k_2.m
                if (binder != null) {
                    val z: Boolean = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken") is W1.l_2
                }
                parcel.recycle();
                return;
            }
        }
        // Third route: the request fields are copied from the target's m, n, l, o, p, q and r.
        val d2: k2.d_2 = k2.d_2(j, f)
        val h: V1.h_2 = V1.h_2(d2)
        Objects.requireNonNull(h.c as V1.g_2)
        val v: Y0.v_2 = Y0.v_2(h, 6, f)
        val f1: w2.f_2 = w2.f_2()
        val d3: o2.d_2 = o2.d_2(0L, m1.n)
        d3.c(0L)
        val o6: Long = m1.o
        // The condition passed is o6 > 0, so a duration of 0 or below fails this check under that
        // message.
        W1.y_2.a("durationMillis must be greater than 0", o6 > 0L)
        d3.e = o6
        val m12: Int = m1.m
        o2.h_2.b(m12)
        d3.j = m12
        d3.b(m1.l)
        d3.l = m1.p
        val q: Int = m1.q
        var i2: Int
        val z: Boolean
        // q values 0, 1 and 2 give true. Any other value, for example 3, gives false and is passed
        // with the format message as i2.
        if (q == 0 || q == 1) {
            z = true;
            i2 = q;
        } else {
            z = q == 2;
            i2 = q;
        }
        W1.y_2.c(z, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", i2);
        d3.k = q;
        d3.h = true;
        d3.m = m1.r;
        // The request from d3.a() is submitted with v and a fresh f1.
        j.C(v, d3.a(), f1);
        // The new H_2 of kind 22 carries f as its target. Of the methods shown, j is one that
        // casts target to w2.f_2 and hands a failed task's exception to it.
        f1.a.a(H_2(f, 22))
    }

    /**
     * Synchronised on this instance, so removals on one instance do not overlap. Only valid for
     * the kind-9 set.
     */
    @Synchronized
    fun l(x: d4.x_2) {
        val set: LinkedHashSet<Any?> = this.target as LinkedHashSet<Any?>;
        set.remove(x)
    }

    override fun m(l: n.l_2, n: n.n_2) {
        val m1: n.f_2 = this.target as n.f_2
        // A null token clears every pending callback and message on q, not only those tied to l.
        m1.q.removeCallbacksAndMessages(null)
        val t: List<n.e_2> = m1.s
        val size: Int = t.size
        // Finds l among the entries by identity. The entry after it is passed on, or null when l
        // is last.
        for (i in 0 until size) {
            if (l === (t[i]).b) {
                val i2: Int = i + 1
                val e: n.e_2? = if (i2 < t.size) t[i2] else null
                val c: F1.c_2 = F1.c_2(this, e, n, l)
                // The callback runs 200 ms after now on the uptime clock. For example, at uptime
                // 1000 it runs at 1200. Posting with l as token lets e cancel it.
                val l3: Long = SystemClock.uptimeMillis() + 200L
                m1.q.postAtTime(c, l, l3)
                break
            }
        }
    }

    fun createNotificationChannel(notificationChannelId: String, notificationChannelName: String) {
        val systemService: Any? = (this.target as Service).getSystemService(Context.NOTIFICATION_SERVICE)
        val notificationManager: NotificationManager? = if (systemService is NotificationManager) systemService as NotificationManager else null
        // Channels are only created on API 26 and up. On older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel: NotificationChannel = NotificationChannel(
                notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            // When no NotificationManager is returned, the channel is not created and no error is
            // raised.
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * The key is looked up through the inner kind-17 H_2, so it is read under the "flutter."
     * prefix. A missing value returns null. A stored string that is not valid JSON makes the
     * JSONObject constructor throw JSONException. Fields with an unexpected type become null
     * through the safe casts.
     */
    fun parseAgencyConfig(): ProjectInfo? {
        val g: String = AppConfig.PROJECT_KEY
        val preference: String? = (this.target as H_2).getPreference(g)
        val jSONObject: JSONObject? = if (preference != null) JSONObject(preference) else null
        val x: Map<*, *>? = if (jSONObject != null) JsonUtils.toMap(jSONObject) else null
        if (x != null) {
            return ProjectInfo(
                x.get("projectId") as? Number,
                x.get("code") as? String,
                x.get("name") as? String,
                x.get("city") as? String,
                x.get("country") as? String,
                x.get("lat") as? Number,
                x.get("lon") as? Number,
                x.get("hash") as? String,
                x.get("supportAlerts") as? Boolean,
                x.get("supportContactMessages") as? Boolean,
                x.get("charter") as? Boolean,
                x.get("hasPointOfSale") as? Boolean,
                x.get("otpUri") as? String,
                x.get("apiUri") as? String,
                x.get("realtimeUpdateFreqSeq") as? Number,
                (x.get("agencies") as? List<*>)?.map { y ->
                    val x2: Map<*, *> = y as Map<*, *>
                    // Each agencies element is hard-cast to a map, so a non-object element throws
                    // ClassCastException instead of becoming null.
                    Agency(
                        x2.get("agencyId") as? Number,
                        x2.get("name") as? String,
                        x2.get("lat") as? Number,
                        x2.get("lon") as? Number,
                    )
                }?.toList(),
                ((x.get("recharge") as? Map<*, *>)?.let { map ->
                    map.let {
                        // var is used, but neither value is changed before being passed to
                        // RechargeInfo.
                        var enabled = it.get("enabled") as? Boolean
                        var external = it.get("external") as? String
                        // The type fields are looked up but not stored in RechargeInfo.
                        (it.get("rechargeCompanyType") as? String)?.let { name ->
                            when (name) {
                                "DATAPROM" -> RechargeCompanyType.DATAPROM
                                "TRANSDATA" -> RechargeCompanyType.TRANSDATA
                                "PRODATA" -> RechargeCompanyType.PRODATA
                                "EMPRESA1" -> RechargeCompanyType.EMPRESA1
                                else -> null
                            }
                        };
                        (it.get("acquirerType") as? String)?.let { name ->
                            when (name) {
                                "MAXI_PAGO" -> AcquirerType.MAXI_PAGO
                                "AXIS" -> AcquirerType.AXIS
                                "SIGO" -> AcquirerType.SIGO
                                "EUCARD" -> AcquirerType.EUCARD
                                else -> null
                            }
                        };
                        (it.get("paymentWayType") as? String)?.let { name ->
                            when (name) {
                                "ALL" -> PaymentWayType.ALL
                                "PIX" -> PaymentWayType.PIX
                                "CREDIT_CARD" -> PaymentWayType.CREDIT_CARD
                                else -> null
                            }
                        };
                        (it.get("loginType") as? String)?.let { name ->
                            when (name) {
                                "ID_CARD" -> RechargeLoginType.ID_CARD
                                "USER_PSWD" -> RechargeLoginType.USER_PSWD
                                "CPF_CARD" -> RechargeLoginType.CPF_CARD
                                "CPF_ID" -> RechargeLoginType.CPF_ID
                                else -> null
                            }
                        };
                        (it.get("watchType") as? String)?.let { name ->
                            when (name) {
                                "RECHARGE" -> WatchType.RECHARGE
                                "ALL" -> WatchType.ALL
                                "NONE" -> WatchType.NONE
                                "HISTORY" -> WatchType.HISTORY
                                else -> null
                            }
                        };
                        // Absent "limits" gives null limits. An absent "pix" or "credit" gives a
                        // null entry inside RechargeLimits.
                        val limits: RechargeLimits? = (it.get("limits") as? Map<*, *>)?.let { map2 ->
                            val pix: LimitsInfo? = (map2["pix"] as? Map<*, *>)?.let { map3 ->
                                LimitsInfo(
                                    map3["min"] as? Number,
                                    map3["max"] as? Number,
                                )
                            };
                            val credit: LimitsInfo? = (map2["credit"] as? Map<*, *>)?.let { map4 ->
                                LimitsInfo(
                                    map4["min"] as? Number,
                                    map4["max"] as? Number,
                                )
                            };
                            RechargeLimits(pix, credit)
                        };
                        // Built from enabled, external and limits only.
                        RechargeInfo(enabled, external, limits)
                    }
                }),
                ((x.get("branding") as? Map<*, *>)?.let { map ->
                    map.let {
                        // A missing "branding" object gives null. Banners use the same hard cast
                        // per element as agencies.
                        BrandingInfo(
                            it.get("duration") as? Number,
                            (it.get("banners") as? List<*>)?.map { y ->
                                val x2: Map<*, *> = y as Map<*, *>
                                Banner(
                                    x2.get("url") as? String,
                                    x2.get("image") as? String,
                                )
                            }?.toList(),
                        )
                    }
                }),
            )
        }
        return null
    }

    override fun onConsentFormLoadFailure(j: A2.j_2?) {
        (this.target as io.flutter.plugins.googlemobileads.usermessagingplatform.a_2).onConsentFormDismissed(j)
    }

    override fun onConsentFormLoadSuccess(d: A2.d_2) {
        (this.target as AtomicReference<Any?>).set(d)
    }

    /**
     * The fetch returns a pair of stop infos and trips for stopId. An empty stop list returns
     * null. The result joins the first stop info, the first trip matching all three ids that has a
     * departure with a non-empty time, and that departure.
     */
    suspend fun findMatchingTrip(stopId: Long?, routeId: Long?, tripId: Long?): Triple<StopInfo, TripStopTimes, Departure>? {
        // The target must be the Service the API is built from.
        val result: Pair<*, *> = TransitApi(this.target as Service, 0).fetch(stopId) as Pair<*, *>
        val stopInfos: List<*> = result.first as List<*>
        if (stopInfos.isEmpty()) {
            return null
        }
        val trips: List<*> = result.second as List<*>
        // Ids are compared by value, so a null id only matches trips whose field is also null.
        val trip: TripStopTimes = trips
            .filter { (it as TripStopTimes).stopId?.toLong() == stopId }
            .filter { (it as TripStopTimes).routeId?.toLong() == routeId }
            .filter { (it as TripStopTimes).tripId?.toLong() == tripId }
            .filter { candidate ->
                val stops = (candidate as TripStopTimes).departures
                // A trip whose departures are all null or empty is skipped. For example, among two
                // trips with routeId 3, the first with times ["", null] is passed over for the
                // second.
                stops != null && stops.any { stop ->
                    val time = (stop as Departure).time
                    time != null && time.length > 0
                }
            }
            .firstOrNull() as TripStopTimes? ?: return null
        // Cannot be null after the filter, but the elvis keeps the type non-null.
        val stops = trip.departures ?: return null
        // Takes the first stop with a non-empty time, as the filter above requires.
        val stop: Departure = stops.firstOrNull { candidate ->
            (candidate as Departure).time?.let { it.length > 0 } == true
        } as Departure? ?: return null
        return Triple(stopInfos.first() as StopInfo, trip, stop)
    }

    fun getPreference(s: String): String? {
        // Keys are stored with a "flutter." prefix, so "token" is read as "flutter.token". An
        // absent key returns null.
        val s1: String = "flutter.".plus(s)
        return (this.target as SharedPreferences).getString(s1, null)
    }

    fun r(a1: g2.e_2) {
        val m1: I7 = this.target as I7
        // a is assigned before the queued items run. Each queued item's b() is then called in list
        // order, and the list is emptied and b nulled afterwards.
        m1.a = a1
        val it: Iterator<*> = (m1.c as LinkedList<*>).iterator()
        while (it.hasNext()) {
            val next: d2.h_2 = it.next() as d2.h_2
            next.b()
        }
        (m1.c as LinkedList<*>).clear()
        m1.b = null
    }

    fun showNotification(title: String, text: String?, notificationChannelId: String, id: Int) {
        val context: Context = this.target as Service
        val builder: NotificationBuilder = NotificationBuilder(context, notificationChannelId)
        // Title and text both pass through limitLength before display.
        builder.contentTitle = NotificationBuilder.limitLength(title)
        builder.notification.icon = R.mipmap.ic_launcher
        builder.priority = 1
        if (text != null) {
            builder.contentText = NotificationBuilder.limitLength(text)
        }
        val systemService: Any? = context.getSystemService(Context.NOTIFICATION_SERVICE)
        val notificationManager: NotificationManager? = if (systemService is NotificationManager) systemService as NotificationManager else null
        B.F_2(context)
        // Without the permission, or without a manager, the notification is dropped silently.
        if (a.a_2.g(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED && notificationManager != null) {
            // The channel id is also used as the tag, so a later call with the same channel id and
            // id replaces the shown notification.
            notificationManager.notify(notificationChannelId, id, builder.build())
        }
    }
}

/*
 * Robolectric tests that reach the settings, about, language and permission screens from the home
 * screen by clicking views and then check the intent each click starts. setUp stamps the last ad
 * time and registers an external volume and this uid's packages, so the screens open without a
 * splash and can check storage access. Each step that starts a page goes click, then open, and
 * open consumes the queued intent, so those calls must stay paired in that order. The language
 * test sets the default locale to es-ES and traps System.exit, and tearDown puts the default
 * locale back. The permission test flips app ops and hands back results from the settings pages to
 * watch the rows hide.
 */
package com.clit.mana

import actionlog.AppPrefs
import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.ads.AdManager
import com.rallalia.babi.app.Five.AboutActivity
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.Five.WebActivity
import com.rallalia.babi.app.four.AlarmToneActivity
import com.rallalia.babi.app.four.LangActivity
import com.rallalia.babi.app.four.NtHintActivity
import com.rallalia.babi.app.four.SuActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.LitApp
import com.rallalia.babi.app.two.MainActivity
import actionlog.LanguageHolder.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.security.Permission
import java.time.Duration
import java.util.Locale

/**
 * Settings (SuActivity), About and its web pages, the language screen and the permission screen, each reached
 * from the home screen's set / perm_mgr icons.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before any test body runs, so tearDown can undo
     * the language test's change to Locale.getDefault, which would otherwise carry into later
     * tests in the same JVM.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // Creates the androidx.startup provider so the app's registered initializers run before
        // any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        // Environment.isExternalStorageManager reads the first external volume and the packages of this uid
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    /**
     * Each action advances the main looper by 700 ms of virtual time, so posted work due within
     * that window has run before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    /**
     * Checks the target class before building, so a click that started nothing (null intent) fails
     * with the expected class name rather than a null error; setup() drives create, start and
     * resume with that intent.
     */
    private fun <T : Activity> open(intent: Intent?, cls: Class<T>): T {
        assertEquals(cls.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /**
     * The ids form a path, and each lookup searches under the previous view: click(about,
     * R.id.bar, R.id.pre) finds pre inside bar, which tells apart ids repeated in included
     * layouts.
     */
    private fun click(activity: Activity, vararg ids: Int) {
        var v: View = activity.window.decorView
        for (id in ids) v = v.findViewById(id)
        v.performClick()
        idle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The idle lets home's posted work settle before its views are clicked or read.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun openSettings(): SuActivity {
        val main = home()
        click(main, R.id.set)
        return open(shadowOf(main).nextStartedActivity, SuActivity::class.java)
    }

    @Test
    fun settingsOpensAboutItsWebPagesAndTheAlarmTone() {
        val su = openSettings()
        // The about row is an included layout, so its title is found through the shared
        // module_title id inside it.
        assertEquals(app.getString(R.string.ab), su.findViewById<View>(R.id.about).findViewById<TextView>(R.id.module_title).text.toString())

        click(su, R.id.about)
        val about = open(shadowOf(su).nextStartedActivity, AboutActivity::class.java)
        assertEquals(app.getString(R.string.app_name), text(about, R.id.app))
        assertEquals(app.getString(R.string.version), text(about, R.id.version))

        // privacy row: key 0, terms row: key 1; each page loads the address its string resource names
        for ((row, key, title, url) in listOf(
            listOf(R.id.p, 0, R.string.b, R.string.xieyi_policy),
            listOf(R.id.s, 1, R.string.d, R.string.xieyi_service),
        )) {
            click(about, row)
            val intent = shadowOf(about).nextStartedActivity
            assertEquals(key, intent.getIntExtra("key", -1))
            val web = open(intent, WebActivity::class.java)
            assertEquals(app.getString(title), web.binding.bar.bar.text.toString())
            // ShadowWebView records the last URL passed to loadUrl, so this checks the address
            // without any network.
            assertEquals(app.getString(url), shadowOf(web.findViewById<WebView>(R.id.w)).lastLoadedUrl)
        }
        // The back arrow sits inside the toolbar include, and pressing it finishes About.
        click(about, R.id.bar, R.id.pre)
        assertTrue(about.isFinishing)

        // The toolbar's end action opens the alarm tone screen; the open call only checks the
        // start, and Settings is then finished with its own back arrow.
        click(su, R.id.bar_end)
        open(shadowOf(su).nextStartedActivity, AlarmToneActivity::class.java)
        click(su, R.id.bar, R.id.pre)
        assertTrue(su.isFinishing)
    }

    /**
     * A row counts as marked when its next icon was created from R.drawable.gou; the adapter
     * position indexes Language.values(), so list order must match enum order, which is checked
     * where the names are read. Only rows already laid out are seen.
     */
    private fun marked(lang: LangActivity): List<Language> {
        val list = lang.findViewById<RecyclerView>(R.id.list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { shadowOf(it.findViewById<ImageView>(R.id.next).drawable).createdFromResId == R.drawable.gou }
            .map { Language.values()[list.getChildAdapterPosition(it)] }
    }

    /** Runs [block] with System.exit turned into an exception, so the screen's exitProcess ends only the block. */
    private fun trappingExit(block: () -> Unit): Int? {
        // Set inside checkExit, so it stays null when the block returns without exiting.
        var status: Int? = null
        val old = System.getSecurityManager()
        // The no-op checkPermission overrides let every other check pass, so only exit is stopped.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(s: Int) {
                status = s
                throw SecurityException("exit $s")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
            // A SecurityException thrown without an exit call is passed on and not swallowed.
            if (status == null) throw e
        } finally {
            // Restored in finally so later code in the JVM can exit normally again.
            System.setSecurityManager(old)
        }
        return status
    }

    @Test
    fun pickingALanguageSavesItAndTheRestartedAppTakesItsLocale() {
        val su = openSettings()
        click(su, R.id.lang)
        val lang = open(shadowOf(su).nextStartedActivity, LangActivity::class.java)
        // The titles of the laid-out rows, in child order, compared against each enum entry's
        // string.
        val names = lang.findViewById<RecyclerView>(R.id.list).let { l ->
            (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.module_title).text.toString() }
        }
        assertEquals(Language.values().map { app.getString(it.stringResId) }, names)
        assertEquals(listOf(Language.LANG_EN_US), marked(lang))

        // tap Español's mark, then save: the app relaunches its launcher in a new task and ends the process
        lang.findViewById<RecyclerView>(R.id.list).getChildAt(Language.LANG_ES_ES.ordinal).findViewById<View>(R.id.next).performClick()
        idle()
        assertEquals(listOf(Language.LANG_ES_ES), marked(lang))
        // Save is the toolbar's rightText; the screen's exit with status 0 is caught here as
        // status 0.
        val status = trappingExit { lang.findViewById<View>(R.id.bar).findViewById<View>(R.id.rightText).performClick() }
        assertEquals(0, status)
        // Language and country are saved under two separate preference keys, "es" and "ES".
        assertEquals("es", AppPrefs.sp.getString("sp_cur_lang", null))
        assertEquals("ES", AppPrefs.sp.getString("sp_cur_lang_country", null))
        assertTrue(lang.isFinishing)
        val relaunch = shadowOf(lang).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, relaunch.component?.className)
        // Masked so extra flags on the relaunch intent do not fail the check; only these two must
        // be set.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, relaunch.flags and flags)

        // the next process: LitApp attaches the host's context, whose resources the screens share, in the saved locale
        val restarted = LitApp()
        // attachBaseContext is protected, so it is reached by reflection; handing over the test
        // app's base context stands for a fresh process starting with the saved preference.
        LitApp::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }
            .invoke(restarted, app.baseContext)
        assertEquals(Locale("es", "ES"), restarted.resources.configuration.locales[0])
        assertEquals(Locale("es", "ES"), Locale.getDefault())
        // and the language screen marks the saved language
        assertEquals(listOf(Language.LANG_ES_ES), marked(Robolectric.buildActivity(LangActivity::class.java).setup().get()))
        // and home shows its texts in Spanish (values-es-rES)
        assertEquals("Limpieza de fotos", text(home(), R.id.o_1_title))
    }

    @Test
    fun aSavedLanguageMissingFromTheListMarksEnglish() {
        // commit writes at once, so the LangActivity built on the next line already reads de-AT,
        // which no Language entry has and which falls back to English; pt-BR has its own entry.
        AppPrefs.sp.edit().putString("sp_cur_lang", "de").putString("sp_cur_lang_country", "AT").commit()
        assertEquals(listOf(Language.LANG_EN_US), marked(Robolectric.buildActivity(LangActivity::class.java).setup().get()))
        AppPrefs.sp.edit().putString("sp_cur_lang", "pt").putString("sp_cur_lang_country", "BR").commit()
        assertEquals(listOf(Language.LANG_PT_BR), marked(Robolectric.buildActivity(LangActivity::class.java).setup().get()))
    }

    /**
     * Sets the mode of the op for this uid and package, which the screen reads when it decides
     * whether a row is granted.
     */
    private fun appOp(op: String, mode: Int) {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(op, Process.myUid(), app.packageName, mode)
    }

    private fun dialogButton(activity: FragmentActivity, id: Int) {
        // The last DialogFragment is the one the preceding click just showed.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** The next page the activity started for a result with [action] (other starts are skipped). */
    private fun page(a: Activity, action: String): org.robolectric.shadows.ShadowActivity.IntentForResult {
        while (true) {
            // Drains started-for-result intents until one has the action, skipping others; an
            // empty queue fails with the action's name.
            val next = shadowOf(a).nextStartedActivityForResult ?: throw AssertionError("no $action page")
            if (next.intent.action == action) return next
        }
    }

    /**
     * Storage, usage, notify, notify-listener: the order every expected list below follows.
     */
    private fun rowsShown(a: Activity) = listOf(R.id.aut_rl_storage, R.id.aut_rl_usage, R.id.aut_rl_notify, R.id.aut_rl_notify_usage)
        .map { a.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun permissionScreenAsksForEachPermissionAndHidesGrantedRows() {
        // Both ops start refused so all four rows show.
        appOp("android:manage_external_storage", AppOpsManager.MODE_IGNORED)
        appOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        val main = home()
        click(main, R.id.perm_mgr)
        val auth = open(shadowOf(main).nextStartedActivity, AuthorityActivity::class.java)
        assertEquals(listOf(true, true, true, true), rowsShown(auth))

        // storage: the dialog's allow opens the all-files access page; granted there, the row hides
        click(auth, R.id.aut_btn_storage)
        dialogButton(auth, R.id.allow)
        var page = page(auth, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        appOp("android:manage_external_storage", AppOpsManager.MODE_ALLOWED)
        // The result code is cancelled, yet the row hides, because the screen checks the app op
        // again on any result and the op is now allowed.
        shadowOf(auth).receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(listOf(false, true, true, true), rowsShown(auth))

        // usage access: the dialog's continue opens the usage access page
        click(auth, R.id.aut_btn_usage)
        dialogButton(auth, R.id.b_continue)
        page = page(auth, Settings.ACTION_USAGE_ACCESS_SETTINGS)
        appOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED)
        shadowOf(auth).receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(listOf(false, false, true, true), rowsShown(auth))

        // notifications: the dialog's allow asks the platform for POST_NOTIFICATIONS
        click(auth, R.id.aut_btn_notify)
        dialogButton(auth, R.id.allow)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(auth).lastRequestedPermission.requestedPermissions.toList())

        // notification-listener access: its settings page opens, with the hint screen over it
        shadowOf(auth).clearNextStartedActivities()
        click(auth, R.id.aut_btn_notify_usage)
        page(auth, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        assertEquals(NtHintActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)

        // with all four granted, the screen shows no row
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Naming a component of this package in the secure setting makes notification-listener
        // access read as granted; a freshly built screen then shows every row hidden.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/noti.clean.Listener")
        assertEquals(listOf(false, false, false, false),
            rowsShown(Robolectric.buildActivity(AuthorityActivity::class.java).setup().get()))
    }
}

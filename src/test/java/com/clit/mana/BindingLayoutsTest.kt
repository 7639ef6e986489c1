/*
 * Finds each generated binding class by listing the databinding package on the test classpath and
 * inflates it through its static inflate. All failures are collected into one assertion, so a
 * single run names every broken layout.
 */
package com.clit.mana

import actionlog.UiUtils
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Inflates every layout through its binding class: a layout that lacks a view the binding reads, or holds one of another class, fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val pkg = "com.rallalia.babi.databinding"
        // File(URI) accepts only file: URIs, so this needs the compiled classes in a directory
        // rather than in a jar.
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        assertTrue("no binding classes found in $dir", names.isNotEmpty())
        UiUtils.application = RuntimeEnvironment.getApplication() // LitApp sets it at start; LeftCircle/RightCircle read it
        val inflater = LayoutInflater.from(ContextThemeWrapper(UiUtils.application, R.style.Theme_Mana))
        val failures = names.mapNotNull { name ->
            try {
                // Errors thrown inside inflate come wrapped in InvocationTargetException and are
                // recorded; a missing inflate method throws NoSuchMethodException and stops the
                // test at once.
                val binding = Class.forName("$pkg.$name").getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                binding.javaClass.getMethod("getRoot").invoke(binding)!!
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Comparing with an empty list puts every failure into the assertion message.
        assertEquals("bindings that failed to inflate their layout (of ${names.size})", emptyList<String>(), failures)
    }
}

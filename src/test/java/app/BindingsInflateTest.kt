package app

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.alsavik.tr.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every view binding that is built (the classes in com/syveza/app/databinding less the ones still
 * named in not-yet-built.txt) inflates its own layout through its static inflate(LayoutInflater):
 * the layout exists, holds every view the binding looks up, of the class it casts it to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = com.example.common.base.BaseApplication::class)
class BindingsInflateTest {

    private fun builtBindings(): List<String> {
        val dir = "com/syveza/app/databinding"
        val left = File("not-yet-built.txt").readLines().map { it.substringBefore('#').trim() }.toSet()
        return File("src/main/java/$dir").list()!!.filter { it.endsWith(".java") && "$dir/$it" !in left }
            .map { "com.syveza.app.databinding." + it.removeSuffix(".java") }.sorted()
    }

    @Test
    fun everyBuiltBindingInflates() {
        // An activity's inflater: a FragmentContainerView that names its fragment needs one.
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = activity.layoutInflater
        val names = builtBindings()
        assertTrue("no built bindings found", names.isNotEmpty())
        val failures = mutableListOf<String>()
        for (name in names) {
            try {
                val binding = Class.forName(name).getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as ViewBinding
                val rootType = binding.javaClass.getMethod("getRoot").returnType
                assertTrue(rootType.isInstance(binding.root))
            } catch (e: Throwable) {
                val cause = (e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e
                failures += "$name: $cause"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}

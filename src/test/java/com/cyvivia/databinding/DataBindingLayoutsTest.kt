package com.cyvivia.databinding

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvivia.DataBinderMapperImpl
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.showoverview.ShowOverviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class DataBindingLayoutsTest {

    /**
     * Each layout the app's mapper knows, inflated through DataBindingUtil in the running program
     * (in its activity where its views need that), gives the binding class named after it, with
     * every view and included binding it declares found in the layout.
     */
    @Test
    fun everyMappedLayoutInflatesToItsBindingWithItsViews() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("binding@example.com", "secret-pass")!!
        val mapper = DataBinderMapperImpl()
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        assertTrue(layouts.size > 100)

        for (layout in layouts) {
            val name = layout.name
            val binding = if (name == "activity_show_overview") {
                // Its container takes the episode card fragment from its own activity.
                val overview = program.launch(Intent(program.app, ShowOverviewActivity::class.java).putExtra("showId", 101L))!!
                assertTrue(overview is ShowOverviewActivity)
                DataBindingUtil.getBinding(overview.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            } else {
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(main), layout.getInt(null), FrameLayout(main), true)
            }
            assertNotNull(name, binding)
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding!!.root))
            val declared = binding.javaClass.superclass
            assertEquals(name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding", declared.simpleName)
            declared.declaredFields.filter { Modifier.isPublic(it.modifiers) }.forEach {
                assertNotNull("$name.${it.name}", it.get(binding))
            }
        }
    }
}

/*
 * Hosts the tags screen. onCreate applies the base theme, injects dependencies, then sets the
 * data-bound layout, whose views make up the screen. start launches it from any Context without
 * extras.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ActivityTagsBinding

class TagsActivity : ThemedAppCompatActivity() {

    private var binding: ActivityTagsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TVSFApplication.component().inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tags)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TagsActivity::class.java))
        }
    }
}

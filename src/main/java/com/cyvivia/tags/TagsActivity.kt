/*
 * Screen that hosts the tags list. On creation it injects its dependencies from the application
 * component and inflates the tags layout through data binding, keeping the binding. start launches
 * it from any Context.
 */
package com.cyvivia.tags

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.databinding.ActivityTagsBinding

class TagsActivity : ThemedAppCompatActivity() {

  private lateinit var binding: ActivityTagsBinding
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection happens after super.onCreate and before the layout is inflated.
    TVSFApplication.component().inject(this)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_tags)
  }

  companion object {

    fun start(context: Context) {
      context.startActivity(Intent(context, TagsActivity::class.java))
    }
  }
}

/*
 * Shows one intro slide by reading an IntroSlide name from the arguments and filling the header,
 * description and image from that entry.
 */
package app.intro

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valnelor.nioseducation.R
import app.ui.base3.BaseFragment

class IntroFragment : BaseFragment() {
    override fun getLayoutResId() = R.layout.fragment_intro

    override fun getMenuResId() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, the views keep their layout defaults.
        val args = arguments ?: return
        // valueOf throws on a name that matches no IntroSlide entry, and a missing key fails the
        // String cast.
        val intro = IntroSlide.valueOf(args["bundle_key_intro"] as String)
        requireView().findViewById<TextView>(R.id.introHeader).setText(intro.title)
        requireView().findViewById<TextView>(R.id.introDesc).setText(intro.description)
        requireView().findViewById<ImageView>(R.id.introScreen).setImageResource(intro.imageResId)
    }

    override fun onViewCleared() = Unit
}

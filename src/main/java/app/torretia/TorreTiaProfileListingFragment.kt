/*
 * Shows a teacher's work-experience entries in a vertical RecyclerView and opens
 * AddExperienceActivity to add a new one. onViewCreated reads the "layout" string and a
 * TeacherBackground from the fragment arguments, then wires the add button. Unless the layout is
 * "1", it also builds an EducationAdapter, copies the profile's experiences into it and refreshes
 * the list. The adapter binds each TorreTia entry to an item row and gives the row a click
 * listener that carries the entry and the layout string.
 */
package app.torretia

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.model.TeacherBackground
import app.profile.model.TorreTia
import app.ui.base3.BaseFragment
import app.util.inflate
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.AddExperienceActivity
import kotlinx.android.synthetic.main.item_teacherprofile.view.*
import org.jetbrains.anko.startActivity

class TorreTiaProfileListingFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.common_listteacherprofile
    }
    override fun getMenuResId(): Int {
        return 0
    }
    override fun onViewCleared() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout string decides whether the list is filled, and it is also passed to the add
        // screen and to each row's click listener.
        val layout = arguments?.getString("layout")
        val teacherProfile = arguments?.getParcelable<TeacherBackground>("response")
        view.findViewById<RecyclerView>(R.id.commonHorizontalList).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.commonHorizontalList).layoutManager =
            LinearLayoutManager(context as Context?)

        // The add screen receives the whole profile under "Response", the layout string, and a
        // status of "Add".
        view.findViewById<LinearLayout>(R.id.ll_addEducation).setOnClickListener {
            activity?.let {
                it.startActivity<AddExperienceActivity>(
                    Pair("Response", teacherProfile),
                    Pair("layout", layout),
                    Pair("status", "Add")
                )
            }
        }
        view.findViewById<TextView>(R.id.imv_add).text = "Add Experience"

        // When layout is "1", only the add button is wired and the list stays empty.
        if(layout!="1"){
            val adapter = view.findViewById<RecyclerView>(R.id.commonHorizontalList).also{
                it.adapter=layout?.let { it1 -> EducationAdapter(teacherProfile!!, it1) }
            }
            (adapter?.adapter as EducationAdapter).apply {
                val newData = teacherProfile?.experiences!!
                // Clearing before addAll makes the adapter's list match the experiences exactly,
                // with no duplicated rows.
                data.clear()
                data.addAll(newData)
                this.response= teacherProfile!!
                currentLayout = layout!!
                notifyDataSetChanged()
            }
        }

    }

    /**
     * The adapter owns its data list, and its fields are vars so the fragment can replace them
     * before calling notifyDataSetChanged.
     */
    class EducationAdapter(var response: TeacherBackground, var currentLayout: String, val data: ArrayList<TorreTia> = ArrayList()) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holderView = (holder as EducationViewHolder)
            val teacherEdu  = data[position]
            val activityResponse = this.response
            val layout = this.currentLayout
            val teacherEducation = teacherEdu
            holderView.itemView.tv_designation.text = teacherEducation.company
            // Description and location are put on two lines of one view, joined by a newline.
            holderView.itemView.tv_instituteName.text = teacherEducation.description + "\n" +
                teacherEducation.location
            holderView.itemView.tv_year.text = teacherEducation.startDate + " - " +
                teacherEducation.endDate
            Glide.with(holderView.itemView.context).load(R.drawable.university).into(holderView.itemView.imv_institute)

            // The listener is set on every bind, so a recycled row always acts on the entry it
            // currently shows.
            holderView.itemView.setOnClickListener(
                ExperienceItemClickListener(
                    holderView,
                    teacherEducation,layout
                )
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val rowEducation = parent.inflate(R.layout.item_teacherprofile)
            return EducationViewHolder(rowEducation)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * The holder keeps no fields, and rows reach their child views through synthetic accessors
         * on itemView.
         */
        class EducationViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
    }
}

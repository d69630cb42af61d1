/*
 * Lists a teacher's education entries in a RecyclerView. onViewCreated reads a "layout" string and
 * a parcelled TeacherBackground from the arguments, builds an EducationAdapter from them and hands
 * it the background's educations. The add row opens AddEducationActivity with the same response
 * and layout, plus status "Add". The adapter keeps its own list, which update replaces wholesale,
 * and each bound row shows the degree, school, date range and a fixed university drawable.
 */
package app.torretia

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.model.Education
import app.profile.model.TeacherBackground
import app.ui.base3.BaseFragment
import app.util.inflate
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.AddEducationActivity
import org.jetbrains.anko.startActivity

class TeacherEducationProfileListingFragment : BaseFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layout = arguments?.getString("layout")
        val response: TeacherBackground? = arguments?.getParcelable("response")

        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).setHasFixedSize(true)
        // LinearLayoutManager scrolls vertically by default, whatever the view's id suggests.
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).layoutManager = LinearLayoutManager(context)

        requireView().findViewById<LinearLayout>(R.id.ll_addEducation).setOnClickListener {
            activity?.let {
                // The extras use the keys "Response", "layout" and "status", and pass the same
                // TeacherBackground this list was built from.
                it.startActivity<AddEducationActivity>(
                        "Response" to response,
                        "layout" to layout,
                        "status" to "Add"
                )
            }
        }

        // The adapter is built only when a layout string was passed in, and it carries that string
        // to each row's click listener.
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).adapter =
            layout?.let { EducationAdapter(response = response!!, currentLayout = it) }

        (requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).adapter as EducationAdapter).update(response?.educations!!)

    }


    override fun getLayoutResId() = R.layout.common_listteacherprofile
    override fun getMenuResId(): Int = 0
    override fun onViewCleared() {}


    class EducationAdapter(
        private var response: TeacherBackground,
        private var currentLayout: String,
        private val data: ArrayList<Education> = ArrayList()
    ) : RecyclerView.Adapter<EducationAdapter.EducationViewHolder>() {


        fun update(newData: List<Education>) {
            // Clearing and then copying keeps the adapter's list separate from the caller's list.
            // notifyDataSetChanged then redraws every row.
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: EducationViewHolder, position: Int) {
            // position indexes data directly, so valid positions run from 0 to data.size minus 1,
            // as getItemCount reports.
            val item: Education = data[position]

            val layoutfile = currentLayout

            holder.itemView.findViewById<TextView>(R.id.tv_designation).text = item.degree

            holder.itemView.findViewById<TextView>(R.id.tv_instituteName).text = item.school

            holder.itemView.findViewById<TextView>(R.id.tv_year).text =
                "${item.startDate} - ${item.endDate}"


            // Every row shows the same bundled drawable, so Glide loads a resource ID here rather
            // than a URL.
            val imageUrl = R.drawable.university

            Glide.with(holder.itemView.context).load(imageUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.imv_institute))

            // Each bind attaches a new listener that holds this holder, the bound item and the
            // layout string, so a recycled row never keeps an old item.
            holder.itemView.setOnClickListener(
                EducationItemClickListener(
                    holder,
                    item, layoutfile
                )
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EducationViewHolder {
            // All rows inflate the same item layout, whatever currentLayout holds.
            return EducationViewHolder(parent.inflate(R.layout.item_teacherprofile))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class EducationViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        }
    }
}

/*
 * Shows a student's profile to a teacher. onCreate takes a ProfileViewModel scoped to the host
 * activity, onActivityCreated subscribes profileObserver to its detailLiveData, and onStart asks
 * the view model for the profile of the student ID given to newInstance, but only when the network
 * is reachable. Each emitted ResponseEnvelope goes to populateProfile, which fills the name,
 * contact, avatar and academic fields. Loading state toggles a progress view that belongs to the
 * host activity, and showMessage puts a drawable into the avatar.
 */
package app.profile.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.board.dialog.ProfileViewModel
import app.model.student.ResponseEnvelope
import app.ui.base3.LegacyViewModelFragment
import app.image.GlideApp
import app.util.hide
import app.util.isNetworkAvailable
import app.util.setImageResource
import app.util.show
import app.util.showToast
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.profile.ui.StudentProfileActivity
import de.hdodenhof.circleimageview.CircleImageView

class TeacherStudentProfileFragment : LegacyViewModelFragment<ProfileViewModel>() {

    /**
     * Kept in a field so that the same instance can be removed and then re-added in
     * onActivityCreated.
     */
    private val profileObserver = Observer<ResponseEnvelope> { populateProfile(it) }

    private fun populateProfile(profile: ResponseEnvelope?) {
        // A null envelope, or any status other than "success", leaves every view as it was.
        if (profile?.attributes?.status == "success") {
            val studentProfile =
                profile?.attributes?.studentDetails

            // A null first or last name appears as the word null here, because string templates
            // format null that way.
            requireView().findViewById<TextView>(R.id.userFullName).text =
                "${studentProfile?.firstName} ${studentProfile?.lastName}"


            requireView().findViewById<TextView>(R.id.mobileNumber).text = studentProfile?.primaryContactNumber

            requireView().findViewById<TextView>(R.id.emailId).text = studentProfile?.emailId

            requireView().findViewById<TextView>(R.id.address).text = studentProfile?.streetAddress

            requireView().findViewById<TextView>(R.id.city).text = studentProfile?.city

            requireView().findViewById<TextView>(R.id.gender).text = studentProfile?.gender

            requireView().findViewById<TextView>(R.id.dob).text = studentProfile?.dateOfBirth

            val imageUrl = studentProfile?.imageUrl
            // Glide runs only for a non-empty URL, so with no URL the avatar keeps whatever image
            // the layout gives it. With a URL, the user drawable shows while loading and on
            // failure.
            if (!imageUrl.isNullOrEmpty()) {
                GlideApp.with(activity!!).loadString(imageUrl)
                    .placeholder(R.drawable.user)
                    .error(R.drawable.user)
                    .into(requireView().findViewById<CircleImageView>(R.id.imgUserAvatar))
            }

            //academic and from institution
            val roles = studentProfile?.institutionUserRoles
            if (roles != null) {
                // Every role whose roleId is "S1" writes the same four fields, so with several
                // matches the last one in the list wins. With no match, those fields keep their
                // layout text.
                for (i in roles) {
                    if (i.roleId == "S1") {

                        requireView().findViewById<TextView>(R.id.board).text = i.board
                        requireView().findViewById<TextView>(R.id.school).text = i.institutionName
                        requireView().findViewById<TextView>(R.id.whichClass).text = i.studentClass
                        requireView().findViewById<TextView>(R.id.parentName).text = i.fathersName

                    }
                }
            }

        }
    }

    companion object {

        @JvmStatic
        fun newInstance(studentID: String): TeacherStudentProfileFragment {
            val fragment = TeacherStudentProfileFragment()
            fragment.arguments = bundleOf("studentID" to studentID)
            return fragment

        }
    }

    override fun showLoading(isLoading: Boolean) {
        val activity = activity
        // Only a StudentProfileActivity host has its progress view toggled; under any other host
        // this does nothing.
        if (activity is StudentProfileActivity) {
            val progress = activity.findViewById<View>(R.id.categoryProgress)
            if (isLoading) {
                progress.show()
            } else {
                progress.hide()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val liveData = viewModel.detailLiveData
        // Removing first means a repeated call still leaves a single registration of this
        // observer.
        liveData.removeObserver(profileObserver)
        liveData.observe(this, profileObserver)
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        val hasInternet = activity?.let { it.isNetworkAvailable() }
        if (hasInternet!!) {
            // onStart runs each time the fragment becomes visible, so the profile is requested
            // again on every return.
            val studentID = arguments?.getString("studentID")!!
            viewModel.teacherProfile(studentID)
        } else {
            showToast(this, "Please check your internet connection")
        }
    }

    override fun showMessage(messageResId: Int) {
        val imageView: CircleImageView = requireView().findViewById(R.id.imgUserAvatar)
        // The argument is used as an image resource for the avatar, not as text.
        setImageResource(imageView, messageResId)

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_teacherstudent_profile
    }

    override fun getMenuResId(): Int {
        return 0
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity != null) {
            // Scoping to the activity means every fragment of that activity that uses this
            // provider gets the same ProfileViewModel and its LiveData.
            val viewModel = ViewModelProviders.of(activity).get(ProfileViewModel::class.java)
            setViewModel(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

}

/*
 * Shows the signed-in user's profile, read from ProfilePreferences, and lets them change the
 * avatar, set board and class, open the edit, password and settings screens, or log out. An avatar
 * change runs as follows: the photo dialog hands the chosen option to PickImagePermissionBlock,
 * and a permission result with request code 15 or 16 opens the camera or the gallery. The photo
 * comes back through onActivityResult (1001 or 2002), is scaled to a file path and handed to
 * ProfileImageUpdateService. ProfileImageReceiver is built with this fragment and is registered
 * only between onStart and onStop. Board and class changes go through the activity-scoped
 * ProfileViewModel, and its userLiveData feeds back into showSchoolClass, which saves them and
 * shows them. The host activity must implement Callbacks.
 */
package app.profile.settings

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.profile.reset.ResetPasswordActivity
import com.valnelor.nioseducation.ui.profile.services.ProfileImageUpdateService
import com.valnelor.nioseducation.ui.profile.ui.ProfileActivity
import com.valnelor.nioseducation.ui.profile.ui.ProfileSettingActivity

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import permissions.dispatcher.PermissionUtils
import app.attachments.ImageUtilsKt
import app.util.appInstance
import app.util.clearDatabase
import app.util.clearPreferences
import app.util.fillUser
import app.util.formatDate
import app.util.getColorCompat
import app.util.getPreference
import app.util.hide
import app.util.loadImage
import app.util.openInstitution
import app.util.setFormattedText
import app.util.show
import app.util.showBoardDialog
import app.util.showMessage
import app.util.showToast
import app.board.dialog.ProfileViewModel
import app.board.dialog.RegistrationView
import app.login.api.Institute
import app.coupon.ProfilePreferences
import app.coupon.User
import app.profile.receiver.ProfileImageReceiver
import app.ui.base3.LegacyViewModelFragment

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class StudentProfileFragment : LegacyViewModelFragment<ProfileViewModel>(), RegistrationView, ProfileImageUpdateService.UploadCallback {

    /**
     * Built on first use from the attached context; reading it before onAttach or after onDetach
     * throws because of the non-null assertion.
     */
    val userProfile: ProfilePreferences by lazy { ProfilePreferences(context!!) }

    /**
     * Created in onCreate, registered with LocalBroadcastManager in onStart and unregistered in
     * onStop, so onStart must never run before onCreate.
     */
    private lateinit var mProfileImageUploadReceiver: ProfileImageReceiver
    private lateinit var mProfileImageUploadIntentFilter: IntentFilter
    /**
     * Set by launchCamera and read when the camera result arrives; it is null again if the
     * fragment was recreated while the camera was open, and onActivityResult then rebuilds the
     * same path.
     */
    private var photoFile: File? = null

    // Container Activity must implement this interface
    interface Callbacks {
        /**
         * Invoked when the edit menu item is chosen; the host decides what editing means.
         */
        fun onEditProfileRequested()
    }

    /**
     * Set in onAttach and cleared in onDetach, so the host activity is not kept after detaching.
     */
    private var callbacks: Callbacks? = null

    private val hostActivity: FragmentActivity by lazy { activity!! }
    /**
     * Returns the host activity cached by hostActivity, so it is only valid once the fragment has
     * been attached.
     */
    override fun getContext2(): Context = hostActivity

    /**
     * Observes User model for changes
     */
    private val schoolObserver = Observer<User> { user -> showSchoolClass(user) }
    /**
     * Makes sure the observer is added at most once per fragment instance, even though
     * onActivityCreated can run again when the view is recreated.
     */
    private var schoolObserverAttached = false

    /**
     * Shows Dialog Select Photo
     */
    private val photoDialog by lazy {
        // Built lazily on the first tap and reused after that; with waitForPositiveButton set to
        // false, a tapped list item is handed to PickImagePermissionBlock straight away.
        MaterialDialog(context!!).apply {
            title(R.string.dialog_title_select_photo)
            listItems(res = R.array.choose_photo_options, waitForPositiveButton = false, selection = PickImagePermissionBlock(this@StudentProfileFragment))
            negativeButton(R.string.cancel)
        }
    }

    /**
     * Wipes stored preferences and the database and releases app resources; logout calls it on a
     * background thread, before the parent activity is finished on the UI thread.
     */
    private fun refreshActivityUi() {
        activity?.apply {
            clearPreferences()
            appInstance().clearDatabase()
            appInstance().releaseResources()
        }
    }

    /**
     * Launches the camera app with an output file for the captured photo to be stored in
     */
    fun launchCamera() {
        // The photo is written to a FileProvider URI rather than returned in the result, so
        // onActivityResult reads it back from photoFile.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        context!!.let {ctx ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(ctx.packageManager)?.also {
                // Create the File where the photo should go
                val photoFileName = "JPEG_${userProfile.studentId}.jpg"
                val directory = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                photoFile = File(directory, photoFileName)

                photoFile!!.let { file ->
                    val photoURI: Uri = FileProvider.getUriForFile(ctx, "com.valnelor.nioseducation.fileprovider", file)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // 1001: request code of the camera result
                    startActivityForResult(takePictureIntent, 1001)
                }
            } ?: run {
                // Reached when no installed activity resolves ACTION_IMAGE_CAPTURE.
                showToast(this, R.string.err_no_camera)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.userLiveData.apply {
            if (!schoolObserverAttached) {
                removeObserver(schoolObserver)
                observe(this@StudentProfileFragment, schoolObserver)
                schoolObserverAttached = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lateinit var filePath: String
        when (requestCode) {
            // Photo taken with the camera
            1001 -> {
                // A cancelled or failed capture ends here, so nothing is uploaded.
                if (resultCode != RESULT_OK) {
                    return
                }
                // Falls back to the same directory and name that launchCamera uses, for when
                // photoFile was lost.
                filePath = ImageUtilsKt.resizeFileToUri(photoFile ?: File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "JPEG_${userProfile.studentId}.jpg"))
            }

            // Photo picked from the gallery
            2002 -> {
                // An empty pick result (no intent or no URI) quietly ends the flow.
                data ?: return
                val selectedImage: Uri = data.data ?: return
                // Copies and scales the picked image, passing the student id as a string, and gets
                // back a local file path to upload.
                filePath = ImageUtilsKt.resolveScaledUri(context!!, selectedImage, userProfile.studentId.toString())
            }
            else -> return
        }

        // Only reached after one of the two branches assigned filePath, because every other path
        // returns first.
        uploadAvatar(filePath)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Permission granted, let's take a photo
        // Permission denied, you can do nothing
        when (requestCode) {
            // Request code 15 asks for camera access; the camera opens only if verifyPermissions
            // accepts every grant result, and on a denial nothing happens.
            15 -> if (PermissionUtils.verifyPermissions(*grantResults)) launchCamera()
            // Request code 16 asks for gallery access; the picker result comes back under request
            // code 2002.
            16 -> if (PermissionUtils.verifyPermissions(*grantResults)) {
                // Launch the photo picker and allow the user to choose images
                try {
                    // Create intent for picking a photo from the gallery
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    // Bring up gallery to select a photo
                    startActivityForResult(intent, 2002)
                } catch (e: Exception) {
                    // Catches the failure when no app can handle ACTION_PICK on the image store.
                    showToast(this, R.string.err_no_gallery)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Teachers get the extra ll_teacher section; for other users the board and class fields
        // lose their compound drawables.
        val isTeacher = userProfile.role == Institute.InstituteRole.TEACHER.id
        val board: TextView = requireView().findViewById(R.id.board)
        val whichClass: TextView = requireView().findViewById(R.id.whichClass)

        if (isTeacher) {
            requireView().findViewById<LinearLayout>(R.id.ll_teacher).show()
        } else {
            board.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            whichClass.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        val imgUserAvatar: CircleImageView = requireView().findViewById(R.id.imgUserAvatar)
        // An empty stored URL skips the network load and shows the default user drawable.
        if (userProfile.imageUrl.isNotEmpty()) {
            loadImage(
                imgUserAvatar,
                userProfile.imageUrl,
                R.dimen.iconLarge,
                R.drawable.user
            )
        } else {
            imgUserAvatar.setImageResource(R.drawable.user)
        }

        val userFullName: TextView = requireView().findViewById(R.id.userFullName)
        // Builds three lines: the display name, the username at 0.8 scale, and "Level : 5" with
        // the L enlarged to 1.2 and the 5 in bold accent color; the level is the fixed text 5.
        userFullName.setFormattedText(buildSpannedString {
            append(userProfile.displayName)
            append("\n")
            scale(0.8f) { append(userProfile.username) }
            append("\n")
            scale(1.2f) { append("L") }
            append("evel : ")
            color(getContext2().getColorCompat(R.color.colorAccent)) {
                bold { append("5") }
            }
        })

        val mobileNumber: TextView = requireView().findViewById(R.id.mobileNumber)
        mobileNumber.text = userProfile.contactNumber

        val emailId: TextView = requireView().findViewById(R.id.emailId)
        emailId.text = userProfile.email

        val parentName: TextView = requireView().findViewById(R.id.parentName)
        // Father name, street address and city are read from the "preference::profile" store and
        // default to an empty string.
        parentName.text = userProfile.getPreference("preference::profile", "prefKeyFatherName", "")

        val address: TextView = requireView().findViewById(R.id.address)
        address.text = userProfile.getPreference("preference::profile", "prefKeyStreetAddress", "")

        val city: TextView = requireView().findViewById(R.id.city)
        city.text = userProfile.getPreference("preference::profile", "prefKeyCity", "")

        board.text = userProfile.board
        val school: TextView = requireView().findViewById(R.id.school)
        school.text = userProfile.school
        whichClass.text = userProfile.className
        val gender: TextView = requireView().findViewById(R.id.gender)
        gender.text = userProfile.gender

        val dob: TextView = requireView().findViewById(R.id.dob)
        // Parses yyyy-MM-dd and formats it as dd MMM yyyy, so "2004-03-09" becomes "09 Mar 2004"
        // in this pattern; any parse failure leaves the field empty.
        val dobText = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(userProfile.dateOfBirth)!!.formatDate("dd MMM yyyy")
        } catch (e: Exception) {
            ""
        }
        dob.text = dobText

        // The role is checked again at click time, so taps by non-teachers on board or class do
        // nothing.
        board.setOnClickListener {
            if (userProfile.role == Institute.InstituteRole.TEACHER.id) {
                showBoardDialog(this)
            }
        }
        whichClass.setOnClickListener {
            if (userProfile.role == Institute.InstituteRole.TEACHER.id) {
                openInstitution(this, ProfilePreferences.getBoard(context!!))
            }
        }

        val imgEditAvatar: ImageView = requireView().findViewById(R.id.imgEditAvatar)
        imgEditAvatar.setOnClickListener {
            photoDialog.show()
        }
    }

    /**
     * Saves the new board and class to the preferences before updating the views, so later view
     * creations show them; a null user is ignored.
     */
    private fun showSchoolClass(user: User?) {
        user?.let {
            // A user whose board and class are already stored (a redelivery, e.g. to the new
            // fragment after a rotation) changes nothing.
            if (it.school.board == userProfile.board && it.school.whichClass == userProfile.className) return
            userProfile.apply {
                board = it.school.board
                className = it.school.whichClass
            }


            val board: TextView = requireView().findViewById(R.id.board)
            board.text = it.school.board
            val whichClass: TextView = requireView().findViewById(R.id.whichClass)

            whichClass.text = it.school.whichClass

            activity?.apply {
                // Marks the app component as loading, but only while an activity and an app
                // instance exist.
                appInstance()?.let { app -> app.appComponent.isLoading = true }
            }
            // Show a snackbar when the user is updated
            val imgUserAvatar: CircleImageView = requireView().findViewById(R.id.imgUserAvatar)
            imgUserAvatar.showMessage(R.string.msg_school_class_set)
        }
    }

    /**
     * Copies the stored profile into a new User, replaces only the school fields and asks the view
     * model to save it with an error string resource; the outcome returns through userLiveData.
     */
    override fun selectClass(board: String, whichClass: String) {
        val user = User().apply { fillUser(this, userProfile) }
        user.school.board = board
        user.school.whichClass = whichClass
        viewModel.updateProfile(user, R.string.err_school_detail)
    }

    private fun uploadAvatar(filePath: String) {

        // The bar stays visible until onUploadSuccess or onUploadFailure hides it.
        val avatarProgressBar: ProgressBar = requireView().findViewById(R.id.avatarProgressBar)
        avatarProgressBar.show()

        ProfileImageUpdateService.enqueueUpdate(context!!, filePath)
    }

    override fun onUploadSuccess(imageURL: String, message: String) {
        // Saving the URL first means a view created later loads the new avatar.
        userProfile.imageUrl = imageURL
        val avatarProgressBar: ProgressBar = requireView().findViewById(R.id.avatarProgressBar)
        avatarProgressBar.hide()

        val imgUserAvatar: CircleImageView = requireView().findViewById(R.id.imgUserAvatar)
        // Cancels any pending or finished Glide request on the view, so an earlier load cannot
        // overwrite the new image.
        Glide.with(imgUserAvatar).clear(imgUserAvatar)
        loadImage(
            imgUserAvatar,
            imageURL,
            R.dimen.iconLarge, R.drawable.ic_account_circle_white_24dp
        )

        imgUserAvatar.showMessage(message)
    }

    override fun onUploadFailure(message: String) {
        val avatarProgressBar: ProgressBar = requireView().findViewById(R.id.avatarProgressBar)
        avatarProgressBar.hide()
        val imgUserAvatar: CircleImageView = requireView().findViewById(R.id.imgUserAvatar)
        imgUserAvatar.showMessage(message)
    }

    /**
     * Every message is shown anchored to the avatar view.
     */
    override fun showMessage(messageRes: Int) {
        val imgUserAvatar: CircleImageView = requireView().findViewById(R.id.imgUserAvatar)
        imgUserAvatar.showMessage(messageRes)
    }


    override fun selectInstitution(board: String) {
        openInstitution(this, board)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_student_profile
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_student_profile
    }

    override fun showLoading(show: Boolean) {
        // Progress is only shown when the host is a ProfileActivity; any other host ignores it.
        val activity = activity ?: return

        if (activity is ProfileActivity) {
            activity.showProgress(show)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Callbacks; attaching to any other host fails at once.
        if (context !is Callbacks) throw RuntimeException("$context must implement StudentProfileFragment.Callbacks")
        callbacks = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so this fragment shares its ProfileViewModel and
            // userLiveData with the activity's other fragments.
            setViewModel(ViewModelProviders.of(it).get(ProfileViewModel::class.java))
        }

        mProfileImageUploadReceiver = ProfileImageReceiver(this)
        // Only local broadcasts with this exact action reach the receiver.
        mProfileImageUploadIntentFilter = IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_PROFILE_IMAGE")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                callbacks?.onEditProfileRequested()
                return true
            }
            R.id.action_logout -> {
                // Logout clears data off the main thread, then finishes the parent activity on the
                // UI thread through FinishParentActivityBlock.
                doAsync {
                    this@StudentProfileFragment.refreshActivityUi()
                    uiThread(FinishParentActivityBlock(this@StudentProfileFragment))
                }
            }
            R.id.change_password -> {
                context?.also {
                    it.startActivity<ResetPasswordActivity>()
                }
                return true
            }
            R.id.settings -> {
                context?.also {
                    it.startActivity<ProfileSettingActivity>()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Override the label used in the action bar
        setActionBarTitle(" ")
        // Uploads that finish while the fragment is stopped are not delivered here, because the
        // receiver is registered only between start and stop.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(mProfileImageUploadReceiver, mProfileImageUploadIntentFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mProfileImageUploadReceiver)
    }
}

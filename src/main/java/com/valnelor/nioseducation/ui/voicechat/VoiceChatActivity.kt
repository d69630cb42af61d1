/*
 * Hosts a list of teacher assignments and a voice chat screen in one container, and starts the AWS
 * mobile client while the screen is set up. Choosing a session first checks storage permissions.
 * If they are held, a VoiceChatNodeFragment replaces the list. If not, a ChatSessionJoiner is
 * parked in StoragePermissions.permissionCallback until the runtime prompt for request code 29
 * answers. Upload results come in through AttachmentUploadReceiver, which listens only between
 * onStart and onStop, and are passed on to the visible chat fragment as a message.
 */
package com.valnelor.nioseducation.ui.voicechat

import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.assignment.teachercontent.UploadAssignmentAttachmentService

import app.assignment.teachercontent.upload.AttachmentUploadReceiver
import app.teacher.assignment.ChatSessionJoiner
import app.teacher.assignment.SignInCallback
import app.teacher.assignment.StoragePermissions
import app.teacher.assignment.TeacherAssignmentFragment
import app.teacher.assignment.VoiceChatNodeFragment
import app.ui.base2.BaseActivity

import permissions.dispatcher.PermissionUtils

class VoiceChatActivity : BaseActivity(), TeacherAssignmentFragment.CallbackListener,
    UploadAssignmentAttachmentService.UploadCallback {

    /**
     * Both fields are set in initScreen and read in onStart and onStop, so reading them before
     * initScreen runs throws UninitializedPropertyAccessException.
     */
    lateinit var mFileUploadReceiver:AttachmentUploadReceiver
    lateinit var mFileIntentFilter:IntentFilter

    override fun getLayoutResId(): Int {
        return R.layout.common_container_with_app_bar
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun initScreen(savedInstanceState: Bundle?) {
        mFileUploadReceiver=AttachmentUploadReceiver(this)
        // The receiver gets only local broadcasts whose action equals this exact string.
        mFileIntentFilter=IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE")
        AWSMobileClient.getInstance().initialize(this, AWSConfiguration(this), object : Callback<UserStateDetails> {

            override fun onResult(userStateDetails: UserStateDetails) {
                // This when has no else branch, so any user state other than these two is ignored.
                when(userStateDetails.userState){
                    UserState.SIGNED_IN -> {
                        val toast= Toast.makeText(this@VoiceChatActivity,"",Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    UserState.SIGNED_OUT -> {
                        AWSMobileClient.getInstance().signIn("sample.user","YOUR_PASSWORD",null,SignInCallback())
                    }
                }

            }

            // The initialization callback is not assumed to arrive on the main thread, so the
            // toast is posted through runOnUiThread.
            override fun onError(e: Exception) {
                Log.e("VoiceChatActivity", "AWSMobileClient initialization failed", e)
                runOnUiThread { Toast.makeText(this@VoiceChatActivity, R.string.err_something_wrong, Toast.LENGTH_SHORT).show() }
            }

        })
        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate list.
        if(savedInstanceState==null){
            configureAppIcon()
            val teacherAssignmentFragment=TeacherAssignmentFragment()
            supportFragmentManager.beginTransaction().add(R.id.common_container,teacherAssignmentFragment).commit()
        }
    }

    override fun onAssignmentSelected(sessionId: Int,sessionName: String) {
        // The spread operator passes the permission array as varargs.
        if (PermissionUtils.hasSelfPermissions(this, * StoragePermissions.storagePermissions)) {
           showVoiceChatFragment(sessionId, sessionName)
        } else {
            // Permission is missing and must be requested.
            StoragePermissions.permissionCallback =
                ChatSessionJoiner(this, sessionId,sessionName)
            // Request the permission
            ActivityCompat.requestPermissions(this,StoragePermissions.storagePermissions, 29)
        }
    }

    fun showVoiceChatFragment(sessionId: Int, sessionName: String) {
        val fragment: Fragment = VoiceChatNodeFragment()
        // The sessionId is stored as a String rather than an Int, so the fragment must read it
        // back as a string.
        fragment.arguments = bundleOf("sessionId"  to sessionId.toString(), "sessionName" to sessionName)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.common_container, fragment)
        // Putting the replacement on the back stack lets Back pop the chat and show the assignment
        // list again.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 29) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // Permission was granted, so run the previously interrupted action
                StoragePermissions.permissionCallback?.grant()
            }
            // The joiner is cleared after a grant and after a denial, so a later request can never
            // resume a stale session choice.
            StoragePermissions.permissionCallback = null
        }
    }

    override fun onUploadResult(fileURL: String, fileName: String, fileSize: String, message: String, usertype: String) {
        // Dropped when the container no longer holds a VoiceChatNodeFragment (Back pressed while the
        // note uploaded); usertype must be a decimal integer string or parseInt throws.
        val fragment=supportFragmentManager.findFragmentById(R.id.common_container)
        (fragment as? VoiceChatNodeFragment)?.sendChatMessage(
            fileURL,
            Integer.parseInt(
                usertype
            )
        )
    }

    override fun onUploadError(message: String) {
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means upload broadcasts sent while the
        // activity is stopped are not delivered to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileUploadReceiver,mFileIntentFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
    }
}

/*
 * Lists the device's phone contacts and sends a registration one-time-password request for each
 * contact the user selects. Contacts are read only on API 26 and above, after the read-contacts
 * permission is granted with request code 0. A search box refilters the list on an IO thread. Each
 * request carries the overridable role and the stored institution id and goes through
 * RegistrationViewModel. The otpResponse observer closes the screen as soon as a response holds an
 * OTP, and findCachedView memoizes view lookups for all of these steps.
 */
package com.valnelor.nioseducation.ui.manage.addstudent

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.ViewModelActivity
import ui.contacts.select.ContactFilterCoroutine
import ui.contacts.select.ContactPermissions
import ui.contacts.select.ContactsAdapter
import app.student.model.Record
import app.coupon.ProfilePreferences
import app.registration.RegistrationViewModel
import app.institution.model.NewOneTimePassword
import app.institution.model.OneTimePassword
import com.google.android.material.button.MaterialButton
import com.valnelor.nioseducation.R
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.PermissionUtils

open class AddStudentActivity : ViewModelActivity<RegistrationViewModel>() {

    /** The role the picked contacts are registered with: S1, a student. */
    open val role = "S1"

    override fun getLayoutResId(): Int = R.layout.activity_alladdstudent
    override fun getMenuResId(): Int = 0
    /**
     * Despite the name, this holds every phone row read from the device and is the adapter's
     * source list; the user's picks live in adapter.selectedItems.
     */
    @JvmField var selectedContacts = ArrayList<Record>()
    private var adapter: ContactsAdapter? = null

    init {
        // Called for its side effect only; the result is not used
        com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()
    }

    override fun initScreen(bundle: Bundle?) {
        setViewModel(ViewModelProviders.of(this@AddStudentActivity).get(RegistrationViewModel::class.java))
        // Removing before observing keeps a repeated initScreen from attaching the same observer
        // twice.
        viewModel.otpResponse.removeObserver(contactsObserver)
        viewModel.otpResponse.observe(this@AddStudentActivity, contactsObserver)
        // If the permission is already held the contacts load now. Otherwise request code 0 is
        // used, which onRequestPermissionsResult checks for.
        if (PermissionUtils.hasSelfPermissions(this@AddStudentActivity, *ContactPermissions.readContactsPermissions)) {
            openPhoneContacts()
        } else {
            ActivityCompat.requestPermissions(this@AddStudentActivity, ContactPermissions.readContactsPermissions, 0)
        }
        (findCachedView(R.id.btnGetSelectedContacts) as MaterialButton).setOnClickListener {
            mainFunctions.getAllSelected()
        }
    }

    private val mainFunctions = object {
        fun getAllSelected() {

            // The != false check treats a null adapter or a null selection as empty. For example,
            // when the permission was denied no adapter exists, and this toast appears.
            if (adapter?.selectedItems?.isEmpty() != false) {
                    Toast.makeText(this@AddStudentActivity,"You have not selected any students",
                        Toast.LENGTH_SHORT
                    ).show()
            }
            else {
                // One request is sent per selected contact. Connectivity is checked for each item,
                // so offline the toast repeats once per item.
                adapter?.selectedItems?.forEach { eachItem ->
                    if (this@AddStudentActivity.isNetworkAvailable()) {
                        showLoading(true)
                        // For example, "+1 555 010 1234" has 15 characters, which gives the digits
                        // "15550101234" and then "5550101234". Numbers of ten characters or fewer
                        // are only trimmed, so any inner spaces or dashes are kept.
                        if (eachItem.subtitle.length > 10) {
                            // Keep only the last ten digits of longer numbers
                            val eachNo = eachItem.subtitle?.filter { it.isDigit() }?.takeLast(10)
                            val userOtp = OneTimePassword(eachItem.title!!, "", eachNo!!, role, "",
                                ProfilePreferences.getInstitutionId(this@AddStudentActivity), 0
                            )
                            viewModel.generateRegisterOtp(userOtp)
                        } else {
                            val userOtp = OneTimePassword(eachItem.title!!, "", eachItem.subtitle!!.trim(), role, "",
                                ProfilePreferences.getInstitutionId(this@AddStudentActivity), 0
                            )
                            viewModel.generateRegisterOtp(userOtp)
                        }
                    } else {
                        Toast.makeText(this@AddStudentActivity, R.string.err_no_internet, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }


    @SuppressLint("NewApi")
    private fun openPhoneContacts() {
        // Below API 26 no list or adapter is built, so the button always reports that nothing is
        // selected.
        if (Build.VERSION.SDK_INT >= 26) {
            val cr = contentResolver
            val cur = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    null,
                    null
            )
            // Each phone row becomes one Record, so a contact with two numbers appears twice.
            while (cur!!.moveToNext()) {
                val c = Record()
                val title = cur.getString(cur.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                c.title = title
                val pphone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                c.subtitle = pphone
                selectedContacts.add(c)
            }
            cur.close()

            adapter = ContactsAdapter(this@AddStudentActivity, selectedContacts)
            val rv = findCachedView(R.id.selectedContactRecycler) as RecyclerView
            rv.adapter = adapter
            val rvf = findCachedView(R.id.selectedContactRecycler) as RecyclerView
            rvf.layoutManager = LinearLayoutManager(this)

            val input: EditText = findCachedView(R.id.etSearchContact) as EditText
            input.addTextChangedListener(object : TextWatcher {
                private var filterJob: Job? = null

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                // Each edit cancels the previous filter job, so only the newest text's result
                // replaces the adapter's list. The filter runs on IO, and the assignment and
                // refresh run on Main.
                override fun afterTextChanged(s: Editable) {
                    filterJob?.cancel()
                    filterJob = lifecycleScope.launch(Dispatchers.Main) {
                        adapter!!.contacts = withContext(
                            Dispatchers.IO) {
                            ContactFilterCoroutine(this@AddStudentActivity, s.toString (), null).invokeSuspend(Unit)
                        } as ArrayList<Record>
                        adapter!!.notifyDataSetChanged()
                    }
                }
            })
        }
    }


/**
 * Only the first element of responseList is read. Because one request is sent per contact, the
 * first response that carries an OTP closes the screen, while a response without one only shows
 * the toast.
 */
private val contactsObserver = Observer<NewOneTimePassword.NewOneTimePasswordResponse> {
    showLoading(false)
    val otp = it?.run { responseList }!![0]?.run { institutionUserOtp }?.run { otp ?: null }
    if (otp != null) {
        finish()
    } else Toast.makeText(this, "Unable to generate one time password, please try later...", Toast.LENGTH_SHORT)
        .show()
}

private lateinit var viewCache: HashMap<Int, View?>
/**
 * The map is created on first use. A null lookup result is stored as null and so is looked up
 * again on the next call.
 */
override fun findCachedView(id: Int): View? {
    if (!::viewCache.isInitialized) {
        viewCache = HashMap()
    }
    var viewRef = viewCache[id]
    if (viewRef == null) {
        viewRef = findViewById(id)
        viewCache[id] = viewRef
    }
    return viewRef
}


/**
 * Only request code 0 is handled. A grant loads the contacts, and a denial leaves the list empty.
 */
override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == 0) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            openPhoneContacts()
        }
    }
}

override fun showLoading(isLoading: Boolean) {
    if (isLoading) (findCachedView(R.id.registerProgress) as ProgressBar).show()
    else (findCachedView(R.id.registerProgress) as ProgressBar).hide()
}

override fun showMessage(stringResId: Int) {
    Toast.makeText(this, stringResId, Toast.LENGTH_SHORT).show()
}
}

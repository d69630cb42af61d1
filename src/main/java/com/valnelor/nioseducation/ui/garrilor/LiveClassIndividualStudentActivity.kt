/*
 * Shows a searchable, selectable list of students built from the names passed in under
 * "studentList", and returns the chosen names to the caller under the same key. initScreen turns
 * each incoming name into a Record and hands that list to a ContactsAdapter, which the button and
 * the search box then share. Typing in the search box swaps the adapter's contacts for the result
 * of filterContacts and refreshes the list. Pressing the button reads the adapter's selected items
 * and ends the activity with RESULT_OK.
 */
package com.valnelor.nioseducation.ui.garrilor

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.valnelor.nioseducation.R
import ui.contacts.select.ContactsAdapter
import app.student.model.Record
import app.main.core.feature.search.filterContacts
import app.ui.base2.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveClassIndividualStudentActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_alladdstudent
    override fun getMenuResId() = 0
    /**
     * Set in initScreen, and the click and search handlers read it with non-null assertions.
     */
    var adapter: ContactsAdapter? = null
    var selectedStudents: ArrayList<Record>? = arrayListOf()

    override fun initScreen(savedInstanceState: Bundle?) {
        // A missing extra leaves the list empty rather than failing. For example, names A and B
        // give two Records titled A and B, each with an empty subtitle.
        val temp = intent.getStringArrayListExtra("studentList")
        if (temp != null) {
            for (student in temp) {
                selectedStudents?.add(Record().apply {
                    title = student
                    subtitle = ""
                })
            }
        }

        findViewById<MaterialButton>(R.id.btnGetSelectedContacts).text = "Select Students"

        // This listener is registered before the adapter is created below, which works because a
        // click can only arrive after initScreen has returned.
        findViewById<MaterialButton>(R.id.btnGetSelectedContacts).setOnClickListener {
            // With nothing selected the activity stays open and only shows a toast.
            if (adapter?.selectedItems?.isEmpty()!!) {
                Toast.makeText(this, "You have not selected any students", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The chosen names go back under the key they came in with.
                setResult(RESULT_OK, Intent().putStringArrayListExtra("studentList", ArrayList(adapter!!.selectedItems.map { it.title })))
                finish()
            }
        }
        adapter = ContactsAdapter(this, selectedStudents)
        findViewById<RecyclerView>(R.id.selectedContactRecycler).adapter = adapter
        findViewById<RecyclerView>(R.id.selectedContactRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<EditText>(R.id.etSearchContact).hint = "Search Students..."
        findViewById<EditText>(R.id.etSearchContact).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                lifecycleScope.launch(Dispatchers.Main) {
                    val contactsAdapter = adapter!!
                    val find: String = editable.toString()
                    // the filtered list replaces the shown items
                    contactsAdapter.contacts = this@LiveClassIndividualStudentActivity.filterContacts(find)
                    contactsAdapter.notifyDataSetChanged()
                }
            }

        })
    }
}

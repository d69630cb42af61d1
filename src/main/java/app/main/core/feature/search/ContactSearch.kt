package app.main.core.feature.search

import app.liveclass.ContentFilterCoroutine
import app.student.model.Record
import com.valnelor.nioseducation.ui.garrilor.LiveClassIndividualStudentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The activity's selected students whose title or subtitle contains the query, ignoring case;
 * the filtering itself is ContentFilterCoroutine's body, run off the main thread.
 */
@Suppress("UNCHECKED_CAST")
suspend fun LiveClassIndividualStudentActivity.filterContacts(query: String): ArrayList<Record> =
    withContext(Dispatchers.Default) {
        suspendCoroutineUninterceptedOrReturn<ArrayList<Record>> { cont ->
            val body = ContentFilterCoroutine(this@filterContacts, query, cont) as Function2<Any?, Any?, Any?>
            body.invoke(Unit, cont)
        }
    }

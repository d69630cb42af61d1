/*
 * Records a fee payment and an expense as kiran through the fee screens, then checks the rows the
 * stub server stores and the month's report. feesAs builds FeesTransactionActivity with the month
 * and year extras it reads. pick taps an entry in the list dialog shown last, and recordExpense
 * fills the expense form and saves it. Each test counts feeTransactions before acting and reads
 * the row at that index afterward.
 */
package app.admin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.fees.FeesTransactionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording a fee payment and an expense, and the month's report: as the teacher kiran. */
@RunWith(RobolectricTestRunner.class)
public class FeesTest extends ServedTest {

    /** Logs in and opens the fee report of this month (nothing in the code starts it: started with the extras it reads). */
    static Activity feesAs(String user, String password) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn(user, password)));
        LocalDate today = LocalDate.now();
        // The month is passed as its full English name whatever the device locale, and the year as
        // an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeesTransactionActivity.class)
                .putExtra("intent_key_month", today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                .putExtra("Year", today.getYear());
        return Robolectric.buildActivity(FeesTransactionActivity.class, intent).setup().get();
    }

    /** Taps the item with the text in the list dialog shown last. */
    public static void pick(String text) {
        // Polls until a showing dialog contains the text.
        Dialog dialog = await("a dialog listing " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return null;
            }
            // The list laid out tall, so that a long list shows every row, as scrolling it would.
            View decor = d.getWindow().getDecorView();
            // Pushing and popping make this a depth-first walk; a RecyclerView is laid out rather
            // than descended into.
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(decor));
            while (!views.isEmpty()) {
                View view = views.pop();
                if (view instanceof androidx.recyclerview.widget.RecyclerView) {
                    app.start.Screens.layoutAll((androidx.recyclerview.widget.RecyclerView) view);
                } else if (view instanceof android.view.ViewGroup) {
                    for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                        views.push(((android.view.ViewGroup) view).getChildAt(i));
                    }
                }
            }
            // Returning null keeps the poll going.
            return app.start.Screens.withText(decor, text) != null ? d : null;
        });
        View item = app.start.Screens.withText(dialog.getWindow().getDecorView(), text);
        // Climbs from the matched text to the nearest ancestor with a click listener, which is the
        // row that handles the tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    static List<JsonObject> transactions() {
        return StubServer.store().table("feeTransactions");
    }

    @Test
    public void teacherRecordsAStudentsFeePaymentAndTheServerStoresIt() {
        Activity fees = feesAs("kiran", "kiran@123");
        fees.findViewById(R.id.fabMenuPayment).performClick();
        await("the payment form", () -> fees.findViewById(R.id.txtStudentName));
        int before = transactions().size();
        // The tap is repeated on each poll until a dialog shows, so a tap made before the students
        // had loaded is retried.
        await("the students", () -> {
            fees.findViewById(R.id.txtStudentName).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pick("Asha Rao");
        // The activity field becomes enabled once the student's fees are in.
        await("the fees of the student", () -> fees.findViewById(R.id.txtActivityType).isEnabled());
        fees.findViewById(R.id.txtActivityType).performClick();
        pick("Tuition fee");
        // Picking the fee fills in its amount.
        assertEquals("1500", ((EditText) fees.findViewById(R.id.txtPaymentAmount)).getText().toString());
        // Opens the month picker and confirms it on its preset date, which is this month.
        fees.findViewById(R.id.txtPaymentMonth).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        fees.findViewById(R.id.txtModeOfPayment).performClick();
        pick("Cash");
        shadowOf(fees).clickMenuItem(R.id.action_save);
        awaitText(fees, "Payment recorded");
        // The row at index before is the first row added by this save.
        JsonObject row = transactions().get(before);
        LocalDate today = LocalDate.now();
        assertEquals("P", row.get("type").getAsString());
        assertEquals(1001, row.get("studentId").getAsInt());
        assertEquals(1500, row.get("amount").getAsInt());
        assertEquals("Cash", row.get("modeOfPayment").getAsString());
        // monthId is the year times 100 plus the month, so month 7 ends in 07.
        assertEquals(today.getYear() * 100 + today.getMonthValue(), row.get("monthId").getAsInt());
        // The description joins the fee name and the student's name with " - ".
        assertEquals("Tuition fee - Asha Rao", row.get("description").getAsString());
    }

    /** Records an expense of the amount on Lab equipment; returns the screen, back on the report. */
    static Activity recordExpense(String amount) {
        Activity fees = feesAs("kiran", "kiran@123");
        fees.findViewById(R.id.fabMenuExpense).performClick();
        await("the expense form", () -> fees.findViewById(R.id.txtExpenseActivity));
        // Uses the same retry as for the students: the tap repeats until the activity list shows.
        await("the activities", () -> {
            fees.findViewById(R.id.txtExpenseActivity).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pick("Lab equipment");
        ((EditText) fees.findViewById(R.id.txtExpenseAmount)).setText(amount);
        shadowOf(fees).clickMenuItem(R.id.action_save);
        // Returns without waiting; each caller waits for the result it needs.
        return fees;
    }

    @Test
    public void teacherRecordsAnExpenseAndTheServerStoresIt() {
        int before = transactions().size();
        recordExpense("2750");
        // Waits until the table has grown, then takes the new row.
        JsonObject row = await("the expense on the server", () -> transactions().size() > before ? transactions().get(before) : null);
        assertEquals("E", row.get("type").getAsString());
        assertEquals(2750, row.get("amount").getAsInt());
        // 538 is the institution id filed with the expense.
        assertEquals(538, row.get("institutionId").getAsInt());
        // The date is today in LocalDate's ISO form.
        assertEquals(LocalDate.now().toString(), row.get("date").getAsString());
    }

    @Test
    public void theMonthsReportListsWhatWasRecorded() {
        Activity fees = recordExpense("980");
        awaitText(fees, "Rs. 980");
        // The report also shows the activity's name.
        assertTrue(app.start.Screens.visibleTexts(fees).contains("Lab equipment"));
    }
}

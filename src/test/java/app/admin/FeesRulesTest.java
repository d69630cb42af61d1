/*
 * Checks the fee form's validation and what each of the two reports keeps. It reuses FeesTest's
 * helpers to log in as kiran and record expenses. okOnMonthPicker confirms the month dialog that
 * each report opens.
 */
package app.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import android.app.AlertDialog;

import com.valnelor.nioseducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.start.ServedTest;
import app.start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules fees rest on: the form's checks, and which transactions each report keeps. */
@RunWith(RobolectricTestRunner.class)
public class FeesRulesTest extends ServedTest {

    @Test
    public void anExpenseWithoutAnAmountShowsItsErrorAndNothingIsStored() {
        int before = FeesTest.transactions().size();
        // An empty amount fails the form's check.
        Activity fees = FeesTest.recordExpense("");
        assertEquals("Please enter an amount", String.valueOf(((EditText) fees.findViewById(R.id.txtExpenseAmount)).getError()));
        // Runs the queued main-thread work, so any request the form might have sent has landed
        // before the count is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, FeesTest.transactions().size());
    }

    @Test
    public void aPaymentWithoutAStudentShowsItsError() {
        Activity fees = FeesTest.feesAs("kiran", "kiran@123");
        fees.findViewById(R.id.fabMenuPayment).performClick();
        EditText student = await("the payment form", () -> fees.findViewById(R.id.txtStudentName));
        // Saves with no student chosen.
        shadowOf(fees).clickMenuItem(R.id.action_save);
        assertEquals("Please select a student", String.valueOf(student.getError()));
    }

    @Test
    public void theExpenseReportKeepsExpensesAndTheStudentReportKeepsThatStudentsPayments() {
        Activity fees = FeesTest.recordExpense("615");
        awaitText(fees, "Rs. 615");
        fees.findViewById(R.id.tv_expenseReport).performClick();
        okOnMonthPicker();
        awaitText(fees, "Rs. 615");
        // Payment descriptions contain " - ", as in "Tuition fee - Asha Rao", so finding no such
        // text means the expense report lists no payments.
        assertTrue(Screens.visibleTexts(fees).stream().noneMatch(t -> t.contains(" - ")));

        fees.findViewById(R.id.tv_IndividualStudentPaymentReport).performClick();
        // Waits for the student picker; the progress bar must be gone by then.
        await("the students", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, fees.findViewById(R.id.commonProgressBar).getVisibility());
        FeesTest.pick("Ravi Kumar");
        okOnMonthPicker();
        // Ravi has no transactions this month, and the 615 expense is not among them.
        awaitText(fees, "No transactions found");
        List<String> shown = Screens.visibleTexts(fees);
        assertFalse(shown.toString(), shown.contains("Rs. 615"));
    }

    @Test
    @Config(qualifiers = "hi")
    public void aMonthsReportOpensOnAPhoneInHindi() {
        androidx.fragment.app.FragmentActivity fees = (androidx.fragment.app.FragmentActivity) FeesTest.feesAs("kiran", "kiran@123");
        fees.findViewById(R.id.tv_expenseReport).performClick();
        okOnMonthPicker();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment report = fees.getSupportFragmentManager().findFragmentById(R.id.common_container);
        // The report still receives the current month's English name, whatever the locale.
        assertEquals(new java.text.SimpleDateFormat("MMMM", java.util.Locale.ENGLISH).format(new java.util.Date()), report.requireArguments().getString("month"));
        // The fragment has built its view, so opening it did not fail.
        assertTrue(report.getView() != null);
    }

    static void okOnMonthPicker() {
        Dialog dialog = await("the month picker", () -> {
            // Returns the dialog only once it is a showing AlertDialog, so a dialog of another
            // kind is not tapped.
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? d : null;
        });
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}

/*
 * Hosts the fees report screen. On start it adds a TRANSACTION ReportFragment for the month named
 * in the intent. As ReportFragment's callback it either puts a recording fragment on the back
 * stack, or opens a month-year picker whose choice replaces the report with one of the chosen
 * type. onStudentSelected stores studentId before opening the picker, and the Individual branch
 * reads it when the date is set. The action bar title is rebuilt from the intent month and the
 * current calendar year on start and on back press, and from the picked month and year after a
 * pick.
 */
package com.valnelor.nioseducation.ui.fees;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.valnelor.nioseducation.R;

import app.expense.presenter.RecordExpenseFragment;
import app.fees.presenter.RecordPaymentFragment;
import app.fees.ReportFragment;
import app.ui.base2.BaseActivity;

import app.util.ViewUtils;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class FeesTransactionActivity
        extends BaseActivity
        implements ReportFragment.Callback {

    /**
     * Empty until onStudentSelected runs; only the Individual report branch reads it, at the
     * moment a date is picked.
     */
    public String studentId = "";

    @Override
    public final void onStudentPaymentReportClick() {
        // "Student_Payment" matches none of the named branches in showDatePicker, so it reaches
        // the default STUDENTPAYMENT report.
        this.showDatePicker("Student_Payment");
    }

    @Override
    public final void onExpenseClick() {
        RecordExpenseFragment newInstance = new RecordExpenseFragment();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.common_container, newInstance);
        // Back-stacking lets the back press pop this form and return to the report underneath.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void onPaymentClick() {
        RecordPaymentFragment newInstance = new RecordPaymentFragment();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.common_container, newInstance);
        // Same replace-and-back-stack pattern as onExpenseClick, so back returns to the report.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void initScreen(Bundle savedInstanceState) {
        this.configureAppIcon();
        ReportFragment fragment = null;
        // Defaults to 0 when the intent carries no "Year" extra; only the fragment receives this
        // value.
        int year = this.getIntent().getIntExtra("Year", 0);

        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // Field 1 of Calendar is YEAR, so a month extra of "March" gives "March", a space, the
            // current year and " report".
            supportActionBar.setTitle(this.getIntent()
                    .getStringExtra("intent_key_month")
                    + ' ' + Calendar.getInstance().get(1)
                    + " report");
        }

        String monthName = this.getIntent().getStringExtra("intent_key_month");
        // A missing month extra becomes an empty string, so the fragment never receives null.
        if (monthName == null) {
            monthName = "";
        }
        String mNumber = monthName;

        // The empty first argument means no student is selected; the type string names the report
        // kind.
        fragment = ReportFragment.newInstance("", mNumber, year, "TRANSACTION");

        // On recreation the fragment manager restores the report; adding again would stack a copy.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.common_container, fragment)
                    .commit();
        }
    }

    @Override
    public final void onTransactionReportClick() {
        this.showDatePicker("Transaction");
    }

    @Override
    public final void onExpenseReportClick() {
        this.showDatePicker("Expense");
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public final void onStudentSelected(String id) {
        this.studentId = id;
        this.showDatePicker("Individual");
    }

    @Override
    public final void onBackPressed() {
        // The superclass pops the back stack first; popping a fragment does not restore the title,
        // so it is rebuilt here from the intent.
        super.onBackPressed();

        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(this.getIntent()
                    .getStringExtra("intent_key_month")
                    + ' ' + Calendar.getInstance().get(1)
                    + " report");
        }
    }

    /**
     * Any type other than Transaction, Expense or Individual, including Student_Payment, produces
     * a STUDENTPAYMENT report (the FeeType names ReportFragment reads).
     */
    public final void showDatePicker(String reportType) {
        MonthPickerDialog.OnDateSetListener listener = new MonthPickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(int month, int year) {
                // The picker's month is zero-based, so index 2 becomes text like "3 1, " plus the
                // year, and formatMonthName turns it back into "March".
                final String mon = formatMonthName(FeesTransactionActivity.this, month + 1 + " 1, " + year);

                ActionBar supportActionBar;
                supportActionBar = FeesTransactionActivity.this.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle(mon+ ' ' + year +" report");
                }

                ReportFragment reportFragment = null;
                if (reportType.equals("Transaction")) {
                    reportFragment = ReportFragment.newInstance("", mon, year, "TRANSACTION");
                }
                else if (reportType.equals("Expense")) {
                    reportFragment = ReportFragment.newInstance("", mon, year, "EXPENSE");
                }
                else if (reportType.equals("Individual")) {
                    FeesTransactionActivity activity = FeesTransactionActivity.this;

                    // studentId is read when the date is set, so it holds whatever
                    // onStudentSelected last stored.
                    reportFragment = ReportFragment.newInstance(activity.studentId, mon, year, "STUDENT");
                }
                else {
                    reportFragment = ReportFragment.newInstance("", mon, year, "STUDENTPAYMENT");
                }

                FragmentTransaction transaction = FeesTransactionActivity.this.getSupportFragmentManager()
                        .beginTransaction();

                // Without addToBackStack, the picked report takes the place of the current one,
                // and back does not return to it.
                transaction.replace(R.id.common_container, reportFragment);
                transaction.commit();
            }
        };

        Calendar cal = Calendar.getInstance();
        // Each picker value comes from a fresh Calendar instance passed through ViewUtils.
        int currentYear = ViewUtils.getYear(cal);

        cal = Calendar.getInstance();
        int currentMonth = ViewUtils.getMonth(cal);

        MonthPickerDialog.Builder datePickerDialog = new MonthPickerDialog.Builder(this, listener, currentYear, currentMonth);

        cal = Calendar.getInstance();
        datePickerDialog.setActivatedMonth(ViewUtils.getMonth(cal));
        // The selectable years run from 1990 to ten years past the current one, and all twelve
        // months (0 to 11) are allowed.
        datePickerDialog.setMinYear(1990);

        cal = Calendar.getInstance();
        datePickerDialog.setActivatedYear(ViewUtils.getYear(cal));

        cal = Calendar.getInstance();
        datePickerDialog.setMaxYear(ViewUtils.getYear(cal) + 10);
        datePickerDialog.setMonthRange(0, 11);
        // Both change callbacks are set to the do-nothing singletons; only the final date set has
        // any effect.
        datePickerDialog.setOnMonthChangedListener(EmptyDayListener.INSTANCE);
        datePickerDialog.setOnYearChangedListener(EmptyMonthListener.INSTANCE);
        datePickerDialog.build().show();
    }

    @Override
    public final int getMenuResId() {
        return 0;
    }

    /**
     * Parses English "M d, yyyy" text and returns the full English month name, the form
     * ReportFragment's MonthParser reads whatever the device locale. An unparseable input rethrows
     * ParseException unchecked.
     */
    public static final String formatMonthName(FeesTransactionActivity activity, String dateInString) {
        String month = null;
        // For parsing, SimpleDateFormat ignores the count of pattern letters on numeric fields, so
        // "MM" also accepts a one-digit month such as "3".
        SimpleDateFormat formatter = new SimpleDateFormat("MM d, yyyy", Locale.ENGLISH);
        try {
            Date date = formatter.parse(dateInString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The same variable is reused with a full-month pattern; using the English locale
            // keeps the output independent of the device language.
            formatter = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            month = formatter.format(cal.getTime());
        }
        catch (ParseException e) {
            throw sneakyThrow(e);
        }

        return month;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception escapes undeclared; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}

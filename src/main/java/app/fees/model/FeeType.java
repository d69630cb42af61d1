package app.fees.model;

/** The reports ReportFragment can show. */
public enum FeeType {
    EXPENSE,
    STUDENTPAYMENT,
    STUDENT,
    TRANSACTION
}

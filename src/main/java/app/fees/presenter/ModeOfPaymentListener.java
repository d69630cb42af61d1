package app.fees.presenter;

/** Holds the payment screen whose mode-of-payment field a picked mode goes into. */
public final class ModeOfPaymentListener {
    public final RecordPaymentFragment this$0;

    public ModeOfPaymentListener(RecordPaymentFragment fragment) {
        this.this$0 = fragment;
    }
}

package app.ui.fees;

import com.google.gson.annotations.SerializedName;

/** A recorded transaction as the report lists it: type "P" is a payment, "E" an expense. */
public class FeeTransaction {
    @SerializedName("type")
    public String type;
    @SerializedName("description")
    public String description;
    @SerializedName("amount")
    public int amount;
    /** As the server sends it, yyyy-MM-dd. */
    @SerializedName("date")
    public String date;
    /** date as dd MMM yyyy, filled in by the presenter. */
    public transient String displayDate;
}

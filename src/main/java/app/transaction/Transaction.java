package app.transaction;

import com.google.gson.annotations.SerializedName;

/** One fee payment or expense as it is sent to the server: amounts are whole rupees. */
public class Transaction {
    @SerializedName("activityId")
    public int activityId;
    @SerializedName("amount")
    public int amount;
    @SerializedName("date")
    public String date;
    @SerializedName("key")
    public int key;
    @SerializedName("modeOfPayment")
    public String modeOfPayment;
    @SerializedName("monthId")
    public int monthId;
    @SerializedName("studentId")
    public int studentId;
    @SerializedName("timestamp")
    public long timestamp;
}

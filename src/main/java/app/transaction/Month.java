package app.transaction;

import com.google.gson.annotations.SerializedName;

/** A month a fee can be paid for, such as "March" 2024. */
public class Month {
    @SerializedName("monthId")
    public int monthId;
    @SerializedName("monthName")
    public String monthName;
    @SerializedName("year")
    public int year;
}

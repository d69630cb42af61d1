package app.ui.fees;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.startup.StatusResponse;

/** The transactions of a date range, with the request's status. */
public class FeeResponse {
    @SerializedName("result")
    public StatusResponse result;
    @SerializedName("transactions")
    public List<FeeTransaction> transactions;
}

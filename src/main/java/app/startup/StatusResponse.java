package app.startup;

import o.d0.e_2;

public class StatusResponse {
    @e.m.d.u.b("status_desc")
    public String description;
    @e.m.d.u.b("status")
    public String status;

    public StatusResponse() {
        description = "";
        status = "";
    }

    public final boolean isSuccess() {
        return e_2.a(status, "success", true);
    }
}

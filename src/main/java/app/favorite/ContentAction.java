package app.favorite;

import o.x.c.j_2;

public final class ContentAction {
    @e.m.d.u.b("status")
    public final String status;
    @e.m.d.u.b("user_id")
    public final int userId;
    @e.m.d.u.b("content_detail_id")
    public final int contentDetailId;

    public ContentAction(String status, int userId, int contentDetailId) {
        this.status = status;
        this.userId = userId;
        this.contentDetailId = contentDetailId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContentAction) {
                ContentAction action = (ContentAction) other;
                if (j_2.a(status, action.status) && userId == action.userId
                        && contentDetailId == action.contentDetailId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String status = this.status;
        return ((status != null ? status.hashCode() : 0) * 31 + userId) * 31 + contentDetailId;
    }

    @Override
    public String toString() {
        return new StringBuilder("Action(status=").append(status).append(", userId=").append(userId)
                .append(", contentDetailId=").append(contentDetailId).append(")").toString();
    }
}

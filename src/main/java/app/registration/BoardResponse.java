/*
 * Maps a JSON reply, through Gson field names, into a status attributes block and a list of
 * boards, each with an id, a name and a last-update timestamp. The outer reply and each entry get
 * value-based equality, hashing and string output over every field. Nullable fields are compared
 * null-safely and hash as 0, so two replies with equal attributes and equal lists compare equal
 * and hash alike.
 */
package app.registration;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BoardResponse {
    @SerializedName("attributes")
    public OtpAttributes attributes;
    @SerializedName("responseList")
    public List<BoardEntry> responseList;

    /**
     * One board row. The timestamp's JSON key is mixed-case, so it must stay exactly as annotated
     * for Gson to fill the field.
     */
    public static final class BoardEntry {
        @SerializedName("board_id")
        public int boardId;
        @SerializedName("board_name")
        public String boardName;
        @SerializedName("Last_update_Ts")
        public String lastUpdateTs;

        /**
         * The same instance returns true at once. Otherwise the other object must be a BoardEntry
         * with a matching id, and its name and timestamp must match under null-safe comparison.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof BoardEntry) {
                    BoardEntry entry = (BoardEntry) other;
                    if (boardId != entry.boardId ||
                            !Intrinsics.areEqual(boardName, entry.boardName) ||
                            !Intrinsics.areEqual(lastUpdateTs, entry.lastUpdateTs)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31 in declaration order, and null strings add 0.
            // For id 2 with both strings null the result is (2*31+0)*31+0 = 1922.
            return ((boardId * 31 +
                    ((boardName != null) ? boardName.hashCode() : 0)) * 31) +
                    ((lastUpdateTs != null) ? lastUpdateTs.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ResponseList(boardId=");
            sb.append(boardId);
            sb.append(", boardName=");
            sb.append(boardName);
            sb.append(", lastUpdateTs=");
            return sb.append(lastUpdateTs).append(")").toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BoardResponse) {
                BoardResponse response = (BoardResponse) other;
                if (!Intrinsics.areEqual((Object) attributes, (Object) response.attributes) ||
                        !Intrinsics.areEqual((Object) responseList, (Object) response.responseList)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((attributes != null ? attributes.hashCode() : 0) * 31) +
                ((responseList != null ? responseList.hashCode() : 0));
    }

    @Override
    public String toString() {
        return new StringBuilder("BoardResponse(attributes=")
                .append(attributes).append(", responseList=").append(responseList).append(")").toString();
    }

}

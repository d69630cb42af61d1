/*
 * Maps a JSON class-list reply into a status attributes block and a list of class rows. Each row
 * ties a class id to a board id, an institution id, names and an update timestamp. The reply and
 * each row get value-based equality, hashing and string output across all fields. Null strings are
 * compared null-safely and hash as 0, so replies can be compared after reloading.
 */
package app.registration;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the class list sent from the server
 */
public final class ClassResponse {

    @SerializedName("attributes")
    public OtpAttributes attributes;
    @SerializedName("responseList")
    public List<ClassEntry> responseList;

    /**
     * One class row. The board name arrives alongside the board id in the same JSON object.
     */
    public static final class ClassEntry {
        @SerializedName("class_id")
        public int classId;
        @SerializedName("board_id")
        public int boardId;
        @SerializedName("institution_id")
        public int institutionId;
        @SerializedName("class_name")
        public String className;
        @SerializedName("last_update_ts")
        public String lastUpdateTs;
        @SerializedName("board_name")
        public String boardName;

        /**
         * Returns false on the first field that differs. The three ints are compared directly and
         * the three strings null-safely.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ClassEntry) {
                    ClassEntry responseList = (ClassEntry) other;
                    if (classId != responseList.classId ||
                            boardId != responseList.boardId ||
                            institutionId != responseList.institutionId ||
                            !Intrinsics.areEqual(className, responseList.className) ||
                            !Intrinsics.areEqual(lastUpdateTs, responseList.lastUpdateTs) ||
                            !Intrinsics.areEqual(boardName, responseList.boardName)) {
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
            // Nests the 31-multiplier fold over six fields in declaration order. With classId 1,
            // boardId 2, institutionId 3 and all strings null, the running values are 33, 1026,
            // 31806 and 985986, and the result is 30565566.
            return (((((classId * 31 +
                    (boardId)) * 31) +
                    (institutionId)) * 31 + ((className != null) ? className.hashCode() : 0)) * 31 +
                    ((lastUpdateTs != null) ? lastUpdateTs.hashCode() : 0)) * 31 +
                    ((boardName != null) ? boardName.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ResponseList(classId=");
            sb.append(classId);
            sb.append(", boardId=");
            sb.append((boardId));
            sb.append(", institutionId=");
            sb.append((institutionId));
            sb.append(", className=");
            sb.append(className);
            sb.append(", lastUpdateTs=");
            sb.append(lastUpdateTs);
            sb.append(", boardName=");
            return sb.append(boardName).append(")").toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClassResponse) {
                ClassResponse classResponse = (ClassResponse) other;
                // Uses null-safe comparison, so two replies that both lack attributes, or both
                // lack a list, still count as equal.
                if (!Intrinsics.areEqual(attributes, classResponse.attributes) ||
                        !Intrinsics.areEqual(responseList, classResponse.responseList)) {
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
        // The attributes hash times 31, plus the list hash. A missing list or missing attributes
        // adds 0.
        return ((attributes != null ? attributes.hashCode() : 0) * 31) +
                (responseList != null ? responseList.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ClassResponse(attributes=");
        sb.append(attributes);
        sb.append(", responseList=");
        return sb.append(responseList).append(")").toString();
    }
}

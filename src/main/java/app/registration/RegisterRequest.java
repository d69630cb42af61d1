/*
 * Immutable body for a registration call. Gson names map each field to its JSON key, and every
 * string is checked for non-null at construction. The nested RegisterResponse wraps the status
 * block that the call returns. Both types define value equality, hashing and string output over
 * their fields. OtpSubmitConsumer builds one of these on resend and passes it to
 * registerSubscription.
 */
package app.registration;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/// Holds the Registration Request data
public final class RegisterRequest {
    @SerializedName("user_id")
    public final int userId;
    @SerializedName("institution_name")
    public final String institutionName;
    @SerializedName("institution_id")
    public final int institutionId;
    @SerializedName("father_name")
    public final String fatherName;
    @SerializedName("image_url")
    public final String imageUrl;
    @SerializedName("board")
    public final String board;
    @SerializedName("user_name")
    public final String userName;
    /**
     * The JSON key is "userclass", with no underscore, unlike the snake-case keys around it.
     */
    @SerializedName("userclass")
    public final int userClass;

    /**
     * Parameters come in this order: user id, institution name, institution id, father name, image
     * URL, board, user name, class. The five strings must be non-null, or the checks throw before
     * any field is set.
     */
    public RegisterRequest(int userId, String institution_name,
                           int institutionId, String father_name, String image_url, String board,
                           String user_name, int userClass) {
        Intrinsics.checkParameterIsNotNull(institution_name, "institution_name");
        Intrinsics.checkParameterIsNotNull(father_name, "father_name");
        Intrinsics.checkParameterIsNotNull(image_url, "image_url");
        Intrinsics.checkParameterIsNotNull(board, "board");
        Intrinsics.checkParameterIsNotNull(user_name, "user_name");
        this.userId = userId;
        this.institutionName = institution_name;
        this.institutionId = institutionId;
        this.fatherName = father_name;
        this.imageUrl = image_url;
        this.board = board;
        this.userName = user_name;
        this.userClass = userClass;
    }

    /**
     * Reply to a registration call, holding only the shared status block type. Equality and hash
     * depend on that block alone, and a null block hashes to 0.
     */
    public final static class RegisterResponse {

        @SerializedName("attributes")
        public InstituteIdResponse.StatusAttributes attributes;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof RegisterResponse) {
                    RegisterResponse responseList = (RegisterResponse) other;
                    if (!Intrinsics.areEqual((Object) this.attributes, (Object) responseList.attributes)) {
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
            InstituteIdResponse.StatusAttributes attributes = this.attributes;
            return (attributes != null ? attributes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "RegisterResponse(attributes=" + this.attributes + ")";
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RegisterRequest) {
                RegisterRequest r = (RegisterRequest) other;
                // Returns true only if all eight fields match, with ints compared directly and
                // strings null-safely. Any other object type, or a single differing field, gives
                // false.
                if (userId == r.userId &&
                        Intrinsics.areEqual(this.institutionName, r.institutionName) &&
                        institutionId == r.institutionId &&
                        Intrinsics.areEqual(this.fatherName, r.fatherName) &&
                        Intrinsics.areEqual(this.imageUrl, r.imageUrl) &&
                        Intrinsics.areEqual(this.board, r.board) &&
                        Intrinsics.areEqual(this.userName, r.userName) &&
                        userClass == r.userClass) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as the other models, over eight fields in declaration
        // order. It starts with userId*31, then adds each field and multiplies by 31 before the
        // next one. userClass is added last, with no further multiply.
        int result = userId * 31;
        result = (result + ((this.institutionName != null) ? this.institutionName.hashCode() : 0)) * 31 + institutionId;
        result = result * 31 + ((this.fatherName != null) ? this.fatherName.hashCode() : 0);
        result = result * 31 + ((this.imageUrl != null) ? this.imageUrl.hashCode() : 0);
        result = result * 31 + ((this.board != null) ? this.board.hashCode() : 0);
        result = result * 31 + ((this.userName != null) ? this.userName.hashCode() : 0);
        result = result * 31 + userClass;
        return result;
    }

    @Override
    public String toString() {
        // The labels use the JSON key spellings, such as user_id, while the class label stays
        // userClass.
        StringBuilder sb = new StringBuilder("RegisterRequest(user_id=");
        sb.append(userId);
        sb.append(", institution_name=");
        sb.append(institutionName);
        sb.append(", institution_id=");
        sb.append(institutionId);
        sb.append(", father_name=");
        sb.append(fatherName);
        sb.append(", image_url=");
        sb.append(imageUrl);
        sb.append(", board=");
        sb.append(board);
        sb.append(", user_name=");
        sb.append(userName);
        sb.append(", userClass=");
        return sb.append(userClass).append(")").toString();
    }
}

/*
 * Holds a module-list reply: status attributes plus one entry per module with its content, exam,
 * assignment and live class counts. Gson reads it from JSON through the SerializedName keys, and
 * it can be flattened into an Android Parcel. The parcel holds the three attribute strings, then
 * the module count, then each module's fields in a fixed order, and writeToParcel and the creators
 * must keep that order in step. equals, hashCode and toString cover every field, and hashing
 * treats null fields as 0.
 */
package app.course.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleListResponse implements Parcelable {

    /**
     * Serialized names must match the server's JSON keys exactly. Renaming the Java field does not
     * affect parsing, but changing the annotation text does.
     */
    @SerializedName("attributes")
    public ModuleListAttributes attributes;
    @SerializedName("responseList")
    public List<Module> responseList;

    /**
     * Rejects null attributes or a null list, so objects built through it have both parts to
     * write. Gson fills objects without calling this constructor, so those can hold nulls.
     */
    public ModuleListResponse(ModuleListAttributes attributes, List<Module> responseList) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(responseList, "responseList");
        this.attributes = attributes;
        this.responseList = responseList;
    }

    public static final Parcelable.Creator<ModuleListResponse> CREATOR = new ModuleListResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal when attributes and module lists are equal; list equality compares modules pairwise in
     * order through Module.equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ModuleListResponse) {
                ModuleListResponse moduleListResponse = (ModuleListResponse) obj;
                if (Intrinsics.areEqual(this.attributes, moduleListResponse.attributes) && Intrinsics.areEqual(this.responseList, moduleListResponse.responseList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 31 times the attributes hash plus the list hash, with 0 for a null part. For example,
     * attributes hash 2 and list hash 5 give 67.
     */
    public int hashCode() {
        ModuleListAttributes moduleListAttributes = this.attributes;
        int listHash = 0;
        int hashCode = (moduleListAttributes != null ? moduleListAttributes.hashCode() : 0) * 31;
        List<Module> list = this.responseList;
        if (list != null) {
            listHash = list.hashCode();
        }
        return hashCode + listHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ModuleListResponse(attributes=");
        sb.append(this.attributes);
        sb.append(", responseList=");
        sb.append(this.responseList);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Parcel order is moduleId, moduleName, then the five counts in declaration order.
     * ModuleCreator reads the same sequence by position, so adding or reordering a field means
     * changing writeToParcel and createFromParcel together.
     */
    public static final class Module implements Parcelable {

        @SerializedName("module_id")
        public int moduleId;
        @SerializedName("module_name")
        public String moduleName;
        @SerializedName("total_content")
        public int totalSection;
        @SerializedName("completed_content")
        public int completedSection;
        /**
         * These three JSON keys have no underscore, unlike total_content and completed_content
         * above.
         */
        @SerializedName("totalexam")
        public int totalExam;
        @SerializedName("totalassignment")
        public int totalAssignment;
        @SerializedName("totalliveclass")
        public int totalLiveClass;

        public final int getModuleId() {
            return moduleId;
        }

        public final int getTotalExam() {
            return totalExam;
        }

        public final int getTotalAssignment() {
            return totalAssignment;
        }

        public final int getTotalLiveClass() {
            return totalLiveClass;
        }

        /** The total_content count, which this class keeps as totalSection. */
        public final int getTotalContent() {
            return totalSection;
        }

        /** The completed_content count, which this class keeps as completedSection. */
        public final int getCompletedContent() {
            return completedSection;
        }

        /**
         * Rejects a null moduleName, so a parcel whose name was written as null fails inside
         * createFromParcel.
         */
        public Module(int moduleId, String moduleName, int totalSection, int completedSection, int totalExam, int totalAssignment, int totalLiveClass) {
            Intrinsics.checkNotNullParameter(moduleName, "moduleName");
            this.moduleId = moduleId;
            this.moduleName = moduleName;
            this.totalSection = totalSection;
            this.completedSection = completedSection;
            this.totalExam = totalExam;
            this.totalAssignment = totalAssignment;
            this.totalLiveClass = totalLiveClass;
        }

        public static final class ModuleCreator implements Parcelable.Creator<Module> {
            @Override
            public Module createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // Java evaluates arguments left to right, which is what lines these reads up with
                // writeToParcel's writes.
                return new Module(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            }

            @Override
            public Module[] newArray(int size) {
                return new Module[size];
            }
        }

        public static final Parcelable.Creator<Module> CREATOR = new ModuleCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeInt(this.moduleId);
            parcel.writeString(this.moduleName);
            parcel.writeInt(this.totalSection);
            parcel.writeInt(this.completedSection);
            parcel.writeInt(this.totalExam);
            parcel.writeInt(this.totalAssignment);
            parcel.writeInt(this.totalLiveClass);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Module) {
                    Module module = (Module) obj;
                    if (this.moduleId == module.moduleId && Intrinsics.areEqual(this.moduleName, module.moduleName) && this.totalSection == module.totalSection && this.completedSection == module.completedSection && this.totalExam == module.totalExam && this.totalAssignment == module.totalAssignment && this.totalLiveClass == module.totalLiveClass) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the seven fields in declaration order with multiplier 31 and 0 for a null name,
         * and int overflow wraps. Example: moduleId 1, a null name and all counts 0 give 31 to the
         * sixth power, 887503681.
         */
        public int hashCode() {
            String moduleName = this.moduleName;
            return (((((((((((this.moduleId * 31) + (moduleName != null ? moduleName.hashCode() : 0)) * 31) + this.totalSection) * 31) + this.completedSection) * 31) + this.totalExam) * 31) + this.totalAssignment) * 31) + this.totalLiveClass;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Module(moduleId=");
            sb.append(this.moduleId);
            sb.append(", moduleName=");
            sb.append(this.moduleName);
            sb.append(", totalSection=");
            sb.append(this.totalSection);
            sb.append(", completedSection=");
            sb.append(this.completedSection);
            sb.append(", totalExam=");
            sb.append(this.totalExam);
            sb.append(", totalAssignment=");
            sb.append(this.totalAssignment);
            sb.append(", totalLiveClass=");
            sb.append(this.totalLiveClass);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Status strings of the reply. The JSON key for lastaccessModule is lastaccessMoodule and must
     * match the server's JSON; toString prints the same label.
     */
    public static final class ModuleListAttributes implements Parcelable {

        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("status")
        public String status;
        @SerializedName("lastaccessMoodule")
        public String lastaccessModule;

        /**
         * All three strings must be non-null here. The creator passes empty strings to get past
         * these checks and then overwrites the fields.
         */
        public ModuleListAttributes(String statusDesc, String status, String lastaccessModule) {
            Intrinsics.checkNotNullParameter(statusDesc, "statusDesc");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(lastaccessModule, "lastaccessMoodule");
            this.statusDesc = statusDesc;
            this.status = status;
            this.lastaccessModule = lastaccessModule;
        }

        public static final class ModuleListAttributesCreator implements Parcelable.Creator<ModuleListAttributes> {
            @Override
            public ModuleListAttributes createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // Reads follow the write order in writeToParcel below: statusDesc, status,
                // lastaccessModule. A null string read back is set on the field as is.
                ModuleListAttributes attributes = new ModuleListAttributes("", "", "");
                attributes.statusDesc = parcel.readString();
                attributes.status = parcel.readString();
                attributes.lastaccessModule = parcel.readString();
                return attributes;
            }

            @Override
            public ModuleListAttributes[] newArray(int size) {
                return new ModuleListAttributes[size];
            }
        }

        /**
         * Android looks up this field by the name CREATOR when unparcelling, so it must stay
         * public, static and keep that name.
         */
        public static final Parcelable.Creator<ModuleListAttributes> CREATOR = new ModuleListAttributesCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.statusDesc);
            parcel.writeString(this.status);
            parcel.writeString(this.lastaccessModule);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ModuleListAttributes) {
                    ModuleListAttributes moduleListAttributes = (ModuleListAttributes) obj;
                    if (Intrinsics.areEqual(this.statusDesc, moduleListAttributes.statusDesc) && Intrinsics.areEqual(this.status, moduleListAttributes.status) && Intrinsics.areEqual(this.lastaccessModule, moduleListAttributes.lastaccessModule)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * (statusDesc hash times 31 plus status hash) times 31 plus the lastaccessModule hash,
         * with 0 for each null; all three null gives 0.
         */
        public int hashCode() {
            int lastHash = 0;
            String statusDesc = this.statusDesc;
            int hashCode = (statusDesc != null ? statusDesc.hashCode() : 0) * 31;
            String status = this.status;
            int hashCode2 = (hashCode + (status != null ? status.hashCode() : 0)) * 31;
            String lastaccessModule = this.lastaccessModule;
            if (lastaccessModule != null) {
                lastHash = lastaccessModule.hashCode();
            }
            return hashCode2 + lastHash;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("Attributes(statusDesc=");
            sb.append(this.statusDesc);
            sb.append(", status=");
            sb.append(this.status);
            sb.append(", lastaccessMoodule=");
            sb.append(this.lastaccessModule);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Writes the attributes inline through their own writeToParcel rather than as a nested
     * Parcelable, then the list size and each module. Both attributes and responseList must be
     * non-null, or this throws NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.attributes.writeToParcel(parcel, 0);
        List<Module> list = this.responseList;
        // The count comes first so the reader knows how many modules follow; an empty list writes
        // just 0.
        parcel.writeInt(list.size());
        for (Module module : list) {
            module.writeToParcel(parcel, 0);
        }
    }

    public static final class ModuleListResponseCreator implements Parcelable.Creator<ModuleListResponse> {
        @Override
        public ModuleListResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Attributes are read first, matching the write order, and their creator consumes
            // exactly three strings.
            ModuleListAttributes moduleListAttributes = ModuleListAttributes.CREATOR.createFromParcel(parcel);
            int count = parcel.readInt();
            // A count of 0 yields an empty list. A negative count makes the ArrayList constructor
            // throw IllegalArgumentException before the loop runs.
            ArrayList<Module> arrayList = new ArrayList<>(count);
            // Counts down to 0 and reads one module per pass; for example, a count of 3 reads
            // three modules in the order they were written.
            while (count != 0) {
                arrayList.add(Module.CREATOR.createFromParcel(parcel));
                count--;
            }
            return new ModuleListResponse(moduleListAttributes, arrayList);
        }

        @Override
        public ModuleListResponse[] newArray(int size) {
            return new ModuleListResponse[size];
        }
    }
}

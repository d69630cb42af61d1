/*
 * Immutable value that groups one curriculum activity and its content list under an ordinal.
 * Equality, hashing and the string form all use all three fields, so two groups with equal parts
 * are interchangeable as map keys or in list diffs. The constructor rejects a null activity or
 * contents list.
 */
package app.dashboard.curriculum;

import app.curriculum.repository.Activity2;
import app.curriculum.repository.Activity2.ActivityContentApi;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A curriculum activity together with its group ordinal and its contents.
 */
public final class CurriculumGroup {

    public final int groupOrdinal;

    public final Activity2 activity;

    /**
     * The list is stored as given, not copied, so changes made to it later alter equals and
     * hashCode results.
     */
    public final List<ActivityContentApi> contents;

    public CurriculumGroup(int groupOrdinal, Activity2 activity, List<ActivityContentApi> contents) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(contents, "contents");
        this.groupOrdinal = groupOrdinal;
        this.activity = activity;
        this.contents = contents;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is always equal. Any other object must be a CurriculumGroup with the
        // same ordinal, an equal activity and an equal contents list.
        if (this != o) {
            if (o instanceof CurriculumGroup) {
                CurriculumGroup curriculumgroup = (CurriculumGroup) o;
                if (groupOrdinal != curriculumgroup.groupOrdinal || !Intrinsics.areEqual(activity, curriculumgroup.activity) || !Intrinsics.areEqual(contents, curriculumgroup.contents))
                    return false;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The three hashes are combined with multiplier 31 and int overflow wraps. For example,
        // ordinal 2 with activity and contents hashes of 0 gives 31 × (62 + 0) + 0 = 1922.
        int i = 31 * groupOrdinal;
        Activity2 activity2 = activity;
        int j = 0;
        int k;
        if (activity2 != null) {
            k = activity2.hashCode();
        } else {
            k = 0;
        }
        i = 31 * (i + k);
        List<ActivityContentApi> list = contents;
        if (list != null) {
            j = list.hashCode();
        }
        return i + j;
    }

    @Override
    public String toString() {
        // The text starts with "Item(" rather than the class name, followed by each field in
        // declaration order.
        StringBuilder stringbuilder = new StringBuilder("Item(groupOrdinal=").append(groupOrdinal).append(", activity=").append(activity).append(", contents=");
        stringbuilder.append(contents);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }
}

/*
 * Immutable value that pairs a total progress figure with per-activity progress entries and is
 * carried by the repository's result subject. equals and hashCode both use the two fields and
 * compare the lists null-safely with the list's own equals.
 */
package app.curriculum.repository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressSummary {

  public final List<Activity2.ActivityProgress> activityProgress;
  public final int totalProgress;

  /**
   * Keeps the caller's list reference rather than a copy, so later changes to that list show
   * through this object.
   */
  public ProgressSummary(int totalProgress, List<Activity2.ActivityProgress> activityProgress) {
    this.totalProgress = totalProgress;
    this.activityProgress = activityProgress;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ProgressSummary) {
        ProgressSummary progressSummary = (ProgressSummary) obj;
        if (this.totalProgress != progressSummary.totalProgress || !Intrinsics.areEqual(
            this.activityProgress, progressSummary.activityProgress)) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Example: totalProgress 50 with a null list hashes to 50*31 + 0 = 1550.
    int i = this.totalProgress * 31;
    List<Activity2.ActivityProgress> list = this.activityProgress;
    return i + (list != null ? list.hashCode() : 0);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Progress(totalProgress=");
    sb.append(this.totalProgress);
    sb.append(", activityProgress=");
    sb.append(this.activityProgress);
    sb.append(")");
    return sb.toString();
  }
}

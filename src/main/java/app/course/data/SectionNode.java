/*
 * Represents one row of a two-level section tree. Depending on the constructor used, the node
 * holds either a Section parent or a SectionContent child, along with sectionId and a changeable
 * isOpen flag. The getters return the fields directly, so the field the constructor did not set
 * comes back as null rather than throwing.
 */
package app.course.data;

import kotlin.jvm.internal.Intrinsics;

public final class SectionNode {

  public SectionListResponse.Section sectionParent;
  public SectionListResponse.Section.SectionContent sectionChild;
  public int sectionId;
  public boolean isOpen;

  public SectionNode(int sectionId,
      SectionListResponse.Section.SectionContent sectionChild,
      boolean isOpen,
      boolean z,
      int i1) {
    Intrinsics.checkNotNullParameter(sectionChild, "sectionChild");
    // Bit 4 of the mask forces isOpen to false; a mask without it keeps the argument.
    isOpen = (i1 & 4) != 0 ? false : isOpen;
    z = (i1 & 8) != 0 ? false : z;
    this.sectionId = sectionId;
    this.sectionChild = sectionChild;
    this.isOpen = isOpen;
  }

  public SectionNode(int sectionId,
      SectionListResponse.Section sectionParent,
      boolean isOpen,
      boolean z,
      int i1) {
    Intrinsics.checkNotNullParameter(sectionParent, "sectionParent");
    isOpen = (i1 & 4) != 0 ? false : isOpen;
    z = (i1 & 8) != 0 ? false : z;
    this.sectionId = sectionId;
    this.sectionParent = sectionParent;
    this.isOpen = isOpen;
  }

  public final int getSectionId() {
    return sectionId;
  }

  public final SectionListResponse.Section getSectionParent() {
    return sectionParent;
  }

  public final SectionListResponse.Section.SectionContent getSectionChild() {
    return sectionChild;
  }

  public final boolean isOpen() {
    return isOpen;
  }

  public final void setOpen(boolean open) {
    isOpen = open;
  }
}

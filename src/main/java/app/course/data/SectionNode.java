package app.course.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Either sectionParent or sectionChild is set, chosen by the constructor. The other one stays
 * null.
 */
public final class SectionNode {

  public Unit.SectionEntity sectionParent;
  public Unit.SectionEntity.SectionChild sectionChild;
  public int sectionId;
  public boolean isOpen;

  public SectionNode(int sectionId,
      Unit.SectionEntity.SectionChild sectionChild,
      boolean isOpen,
      boolean z,
      int i1) {
    Intrinsics.checkNotNullParameter(sectionChild, "sectionChild");
    // When bit 4 of i1 is set, isOpen is stored as false regardless of the argument.
    isOpen = (i1 & 4) != 0 ? false : isOpen;
    z = (i1 & 8) != 0 ? false : z;
    this.sectionId = sectionId;
    this.sectionChild = sectionChild;
    this.isOpen = isOpen;
  }

  public SectionNode(int sectionId,
      Unit.SectionEntity sectionParent,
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
}

/*
 * Represents one row of a two-level module tree. A node built from a ModuleResponseV2.ResponseList
 * is a parent row and leaves moduleChild null. A node built from a SectionList is a child row and
 * leaves moduleParent null. Both kinds set moduleId and isOpen, and the five-argument constructors
 * take a bit mask in which bit 4 replaces isOpen with false.
 */
package app.course.data;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleNode {

  public ModuleResponseV2.ResponseList moduleParent;
  public ModuleResponseV2.ResponseList.SectionList moduleChild;
  public int moduleId;
  public boolean isOpen;

  public ModuleNode(int moduleId,
      ModuleResponseV2.ResponseList.SectionList moduleChild,
      boolean isOpen,
      boolean z,
      int i1) {
    Intrinsics.checkNotNullParameter(moduleChild, "moduleChild");
    // The two-argument constructor passes mask 12; 12 & 4 is 4, so isOpen becomes false whatever
    // was passed. The four-argument forms pass 0 and keep the caller's value.
    isOpen = (i1 & 4) != 0 ? false : isOpen;
    z = (i1 & 8) != 0 ? false : z;
    this.moduleId = moduleId;
    this.moduleChild = moduleChild;
    this.isOpen = isOpen;
  }

  public ModuleNode(int moduleId, ModuleResponseV2.ResponseList.SectionList moduleChild) {
    this(moduleId, moduleChild, false, false, 12);
  }

  public ModuleNode(int moduleId, ModuleResponseV2.ResponseList.SectionList moduleChild, boolean isOpen, boolean z) {
    this(moduleId, moduleChild, isOpen, z, 0);
  }

  public ModuleNode(int moduleId, ModuleResponseV2.ResponseList moduleParent, boolean isOpen, boolean z) {
    this(moduleId, moduleParent, isOpen, z, 0);
  }

  public ModuleNode(int moduleId,
      ModuleResponseV2.ResponseList moduleParent,
      boolean isOpen,
      boolean z,
      int i1) {
    Intrinsics.checkNotNullParameter(moduleParent, "moduleParent");
    isOpen = (i1 & 4) != 0 ? false : isOpen;
    z = (i1 & 8) != 0 ? false : z;
    this.moduleId = moduleId;
    this.moduleParent = moduleParent;
    this.isOpen = isOpen;
  }

  /**
   * On a parent-row node this throws UninitializedPropertyAccessException, because only the child
   * constructor sets moduleChild.
   */
  public final ModuleResponseV2.ResponseList.SectionList getModuleChild() {
    ModuleResponseV2.ResponseList.SectionList moduleChild = this.moduleChild;
    if (moduleChild ==null) {
      Intrinsics.throwUninitializedPropertyAccessException("moduleChild");
    }
    return moduleChild;
  }
}

/*
 * Plain feed record with value-based equality, hashing and a text form. equals and hashCode use
 * all ten fields in the same order. id, translations, pigCategories, createdAt and updatedAt are
 * dereferenced directly, so they must be non-null; the other fields may be null.
 */
package app.api;

import java.util.Date;


public final class FeedItem {
  public String id;
  public String code;
  public java.util.List translations;
  public java.util.List pigCategories;
  public Integer dryMatter;
  public Integer energyContent;
  public Integer color;
  public Date createdAt;
  public Date archivedAt;
  public Date updatedAt;

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FeedItem)) {
      return false;
    }

    final FeedItem t = (FeedItem)other;
    // The direct equals calls throw NullPointerException when this object's id, lists or required
    // dates are null; areEqual treats two nulls as equal.
    return id.equals(t.id) &&
      kotlin.jvm.internal.Intrinsics.areEqual(code, t.code) &&
      translations.equals(t.translations) &&
      pigCategories.equals(t.pigCategories) &&
      kotlin.jvm.internal.Intrinsics.areEqual(dryMatter, t.dryMatter) &&
      kotlin.jvm.internal.Intrinsics.areEqual(energyContent, t.energyContent) &&
      kotlin.jvm.internal.Intrinsics.areEqual(color, t.color) &&
      createdAt.equals(t.createdAt) &&
      kotlin.jvm.internal.Intrinsics.areEqual(archivedAt, t.archivedAt) &&
      updatedAt.equals(t.updatedAt);
  }

  @Override
  public int hashCode() {
    int r = id.hashCode();
    // A null optional field contributes 0, which keeps hashCode consistent with equals treating
    // two nulls as equal.
    r = 31 * r + (code == null ? 0 : code.hashCode());
    r = 31 * r + translations.hashCode();
    r = 31 * r + pigCategories.hashCode();
    r = 31 * r + (dryMatter == null ? 0 : dryMatter.hashCode());
    r = 31 * r + (energyContent == null ? 0 : energyContent.hashCode());
    r = 31 * r + (color == null ? 0 : color.hashCode());
    r = 31 * r + createdAt.hashCode();
    r = 31 * r + (archivedAt == null ? 0 : archivedAt.hashCode());
    r = 31 * r + updatedAt.hashCode();
    return r;
  }

  @Override
  public String toString() {
    // The text form is labelled "Item", not the class name.
    return "Item(id=" + id + ", code=" + code + ", translations=" + translations + ", pigCategories=" + pigCategories + ", dryMatter=" + dryMatter + ", energyContent=" + energyContent + ", color=" + color + ", createdAt=" + createdAt + ", archivedAt=" + archivedAt + ", updatedAt=" + updatedAt + ')';
  }
}

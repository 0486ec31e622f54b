package app.search.query;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Representation of single query history item
 */
public final class SearchHistoryItem {

  public String query;

  public Date dateTime;

  public int id;

  public SearchHistoryItem(String query, Date dateTime) {
    this.query = query;
    this.dateTime = dateTime;
  }

  /**
   * Equality uses only query and dateTime, so two items that differ only in id are equal.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof SearchHistoryItem)) {
        return false;
      } else {
        SearchHistoryItem item = (SearchHistoryItem) other;
        if (!Intrinsics.areEqual(this.query, item.query)) {
          return false;
        } else if (!Intrinsics.areEqual(this.dateTime, item.dateTime)) {
          return false;
        } else {
          return true;
        }
      }
    } else {
      return true;
    }
  }

  /**
   * Needs query and dateTime to be non-null, and uses the same two fields as equals.
   */
  public int hashCode() {
    return this.query.hashCode() * 31 + this.dateTime.hashCode();
  }

  public String toString() {
    return "SearchQuery(query=" + this.query + ", dateTime=" + this.dateTime + ")";
  }
}

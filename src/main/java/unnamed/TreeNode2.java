/*
 * A mutable tree node with title, subtitle, a DnsRecordType value and an optional list of
 * AuthToken children.
 */
package unnamed;

import java.util.List;

public class TreeNode2 {

  public String title;
  public String subtitle;
  public DnsRecordType meta;
  /**
   * Starts null. hasChildren treats null and empty the same, but getChildren returns whichever is
   * stored.
   */
  public List<AuthToken> children;

  public TreeNode2(String title, String subtitle, DnsRecordType meta) {
    this.title = title;
    this.subtitle = subtitle;
    this.meta = meta;
  }

  public DnsRecordType getMeta() {
    return meta;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public boolean hasChildren() {
    return children != null && !children.isEmpty();
  }

  public List<AuthToken> getChildren() {
    return this.children;
  }

  public void setChildren(List<AuthToken> children) {
    // Stores the caller's list reference as is, so later changes to that list show through.
    this.children = children;
  }

  public void setMeta(DnsRecordType meta) {
    this.meta = meta;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }
}

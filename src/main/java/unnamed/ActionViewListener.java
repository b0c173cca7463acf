package unnamed;

/**
 * Listener for action item expand/collapse.
 */

@Deprecated
public interface ActionViewListener {
  /** Callback for when the action view attached to the item is expanded. */
  void onActionViewExpanded();

  /** Callback for when the action view attached to the item is collapsed. */
  void onActionViewCollapsed();
}

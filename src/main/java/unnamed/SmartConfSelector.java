/*
 * Picks the stream for a SmartConfRender. The bound member node's resolver decides when one
 * exists, and the base selector decides otherwise. Each result, including null, is stored in the
 * renderer's selectedStream.
 */
package unnamed;

import java.util.List;

public class SmartConfSelector extends BaseStreamSelector {

  public final SmartConfRender renderer;
  public SmartConfSelector(SmartConfRender renderer) {
    this.renderer = renderer;
  }

  @Override
  public StreamItem select(List<StreamItem> streamItems) {
    StreamItem selected = null;
    if (SmartConfRender.memberNodeOf(this.renderer) != null && this.renderer.memberNode.getResolver() != null) {
      selected = this.renderer.memberNode.getResolver().select(streamItems);
    } else {
      selected = super.select(streamItems);
    }
    this.renderer.selectedStream = selected;
    return selected;
  }
}

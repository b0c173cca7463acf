/*
 * Combines child path contents into one Path according to the shape's merge mode. takeChildren
 * claims the PathContent nodes that come before this node in the content list and removes them
 * from it. getPath then either appends all children or runs a Path.op boolean operation between
 * the first child and the rest. The three Path fields are reused across calls, so getPath returns
 * the same mutable mergedPath each time and its contents change on the next call.
 */
package unnamed;


import android.annotation.TargetApi;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public class MergePaths implements PathContent, NamedContent {
  /**
   * Scratch paths reused on every getPath: resultPath holds the first child and opPath the rest.
   */
  public final Path resultPath = new Path();
  public final Path opPath = new Path();
  public final Path mergedPath = new Path();

  public final MergePathsModel shape;
  public final String name;
  public final List<PathContent> children = new ArrayList<>();

  public MergePaths(MergePathsModel shape) {
    this.name = shape.getName();
    this.shape = shape;
  }

  public final void mergeChildren() {
    for (int i = 0; i < children.size(); i++) {
      // Plain append with no boolean operation, in the order the children were collected.
      mergedPath.addPath(children.get(i).getPath());
    }
  }

  @Override
  public void updateChildren(List<TreeNode> newContentsToBeAdded, List<TreeNode> pathsList) {
    for (int i = 0; i < children.size(); i++) {
      // Only forwards to the children; this node adds nothing to either list itself.
      children.get(i).updateChildren(newContentsToBeAdded, pathsList);
    }
  }

  @Override
  public void takeChildren(ListIterator<TreeNode> contentsIterator) {
    // Move the iterator to before this node.
    while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
      // Do nothing
    }

    // Walks backwards from this node, so the nearest node is taken first. For the list [A, B,
    // this], children becomes [B, A], and nodes that are not PathContent stay in the list.
    while (contentsIterator.hasPrevious()) {
      TreeNode content = contentsIterator.previous();
      if (content instanceof PathContent) {
        children.add((PathContent) content);
        contentsIterator.remove();
      }
    }
  }

  @TargetApi(19)
  public final void applyOp(Path.Op op) {
    opPath.reset();
    resultPath.reset();
    // Collect every child but the first, starting from the last one.
    for (int i = children.size() - 1; i >= 1; i--) {
      PathContent content = children.get(i);
      if (content instanceof ContentGroup) {
        ContentGroup group = (ContentGroup) content;
        List<PathContent> paths = group.getPathContents();
        for (int j = paths.size() - 1; j >= 0; j--) {
          Path path = paths.get(j).getPath();
          // transform changes the returned path object itself by the group's local matrix before
          // it is added.
          path.transform(group.getLocalMatrix());
          opPath.addPath(path);
        }
      } else {
        opPath.addPath(content.getPath());
      }
    }
    List<PathContent> children = this.children;
    // Throws if takeChildren collected no path contents, so any mode other than MERGE needs at
    // least one child.
    PathContent content = children.get(0);
    if (content instanceof ContentGroup) {
      ContentGroup group = (ContentGroup) content;
      List<PathContent> paths = group.getPathContents();
      for (int i = 0; i < paths.size(); i++) {
        Path path = paths.get(i).getPath();
        path.transform(group.getLocalMatrix());
        resultPath.addPath(path);
      }
    } else {
      resultPath.set(content.getPath());
    }
    // Sets mergedPath to resultPath op opPath, so the REVERSE_DIFFERENCE used for SUBTRACT gives
    // opPath minus the first child's path.
    mergedPath.op(resultPath, opPath, op);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    // Reset first, so a hidden shape or an unhandled mode returns an empty path.
    mergedPath.reset();
    if (shape.isHidden()) {
      return mergedPath;
    }
    switch (shape.getMode()) {
      case MERGE:
        mergeChildren();
        break;
      case ADD:
        applyOp(Path.Op.UNION);
        break;
      case SUBTRACT:
        applyOp(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        applyOp(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        applyOp(Path.Op.XOR);
        break;
      default:
        break;
    }
    return mergedPath;
  }
}

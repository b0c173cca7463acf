/*
 * Groups a list of child contents under one optional animated transform and draws, measures and
 * merges them as a unit. draw, getBounds and getPath walk the children from the end of the list
 * backward, so during drawing earlier entries are painted on top. The scratch fields layerMatrix,
 * path, pathBounds and layerBounds are shared by draw, getBounds, getPath and getLocalMatrix, so
 * each call overwrites what an earlier one left there. Transform changes reach onValueChanged,
 * which invalidates the drawable; key-path lookups descend into the children and value callbacks
 * go to the transform.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Nullable;

public class ContentGroup implements DrawableContent, PathContent, Sampler.Listener, KeyPathElement {
   /**
    * Filled lazily by getPathContents and kept afterward; null until the first call.
    */
   @Nullable
   public List<PathContent> contentsCache;
   public final List<TreeNode> contents;
   public final LottieDrawable drawable;
   public final boolean hidden;
   public final RectF layerBounds;
   public final Paint layerPaint;
   public final Matrix layerMatrix;
   public final String name;
   public final Path path;
   public final RectF pathBounds;
   @Nullable
   public AnimatableTransformNode transform;

   public ContentGroup(LottieDrawable drawable, AnimationContext animationContext, ShapeGroupModel shapeGroup, AnimationData data) {
      this(
              drawable, animationContext, shapeGroup.getName(), shapeGroup.isHidden(), createContents(drawable, data, animationContext, shapeGroup.getItems()), findTransform(shapeGroup.getItems())
      );
   }

   public ContentGroup(LottieDrawable drawable, AnimationContext animationContext, String name, boolean hidden, List<TreeNode> contents, @Nullable AnimatableTransform transform) {
      this.layerPaint = new LayerPaint();
      this.layerBounds = new RectF();
      this.layerMatrix = new Matrix();
      this.path = new Path();
      this.pathBounds = new RectF();
      this.name = name;
      this.drawable = drawable;
      this.hidden = hidden;
      this.contents = contents;
      // The node reports changes to this group so the drawable redraws; without a transform the
      // group uses only the parent matrix.
      if (transform != null) {
         AnimatableTransformNode node = transform.createAnimation();
         this.transform = node;
         node.setAnimationContext(animationContext);
         this.transform.addListener(this);
      }

      // Consumers are gathered from the end of the list and then visited from the end of that
      // list, so setListIterator runs in contents order; each gets its own iterator positioned
      // after the last child.
      ArrayList<ListIteratorConsumer> consumers = new ArrayList<>();

      for(int i = contents.size() - 1; i >= 0; --i) {
         TreeNode content = contents.get(i);
         if (content instanceof ListIteratorConsumer) {
            consumers.add((ListIteratorConsumer)content);
         }
      }

      for(int i = consumers.size() - 1; i >= 0; --i) {
         consumers.get(i).setListIterator(contents.listIterator(contents.size()));
      }

   }

   public static List<TreeNode> createContents(LottieDrawable drawable, AnimationData data, AnimationContext animationContext, List<ContentModel> models) {
      ArrayList<TreeNode> result = new ArrayList<>(models.size());

      for(int i = 0; i < models.size(); ++i) {
         TreeNode content = models.get(i).toContent(drawable, data, animationContext);
         // Models whose toContent returns null are skipped, so the result can be shorter than
         // models.
         if (content != null) {
            result.add(content);
         }
      }

      return result;
   }

   @Nullable
   public static AnimatableTransform findTransform(List<ContentModel> models) {
      // Only the first transform among the items is returned; null when there is none.
      for(int i = 0; i < models.size(); ++i) {
         ContentModel model = models.get(i);
         if (model instanceof AnimatableTransform) {
            return (AnimatableTransform)model;
         }
      }

      return null;
   }

   /**
    * Stops at the second drawable child, so a group with zero or one drawable children returns
    * false.
    */
   public final boolean hasMultipleDrawableContents() {
      int found = 0;

      for(int i = 0; i < this.contents.size(); ++i) {
         if (this.contents.get(i) instanceof DrawableContent && ++found >= 2) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
      if (!this.hidden) {
         this.layerMatrix.set(parentMatrix);
         AnimatableTransformNode transform = this.transform;
         if (transform != null) {
            this.layerMatrix.preConcat(transform.getMatrix());
            int opacity;
            if (this.transform.getOpacity() == null) {
               opacity = 100;
            } else {
               opacity = ((Integer)this.transform.getOpacity().getValue()).intValue();
            }

            // Scales the incoming alpha by the transform's percent opacity. Example: opacity 50
            // and alpha 255 give 0.5 × 255 = 127.5, truncated to 127; a missing opacity counts as
            // 100.
            alpha = (int)((float)opacity / 100.0F * (float)alpha / 255.0F * 255.0F);
         }

         boolean offscreen;
         // The offscreen layer is used only when the drawable allows it, at least two children
         // draw and the group is translucent, so the fade applies once to the composited children
         // instead of to each overlapping child.
         if (this.drawable.isOffscreenRenderingEnabled() && this.hasMultipleDrawableContents() && alpha != 255) {
            offscreen = true;
         } else {
            offscreen = false;
         }

         if (offscreen) {
            // getBounds only unions into its target, so the rectangle is cleared first; it also
            // rewrites layerMatrix to the same parent-times-transform value set above, so the
            // children below still draw with it.
            this.layerBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
            this.getBounds(this.layerBounds, parentMatrix, true);
            this.layerPaint.setAlpha(alpha);
            LayerUtils.saveLayer(canvas, this.layerBounds, this.layerPaint);
         }

         // The layer already carries the alpha.
         if (offscreen) {
            alpha = 255;
         }

         // Drawing from the last child to the first paints earlier list entries over later ones.
         for(int i = this.contents.size() - 1; i >= 0; --i) {
            TreeNode content = this.contents.get(i);
            if (content instanceof DrawableContent) {
               ((DrawableContent)content).draw(canvas, this.layerMatrix, alpha);
            }
         }

         // Runs under the same flag as the saveLayer call, so the two stay paired.
         if (offscreen) {
            canvas.restore();
         }

      }
   }

   /**
    * outBounds is only grown, never cleared, so callers must reset it first; hidden is not
    * consulted here.
    */
   @Override
   public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      this.layerMatrix.set(parentMatrix);
      AnimatableTransformNode transform = this.transform;
      if (transform != null) {
         this.layerMatrix.preConcat(transform.getMatrix());
      }

      this.pathBounds.set(0.0F, 0.0F, 0.0F, 0.0F);

      for(int i = this.contents.size() - 1; i >= 0; --i) {
         TreeNode content = this.contents.get(i);
         if (content instanceof DrawableContent) {
            ((DrawableContent)content).getBounds(this.pathBounds, this.layerMatrix, applyParents);
            outBounds.union(this.pathBounds);
         }
      }

   }

   public List<TreeNode> getContents() {
      return this.contents;
   }

   /**
    * Built once from the PathContent children in list order, then returned as the same list on
    * every later call.
    */
   public List<PathContent> getPathContents() {
      if (this.contentsCache == null) {
         this.contentsCache = new ArrayList<>();

         for(int i = 0; i < this.contents.size(); ++i) {
            TreeNode content = this.contents.get(i);
            if (content instanceof PathContent) {
               this.contentsCache.add((PathContent)content);
            }
         }
      }

      return this.contentsCache;
   }

   /**
    * Uses only this group's own transform, not a parent matrix. The returned Path is the shared
    * field, reset on each call, so a caller that keeps it must copy it; a hidden group yields an
    * empty path.
    */
   @Override
   public Path getPath() {
      this.layerMatrix.reset();
      AnimatableTransformNode transform = this.transform;
      if (transform != null) {
         this.layerMatrix.set(transform.getMatrix());
      }

      this.path.reset();
      if (this.hidden) {
         return this.path;
      } else {
         for(int i = this.contents.size() - 1; i >= 0; --i) {
            TreeNode content = this.contents.get(i);
            if (content instanceof PathContent) {
               Path target = this.path;
               Path contentPath = ((PathContent)content).getPath();
               target.addPath(contentPath, this.layerMatrix);
            }
         }

         return this.path;
      }
   }

   /**
    * Only the transform takes callbacks; with no transform the call does nothing.
    */
   @Override
   public <T> void addValueCallback(T property, @Nullable PropertyValueCallback<T> callback) {
      AnimatableTransformNode transform = this.transform;
      if (transform != null) {
         transform.addValueCallback(property, callback);
      }

   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> results, KeyPath parentPath) {
      // A group named __container matches any key path, adds nothing to parentPath and is never a
      // result itself, but still passes the lookup on to its children.
      if (keyPath.matches(this.getName(), depth) || "__container".equals(this.getName())) {
         if (!"__container".equals(this.getName())) {
            parentPath = parentPath.addKey(this.getName());
            if (keyPath.fullyResolvesTo(this.getName(), depth)) {
               results.add(parentPath.withContent(this));
            }
         }

         if (keyPath.propagatesTo(this.getName(), depth)) {
            // Children are searched at the depth advanced by the key path's increment for this
            // name, with parentPath already extended by this group's name.
            int childDepth = keyPath.getIncrement(this.getName(), depth) + depth;

            for(int i = 0; i < this.contents.size(); ++i) {
               TreeNode content = this.contents.get(i);
               if (content instanceof KeyPathElement) {
                  ((KeyPathElement)content).resolveKeyPath(keyPath, childDepth, results, parentPath);
               }
            }
         }

      }
   }

   @Override
   public String getName() {
      return this.name;
   }

   /**
    * Without a transform, the shared layerMatrix is reset to identity and returned, so a later
    * draw or getBounds overwrites the object the caller holds.
    */
   public Matrix getLocalMatrix() {
      AnimatableTransformNode transform = this.transform;
      if (transform != null) {
         return transform.getMatrix();
      } else {
         this.layerMatrix.reset();
         return this.layerMatrix;
      }
   }

   @Override
   public void onValueChanged() {
      this.drawable.invalidateSelf();
   }

   /**
    * Children are visited last to first. Each receives one shared list holding contentsBefore plus
    * the later siblings already visited, and the sublist of siblings before it; the shared list
    * keeps growing after each child's call returns.
    */
   @Override
   public void setContents(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
      ArrayList<TreeNode> allContents = new ArrayList<>(contentsBefore.size() + this.contents.size());
      allContents.addAll(contentsBefore);

      for(int i = this.contents.size() - 1; i >= 0; --i) {
         TreeNode content = this.contents.get(i);
         content.setContents(allContents, this.contents.subList(0, i));
         allContents.add(content);
      }

   }
}

/*
 * Supplies a track source whose video tracks are the public items list and whose audio, language,
 * subtitle and default lists are all null. isReady is false only for ParentItem subclasses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractItemSource implements TrackSource {
   public List<Item> items;

   @Override
   public ItemScope getSource() {
      return ItemScope.ALL;
   }

   @Nullable
   @Override
   public final List<Item> getVideoTracks() {
      if (this.items == null) {
         items = null;
      }
      return this.items;
   }

   @Nullable
   @Override
   public List<Extra> getAudioTracks() {
      return null;
   }

   @Nullable
   @Override
   public List<String> getLanguages() {
      return null;
   }

   @Nullable
   @Override
   public List<Item> getSubtitleTracks() {
      return null;
   }

   @Override
   public boolean isReady() {
      return !(this instanceof ParentItem);
   }

   public List<Item> getDefaultItems() {
      return null;
   }

   /**
    * Returns null for a null array, otherwise a new list holding the non-null values in their
    * order. For example, (a, null, b) gives [a, b], and no values give an empty list.
    */
   public <T> List<T> listOfNonNull(T... values) {
      if (values == null) {
         return null;
      }
      List<T> list = new ArrayList<>();
      for (T value : values) {
         if (value != null) {
            list.add(value);
         }
      }
      return list;
   }
}

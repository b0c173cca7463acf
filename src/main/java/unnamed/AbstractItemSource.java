package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for item sources that only hold an item list. Audio, language, subtitle and default-item
 * getters return null unless a subclass overrides them.
 */
public abstract class AbstractItemSource implements TrackSource {
   public List<Item> items;

   @Override
   public ItemScope getSource() {
      return ItemScope.ALL;
   }

   @Nullable3
   @Override
   public final List<Item> getVideoTracks() {
      if (this.items == null) {
         items = null;
      }
      return this.items;
   }

   @Nullable3
   @Override
   public List<Extra> getAudioTracks() {
      return null;
   }

   @Nullable3
   @Override
   public List<String> getLanguages() {
      return null;
   }

   @Nullable3
   @Override
   public List<Item> getSubtitleTracks() {
      return null;
   }

   @Override
   public boolean isReady() {
      // Ready for every subclass except ParentItem ones.
      return !(this instanceof ParentItem);
   }

   public List<Item> getDefaultItems() {
      return null;
   }

   /**
    * Returns null for a null array. Otherwise returns a new list in input order with null elements
    * dropped, e.g. (a, null, b) gives [a, b].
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

/*
 * An abstract immutable list over index access that gets all of its iteration, search, equality
 * and hashing from size and get. The static factories r, s and t build uwe instances from arrays,
 * and return the shared uwe.f for zero length. The positional mutators throw
 * UnsupportedOperationException, so an instance can only be read through this API. subList and
 * listIterator return this, uwe.f or the shared iterator b for whole or empty ranges instead of
 * allocating.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class mve extends nue implements List, RandomAccess {

   public static final int c;
   public static final fye b;

   static {
      c = 0;
      // Shared iterator returned by listIterator for every empty list.
      b = new pue(uwe.f, 0);
   }

   public static mve r(Object[] elements, int length) {
      // A zero length always gives the shared uwe.f; otherwise the array and length are wrapped in
      // a new uwe.
      return length == 0 ? uwe.f : new uwe(elements, length);
   }

   public static mve s(Object[] elements) {
      switch(elements.length) {
         case 0: {
            return uwe.f;
         }
         default: {
            // The array is cloned, so later writes to the caller's array do not reach the list. An
            // empty input skips the clone and returns uwe.f.
            Object[] copy = (Object[])elements.clone();
            int length = copy.length;
            qwe.b(copy, length);
            return r(copy, length);
         }
      }
   }

   public static mve t(Object element) {
      // Wraps the single element in a one-slot array and follows the same path as s.
      Object[] array = {element};
      int length = 1;
      qwe.b(array, length);
      return r(array, length);
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator();
   }

   public mve j() {
      // A list of zero or one element is returned as is, without allocating an ive.
      return this.size() <= 1 ? this : new ive(this);
   }

   @Override
   public boolean contains(@CheckForNull final Object object) {
      return this.indexOf(object) >= 0;
   }

   @Override
   public int indexOf(@CheckForNull final Object object) {
      // A null argument always gives -1 without scanning. Otherwise the search scans upward from
      // index 0 with object.equals.
      if (object == null) {
         return -1;
      } else {
         int size = this.size();

         for(int index = 0; index < size; ++index) {
            if (object.equals(this.get(index))) {
               return index;
            }
         }

         return -1;
      }
   }

   @Override
   public int lastIndexOf(@CheckForNull final Object object) {
      if (object == null) {
         return -1;
      } else {
         // Starts at size and pre-decrements, so it checks size-1 down to 0. It returns -1 once
         // the index goes negative.
         int index = this.size();

         while(true) {
            --index;
            if (index >= 0) {
               if (!object.equals(this.get(index))) {
                  continue;
               }

               return index;
            }

            return -1;
         }
      }
   }

   @Override
   public mve subList(int fromIndex, int toIndex) {
      qte.e(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      int size = this.size();
      // A range as long as the whole list returns this, and an empty range returns uwe.f. For
      // example, on a size-5 list, subList(1, 3) builds kve(this, 1, 2).
      if (length == size) {
         return this;
      } else {
         return length == 0 ? uwe.f : new kve(this, fromIndex, length);
      }
   }

   @Override
   public final dye g_4() {
      return this.listIterator(0);
   }

   @Override
   public final fye listIterator(final int index) {
      int size = this.size();
      qte.b(index, size, "index");
      // An empty list returns the shared b no matter what index was passed.
      return this.isEmpty() ? b : new pue(this, index);
   }

   @Override
   public final boolean equals(@CheckForNull final Object object) {
      if (object == this) {
         return true;
      }
      if (!(object instanceof List)) {
         return false;
      }
      List other = (List)object;
      int size = this.size();
      if (size != other.size()) {
         return false;
      }
      // A RandomAccess target is compared by index. Any other list is walked with iterators, and
      // the final check requires the other iterator to be exhausted too.
      if (other instanceof RandomAccess) {
         for(int index = 0; index < size; ++index) {
            if (!mte.a(this.get(index), other.get(index))) {
               return false;
            }
         }
         return true;
      }
      Iterator iterator = this.iterator();
      Iterator otherIterator = other.iterator();
      while(iterator.hasNext()) {
         if (!otherIterator.hasNext()) {
            return false;
         }
         if (!mte.a(iterator.next(), otherIterator.next())) {
            return false;
         }
      }
      return !otherIterator.hasNext();
   }

   @Override
   public final int hashCode() {
      int result = 1;
      int size = this.size();

      for(int index = 0; index < size; ++index) {
         Object element = this.get(index);
         // (result << 5) - result equals 31 * result. For elements hashing to 1 and then 2, the
         // result goes 1 → 32 → 994.
         result = element.hashCode() + (result << 5) - result;
      }

      return result;
   }

   @Override
   public int a(final Object[] dst, final int offset) {
      int size = this.size();

      // Copies the elements into dst starting at offset and returns the next free slot. Three
      // elements written at offset 2 fill dst[2..4] and return 5.
      for(int index = 0; index < size; dst[offset + index] = this.get(index++)) {
         ;
      }

      return offset + size;
   }

   @Override
   @Deprecated
   public final void add(final int index, final Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final boolean addAll(final int index, final Collection newElements) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final Object remove(final int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final Object set(final int index, final Object element) {
      throw new UnsupportedOperationException();
   }

   public mve() {
      super(0);
   }

   /**
    * The int argument is ignored; both constructors pass 0 to the superclass.
    */
   public mve(int ignored) {
      super(0);
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }
}

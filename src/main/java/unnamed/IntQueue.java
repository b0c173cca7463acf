/*
 * Circular int FIFO over a power-of-two array. mask (length minus one) wraps indexes by bitwise
 * AND; head is the next element to pop and tail the next free slot.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class IntQueue {
  public int head;
  public int tail;
  public int mask = 7;
  public int[] elements = new int[mask + 1];

  public void resetTail() {
    tail = head;
  }

  public void push(int element) {
    elements[tail] = element;
    tail = (tail + 1) & mask;
    // A full array is doubled at once, so head == tail only ever means empty.
    if (tail == head) {
      grow();
    }
  }

  public final void grow() {
    int length = elements.length;
    int[] newElements = new int[length << 1];
    // Example: length 8, head 3: slots 3..7 move to 0..4 and slots 0..2 to 5..7, giving head 0 and
    // tail 8.
    int elementsFromStartToEnd = length - head;
    System.arraycopy(elements, head, newElements, 0, elementsFromStartToEnd);
    System.arraycopy(elements, 0, newElements, elementsFromStartToEnd, head);
    elements = newElements;
    head = 0;
    tail = length;
    mask = elements.length - 1;
  }

  public boolean isEmpty() {
    return head == tail;
  }

  public int pop() {
    if (head == tail) {
      throw new ArrayIndexOutOfBoundsException();
    }
    int element = elements[head];
    head = (head + 1) & mask;
    return element;
  }
}

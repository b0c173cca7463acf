/*
 * Walks a tree defined only by the abstract children method. forTree adapts a Function into one.
 * Breadth-first, pre-order and post-order walks are returned as FluentIterables, which build a new
 * iterator each time they are iterated. So a walk is lazy and can be repeated. Breadth-first uses
 * a queue of pending nodes. Pre-order keeps a stack of child iterators, and post-order keeps a
 * stack of Frames pairing a node with its remaining children.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.PeekingIterator;
import com.google.common.collect.UnmodifiableIterator;
import com.google.errorprone.annotations.Immutable;


import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Queue;

import javax.annotation.CheckForNull;

@Immutable
@ElementTypesAreNonnullByDefault
@GwtCompatible
@Deprecated
public abstract class TreeTraverser<T> {
    @Deprecated
    public final FluentIterable<T> breadthFirstTraversal(final T root) {
        // getClass rejects a null root when the traversal is requested, not when it is first
        // iterated.
        root.getClass();
        return new FluentIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return new BreadthFirstIterator(root);
            }
        };
    }

    @Deprecated
    public final FluentIterable<T> postOrderTraversal(final T root) {
        root.getClass();
        return new FluentIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return postOrderIterator(root);
            }
        };
    }

    public abstract Iterable<T> children(T root);

    @Deprecated
    public static <T> TreeTraverser<T> forTree(final Function<T, ? extends Iterable<T>> function) {
        function.getClass();
        return new TreeTraverser<T>() {
            @Override
            public Iterable<T> children(final T root) {
                return function.apply(root);
            }
        };
    }

    /**
     * next takes the queue's head and appends its children, so nodes come out level by level. For
     * a root A with children B and C, where B has child D, the order is A, B, C, D. peek throws
     * NoSuchElementException once the queue is empty.
     */
    public final class BreadthFirstIterator extends UnmodifiableIterator<T> implements PeekingIterator<T> {
        public final Queue<T> queue = new ArrayDeque<>();

        public BreadthFirstIterator(final T root) {
            super();
            queue.add(root);
        }

        @Override
        public boolean hasNext() {
            return !queue.isEmpty();
        }

        @Override
        public T next() {
            final T result = queue.remove();
            Iterables.addAll(queue, children(result));
            return result;
        }

        @Override
        public T peek() {
            return queue.element();
        }
    }

    /**
     * Pairs a node with the iterator over its children not yet visited. Null for either argument
     * is rejected with NullPointerException.
     */
    public static final class Frame<T> {
        public final T value;
        public final Iterator<T> childIterator;

        public Frame(final T value, final Iterator<T> childIterator) {
            super();
            value.getClass();
            this.value = value;
            childIterator.getClass();
            this.childIterator = childIterator;
        }
    }

    /**
     * The top iterator supplies the next node, and that node's children iterator is pushed after
     * it. For A with children B and C, where B has child D, the order is A, B, D, C.
     */
    public final class PreOrderIterator extends UnmodifiableIterator<T> {
        public final Deque<Iterator<T>> stack = new ArrayDeque<>();

        public PreOrderIterator(final T root) {
            super();
            root.getClass();
            stack.addLast(Iterators.singletonIterator(root));
        }

        @Override
        public boolean hasNext() {
            return !stack.isEmpty();
        }

        @Override
        public T next() {
            final Iterator<T> itr = stack.getLast();
            final T result = itr.next();
            result.getClass();
            // An exhausted iterator is popped before the children are pushed. The stack then holds
            // only iterators with elements left, which lets hasNext just test for an empty stack.
            if (!itr.hasNext()) {
                stack.removeLast();
            }
            final Iterator<T> childIterator = children(result).iterator();
            if (childIterator.hasNext()) {
                stack.addLast(childIterator);
            }
            return result;
        }
    }

    /**
     * Descends by pushing a Frame for each next child. A node is emitted and popped only once its
     * children are used up, so it follows all of its descendants. The same tree yields D, B, C, A.
     */
    public final class PostOrderIterator extends AbstractIterator<T> {
        public final ArrayDeque<Frame<T>> stack = new ArrayDeque<>();

        public PostOrderIterator(final T root) {
            super();
            stack.addLast(newFrame(root));
        }

        @Override
        @CheckForNull
        public T computeNext() {
            for (;;) {
                if (stack.isEmpty()) {
                    // endOfData marks the end for AbstractIterator, and the null return value is
                    // ignored.
                    endOfData();
                    return null;
                }
                final Frame<T> topFrame = stack.getLast();
                if (topFrame.childIterator.hasNext()) {
                    final T childValue = topFrame.childIterator.next();
                    stack.addLast(newFrame(childValue));
                } else {
                    stack.removeLast();
                    return topFrame.value;
                }
            }
        }

        /**
         * The node's children are asked for once, when its frame is made.
         */
        public final Frame<T> newFrame(final T value) {
            return new Frame<>(value, children(value).iterator());
        }
    }

    /**
     * The post-order and pre-order traversal methods get their iterators through these hooks, so
     * an override changes what those traversals yield.
     */
    public UnmodifiableIterator<T> postOrderIterator(final T root) {
        return new PostOrderIterator(root);
    }

    public UnmodifiableIterator<T> preOrderIterator(final T root) {
        return new PreOrderIterator(root);
    }

    @Deprecated
    public final FluentIterable<T> preOrderTraversal(final T root) {
        root.getClass();
        return new FluentIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return preOrderIterator(root);
            }
        };
    }
}

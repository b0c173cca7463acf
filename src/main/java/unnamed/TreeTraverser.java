package unnamed;

import com.google.errorprone.annotations.Immutable;


import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Queue;

import javax.annotation.CheckForNull;
import kotlin.jvm.functions.Function2;

@Immutable
@ElementTypesAreNonnullByDefault
@OnlyNullMarked
@Deprecated
public abstract class TreeTraverser<T> {
    /**
     * Each iterator call starts a fresh traversal from root. A null root throws immediately.
     */
    @Deprecated
    public final BaseIterable<T> breadthFirstTraversal(final T root) {
        root.getClass();
        return new BaseIterable<T>() {
            @Override
            public ReadOnlyIterator<T> iterator() {
                return new BreadthFirstIterator(root);
            }
        };
    }

    @Deprecated
    public final BaseIterable<T> postOrderTraversal(final T root) {
        root.getClass();
        return new BaseIterable<T>() {
            @Override
            public ReadOnlyIterator<T> iterator() {
                return postOrderIterator(root);
            }
        };
    }

    public abstract Iterable<T> children(T root);

    @Deprecated
    public static <T> TreeTraverser<T> forTree(final Function2<T, ? extends Iterable<T>> function) {
        function.getClass();
        return new TreeTraverser<T>() {
            @Override
            public Iterable<T> children(final T root) {
                return function.apply(root);
            }
        };
    }

    public final class BreadthFirstIterator extends ReadOnlyIterator<T> implements PeekingIterator<T> {
        public final Queue<T> queue = new ArrayDeque<>();

        public BreadthFirstIterator(final T root) {
            super(0);
            queue.add(root);
        }

        @Override
        public boolean hasNext() {
            return !queue.isEmpty();
        }

        @Override
        public T next() {
            // Children are queued only when their parent is returned, so peek never expands a
            // node. Example: A with children B and C, where B has child D, yields A, B, C, D.
            final T result = queue.remove();
            IterableUtils.addAll(queue, children(result));
            return result;
        }

        @Override
        public T peek() {
            return queue.element();
        }
    }

    public static final class Frame<T> {
        public final T value;
        public final Iterator<T> childIterator;

        public Frame(final T value, final Iterator<T> childIterator) {
            super();
            // Null values and null child iterators are rejected when the frame is built.
            value.getClass();
            this.value = value;
            childIterator.getClass();
            this.childIterator = childIterator;
        }
    }

    public final class PreOrderIterator extends ReadOnlyIterator<T> {
        /**
         * Holds child iterators. An exhausted one is popped before new children are pushed, so the
         * stack never holds an empty iterator and hasNext only checks for emptiness.
         */
        public final Deque<Iterator<T>> stack = new ArrayDeque<>();

        public PreOrderIterator(final T root) {
            super(0);
            root.getClass();
            stack.addLast(new IteratorUtils.SingletonIterator<>(root));
        }

        @Override
        public boolean hasNext() {
            return !stack.isEmpty();
        }

        @Override
        public T next() {
            final Iterator<T> itr = stack.getLast();
            final T result = itr.next();
            // A null node returned by children throws here.
            result.getClass();
            if (!itr.hasNext()) {
                stack.removeLast();
            }
            // Children are visited before later siblings, so the tree above yields A, B, D, C.
            final Iterator<T> childIterator = children(result).iterator();
            if (childIterator.hasNext()) {
                stack.addLast(childIterator);
            }
            return result;
        }
    }

    public final class PostOrderIterator extends ComputingIterator<T> {
        public final ArrayDeque<Frame<T>> stack = new ArrayDeque<>();

        public PostOrderIterator(final T root) {
            super();
            stack.addLast(newFrame(root));
        }

        @Override
        @CheckForNull
        public T computeNext() {
            // Descends through unvisited children and returns a node only after all of its
            // children. The tree above yields D, B, C, A.
            for (;;) {
                if (stack.isEmpty()) {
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

        public final Frame<T> newFrame(final T value) {
            return new Frame<>(value, children(value).iterator());
        }
    }

    public ReadOnlyIterator<T> postOrderIterator(final T root) {
        return new PostOrderIterator(root);
    }

    public ReadOnlyIterator<T> preOrderIterator(final T root) {
        return new PreOrderIterator(root);
    }

    @Deprecated
    public final BaseIterable<T> preOrderTraversal(final T root) {
        root.getClass();
        return new BaseIterable<T>() {
            @Override
            public ReadOnlyIterator<T> iterator() {
                return preOrderIterator(root);
            }
        };
    }
}

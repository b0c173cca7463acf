package unnamed;

import java.nio.file.Path;
import java.util.Iterator;

/**
 * A node in a file-tree walk. parent is null for the root. path, value and parent are fixed at
 * construction. iterator is the only mutable field and stays null until setIterator is called.
 */
public final class FileTreeNode {
    @Nullable2
    public Iterator<FileTreeNode> iterator;
    @Nullable2
    public final Object value;
    @Nullable2
    public final FileTreeNode parent;
    @ye8
    public final Path path;

    public FileTreeNode(@ye8 Path path, @Nullable2 Object value, @Nullable2 FileTreeNode parent) {
        this.path = path;
        this.value = value;
        this.parent = parent;
    }

    @Nullable2
    public final Iterator<FileTreeNode> getIterator() {
        return iterator;
    }

    @Nullable2
    public final Object getValue() {
        return value;
    }

    @Nullable2
    public final FileTreeNode getParent() {
        return parent;
    }

    @ye8
    public final Path getPath() {
        return path;
    }

    public final void setIterator(@Nullable2 Iterator<FileTreeNode> iterator) {
        this.iterator = iterator;
    }
}

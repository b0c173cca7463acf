package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * The user's tags (the drawer's tag rows, the search filters): list, read, delete, add and
 * rename. No method returns a value; each reports its outcome through the supplied ResultCallback20.
 */
public interface TagService {

    void listTags(@NotNull ResultCallback20<MinutesTagPage> callback);

    void getTag(@NotNull String tagId, @NotNull ResultCallback20<MinutesTagDetail> callback);

    void deleteTag(@NotNull String tagId, @NotNull ResultCallback20<Unit> callback);

    void addTag(@NotNull MessageType draft, @NotNull ResultCallback20<Unit> callback);

    void updateTag(@NotNull String tagId, @NotNull MessageType draft, @NotNull ResultCallback20<Unit> callback);
}

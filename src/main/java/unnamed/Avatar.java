package unnamed;

import org.jetbrains.annotations.NotNull;

/** One picture of a bound device: its kind (avatarType) and its address. */
public final class Avatar {
    @NotNull
    public final String avatarType;
    @NotNull
    public final String avatar;

    public Avatar(@NotNull String avatarType, @NotNull String avatar) {
        this.avatarType = avatarType;
        this.avatar = avatar;
    }

    @NotNull
    public final String getAvatarType() {
        return avatarType;
    }

    @NotNull
    public final String getAvatar() {
        return avatar;
    }
}

package unnamed;

import android.text.TextUtils;

/**
 * Why the app asks for one runtime permission, shown as a card above the system prompt
 * (RequestReasonContainerView). Two items with the same title and text are equal, so permissions
 * that share a reason show one card.
 */
public class ReasonItem {
    public final String permission;
    public final String title;
    public final String content;

    public ReasonItem(String permission, String title, String content) {
        this.permission = permission;
        this.title = title;
        this.content = content;
    }

    public String getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReasonItem)) {
            return false;
        }
        ReasonItem other = (ReasonItem) o;
        return TextUtils.equals(title, other.title) && TextUtils.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        return (title == null ? 0 : title.hashCode()) * 31 + (content == null ? 0 : content.hashCode());
    }
}

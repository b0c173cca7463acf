/*
 * Binds a ListItem to a list row: the constructor finds the row's child views once, then each bind
 * applies the item's style, foreground, title, subtitle, icon, divider and disabled coloring.
 * onBind, the adapter hook, forwards to bindData. applyStyle runs first so that the disabled color
 * set later replaces the style's text colors. A null item clears the title and hides the subtitle
 * and icon.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

public class ListItemViewHolder extends RecyclerAdapter.ViewHolder<ListItem> {
    /**
     * Values for setTextGravity: ALIGN_START sets no gravity, ALIGN_CENTER centers title and
     * subtitle horizontally.
     */
    public final static int ALIGN_START = 0;

    public final static int ALIGN_CENTER = 1;

    public TextView titleView;
    public TextView subtitleView;
    public DtIconFontTextView iconView;
    public View dividerView;
    public FrameLayout container;
    public LinearLayout contentLayout;

    public ListItemViewHolder(View itemView) {
        super(itemView);

        // The IDs come from ResourceIds3.DrawableIds. All six views must exist in the row layout,
        // because every bind step below dereferences them without null checks.
        container = (FrameLayout) itemView.findViewById(ResourceIds3.DrawableIds.container);
        contentLayout = (LinearLayout) itemView.findViewById(ResourceIds3.DrawableIds.content_layout);
        iconView = (DtIconFontTextView) itemView.findViewById(ResourceIds3.DrawableIds.icon);
        titleView = (TextView) itemView.findViewById(ResourceIds3.DrawableIds.title);
        subtitleView = (TextView) itemView.findViewById(ResourceIds3.DrawableIds.subtitle);
        dividerView = itemView.findViewById(ResourceIds3.DrawableIds.divider);
    }

    public void bindData(ListItem item) {
        if (item != null) {
            // The style goes first because the text colors it sets are replaced below when the
            // item is disabled.
            applyStyle(item.getStyle());
            if (item.hasForeground()) {

                Context context = container.getContext();
                if (null != context) {
                    Resources res = context.getResources();
                    if (null != res) {
                        // The foreground is set or cleared on every bind because a reused row
                        // keeps whatever the previous item set.
                        contentLayout.setForeground(res.getDrawable(ResourceIds3.LayoutIds.item_foreground));
                    }
                }
            } else {
                contentLayout.setForeground(null);
            }
            // A rich title takes precedence over the plain title when both are present.
            if (item.getRichTitle() != null) {
                titleView.setText(item.getRichTitle());
            } else {
                titleView.setText(item.getTitle());
            }
            if (item.hasSubtitle()) {
                subtitleView.setText(item.getSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the subtitle's space from the layout; its old text stays but is not
                // shown.
                subtitleView.setVisibility(View.GONE);
            }

            if (item.hasIcon()) {
                iconView.setText(item.getIcon());
                iconView.setVisibility(View.VISIBLE);
                // With an icon the text starts at the edge; without one it is centered in the
                // space the icon would have used.
                setTextGravity(ALIGN_START);
            } else {
                iconView.setVisibility(View.GONE);
                setTextGravity(ALIGN_CENTER);
            }

            if (!item.isDividerVisible()) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            // Enabled items need no color reset here, since applyStyle already set the style
            // colors during this bind.
            if (!item.isEnabled()) {
                setDefaultTextColor();
            }
        } else {
            // For a null item, colors, gravity and foreground stay as the previous bind left them,
            // and the divider is shown.
            titleView.setText("");
            subtitleView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives icon, title and subtitle the same disabled color, replacing any style colors set
     * earlier in the bind.
     */
    public final void setDefaultTextColor() {
        Context context = container.getContext();
        if (null == context) {
            return;
        }
        Resources res = context.getResources();
        iconView.setTextColor(res.getColor(ResourceIds3.ResourceIds.disabled_text));
        titleView.setTextColor(res.getColor(ResourceIds3.ResourceIds.disabled_text));
        subtitleView.setTextColor(res.getColor(ResourceIds3.ResourceIds.disabled_text));
    }

    @Override
    public void onBind(ListItem item) {
        bindData(item);
    }

    public final void setTextGravity(int align) {
        // Any value other than the two constants leaves the gravity unchanged.
        if (align == ALIGN_CENTER) {
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (align == ALIGN_START) {
            titleView.setGravity(Gravity.NO_GRAVITY);
            subtitleView.setGravity(Gravity.NO_GRAVITY);
        }
    }

    public void applyStyle(ItemStyle style) {
        Context context = container.getContext();
        if (null == context) {
            return;
        }
        Resources res = context.getResources();
        // Style resource IDs are resolved to colors and pixel sizes. Text sizes use
        // COMPLEX_UNIT_PX because getDimensionPixelSize has already converted them to pixels.
        iconView.setTextColor(res.getColor(style.getIconColorRes()));
        titleView.setTextColor(res.getColor(style.getTitleColorRes()));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(style.getTitleSizeRes()));
        subtitleView.setTextColor(res.getColor(style.getSubtitleColorRes()));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(style.getSubtitleSizeRes()));

        // A ColorItemStyle carries direct color ints that replace the resource colors just set.
        if (style instanceof ColorItemStyle) {
            ColorItemStyle colorStyle = (ColorItemStyle) style;
            iconView.setTextColor(colorStyle.getIconColor());
            titleView.setTextColor(colorStyle.getTitleColor());
            subtitleView.setTextColor(colorStyle.getSubtitleColor());
        }
        if (style instanceof ExtendedItemStyle) {
            ExtendedItemStyle style2 = (ExtendedItemStyle) style;

            // The icon's text size is set first so that getTextSize below reads it back to size
            // the icon's box.
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(style2.getIconSizeRes()));
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            int iconLeftMargin = res.getDimensionPixelOffset(style2.getIconMarginRes());
            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
                // The text size is truncated to int. A size of 0 leaves the layout's width and
                // height as they were.
                int iconSize = (int) iconView.getTextSize();
                if (iconSize > 0) {
                    lp.width = iconSize;
                    lp.height = iconSize;
                }
                // A margin of 0 or less is ignored, so the layout's own left margin stays.
                if (iconLeftMargin > 0) {
                    lp.leftMargin = iconLeftMargin;
                }
            }

            int textMargin = res.getDimensionPixelOffset(style2.getTextMarginRes());
            params = titleView.getLayoutParams();
            // Title and subtitle get the same margin on both sides, for example 16px left and
            // right, and only when their layout params are LinearLayout params.
            if (textMargin > 0 && params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
                lp.leftMargin = textMargin;
                lp.rightMargin = textMargin;
            }

            params = subtitleView.getLayoutParams();
            if (textMargin > 0 && params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
                lp.leftMargin = textMargin;
                lp.rightMargin = textMargin;
            }
        }
    }
}

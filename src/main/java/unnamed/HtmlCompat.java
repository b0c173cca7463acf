package unnamed;

import androidx.annotation.DoNotInline;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/** Helper for accessing features in {@link Html}. */
@SuppressLint("InlinedApi")
public final class HtmlCompat {

  /**
   * No separator flags set.
   */
  public static final int FROM_HTML_MODE_LEGACY = 0x00000000;

  /**
   * Equals all six separator flags ORed: 0x01|0x02|0x04|0x08|0x10|0x20 = 0x3F.
   */
  public static final int FROM_HTML_MODE_COMPACT = 0x0000003F;

  public static final int FROM_HTML_OPTION_USE_CSS_COLORS = 0x00000100;

  /** Flag for {@link #fromHtml}: block-level elements create a paragraph element. */
  public static final int FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH = 0x00000001;

  /** Flag for {@link #fromHtml}: headings create a paragraph element. */
  public static final int FROM_HTML_SEPARATOR_LINE_BREAK_HEADING = 0x00000002;

  /** Flag for {@link #fromHtml}: list elements create a paragraph element. */
  public static final int FROM_HTML_SEPARATOR_LINE_BREAK_LIST = 0x00000008;

  /** Flag for {@link #fromHtml}: list item elements create a paragraph element. */
  public static final int FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM = 0x00000004;

  /** Flag for {@link #fromHtml}: div elements create a paragraph element. */
  public static final int FROM_HTML_SEPARATOR_LINE_BREAK_DIV = 0x00000010;

  /** Flag for {@link #fromHtml}: blockquote elements create a paragraph element. */
  public static final int FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE = 0x00000020;

  /**
   * Flag for {@link #toHtml}: no output options specified.
   *
   * @see #toHtml
   */
  public static final int TO_HTML_PARAGRAPH_LINES_CONSECUTIVE = 0x00000000;

  /**
   * Flag for {@link #toHtml}: separate block-level elements with blank line.
   *
   * @see #toHtml
   */
  public static final int TO_HTML_PARAGRAPH_LINES_INDIVIDUAL = 0x00000001;

  @NonNull
  public static Spanned fromHtml(@NonNull String source, int flags) {
    // Calls the API 24 method unconditionally, so callers need API 24 or higher.
    return Api24Impl.fromHtml(source, flags);
  }

  @NonNull
  public static Spanned fromHtml(
      @NonNull String source,
      int flags,
      @Nullable Html.ImageGetter imageGetter,
      @Nullable Html.TagHandler tagHandler) {
    return Api24Impl.fromHtml(source, flags, imageGetter, tagHandler);
  }

  @NonNull
  public static String toHtml(@NonNull Spanned text, int options) {
    return Api24Impl.toHtml(text, options);
  }

  @RequiresApi(24)
  public static class Api24Impl {

    @DoNotInline
    public static Spanned fromHtml(String source, int flags) {
      return Html.fromHtml(source, flags);
    }

    @DoNotInline
    public static Spanned fromHtml(
        String source,
        int flags,
        Html.ImageGetter imageGetter,
        Html.TagHandler tagHandler) {
      return Html.fromHtml(source, flags, imageGetter, tagHandler);
    }

    @DoNotInline
    public static String toHtml(Spanned text, int options) {
      return Html.toHtml(text, options);
    }
  }
}

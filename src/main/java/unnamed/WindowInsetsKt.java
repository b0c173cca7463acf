/*
 * Makes an activity draw edge to edge and pads views so their content stays clear of system
 * insets. setupEdgeToEdge and setupComponentEdgeToEdge switch off decor fitting, then
 * applyWindowPadding records the content view's side and bottom padding and installs a
 * WindowPaddingListener built from it. applyMeasuredPadding adds tappable-element insets to such a
 * recorded base. applyStatusBarPadding works the same way for the top edge through
 * setInsetsListener. The remaining functions derive bottom heights from an insets object, such as
 * the keyboard height above the tappable area.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowCompat;

@SourceDebugExtension( {"SMAP\nQNWindowInsets.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNWindowInsets.kt\ncom/obtaren/qwnote/ui/insets/QNWindowInsetsKt\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,135:1\n157#2,8:136\n*S KotlinDebug\n*F\n+ 1 QNWindowInsets.kt\ncom/obtaren/qwnote/ui/insets/QNWindowInsetsKt\n*L\n46#1:136,8\n*E\n"} )
public final class WindowInsetsKt {

    public static final void applyWindowPadding( @NotNull Window $this$applyWindowPadding ) {
        Intrinsics.checkNotNullParameter( $this$applyWindowPadding, "<this>" );

        // The content view's padding is read once here. Insets can then be added to this fixed
        // base on every pass instead of to padding that already includes them.
        View inflate = $this$applyWindowPadding.getDecorView().findViewById( android.R.id.content );
        int paddingStart = inflate.getPaddingLeft();
        int paddingEnd = inflate.getPaddingRight();
        int paddingBottom = inflate.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener( inflate, new WindowPaddingListener( paddingStart, paddingEnd, paddingBottom ) );
        // Requests a pass so insets are applied now rather than at the next insets change.
        ViewCompat.requestApplyInsets( inflate );
    }

    public static final WindowInsetsCompat applyInsetsListener( Function2<? super View, ? super Insets, Unit> listener, View view, WindowInsetsCompat insets ) {
        Intrinsics.checkNotNullParameter( listener, "$listener" );
        // The listener receives the type-7 insets. The same insets object is returned unchanged,
        // so it is not consumed and children still receive it.
        listener.invoke( view, insets.getInsets( 7 ) );

        return insets;
    }

    public static WindowInsetsCompat dispatchInsetsListener( Function2<? super View, ? super Insets, Unit> listener, View view, WindowInsetsCompat insets ) {
        // Its return value is ignored because both methods return the insets they were given.
        applyInsetsListener( listener, view, insets );

        return insets;
    }

    public static final WindowInsetsCompat applyMeasuredPadding( int paddingStart, int paddingEnd, int paddingBottom, View $this$doOnApplyWindowInsets, WindowInsetsCompat insets ) {
        // Only the left, right and bottom tappable-element insets are used; the view keeps its
        // current top padding.
        Insets padding = insets.getInsets( 64 );
        Intrinsics.checkNotNullExpressionValue( padding, "insets.getInsets(WindowI\u2026t.Type.tappableElement())" );

        // Base 16,16,0 with insets 0,0,48 gives padding 16,16,48. Because the base is fixed,
        // repeated passes reset the padding rather than grow it.
        Paddings paddings = combineInsets( paddingStart, paddingEnd, paddingBottom, padding.left, padding.right, padding.bottom );
        int start = paddings.left;
        int end = paddings.right;
        int bottom = paddings.bottom;
        $this$doOnApplyWindowInsets.setPadding( start, $this$doOnApplyWindowInsets.getPaddingTop(), end, bottom );

        return insets;
    }

    public static WindowInsetsCompat applyInsetsPadding( int paddingStart, int paddingEnd, int paddingBottom, View view, WindowInsetsCompat insets ) {
        applyMeasuredPadding( paddingStart, paddingEnd, paddingBottom, view, insets );

        return insets;
    }

    /**
     * Adds each inset, clamped to zero, to its base padding.
     */
    @NotNull
    public static final Paddings combineInsets( int left, int right, int bottom, int insetLeft, int insetRight, int insetBottom ) {
        return new Paddings( left + (insetLeft < 0 ? 0 : insetLeft), right + (insetRight < 0 ? 0 : insetRight), bottom + (insetBottom < 0 ? 0 : insetBottom) );
    }

    // Single-edge form of combineInsets: 10 and 24 give 34, and a negative inset adds nothing.
    public static final int sumPaddings( int padding, int inset ) {
        return padding + (inset < 0 ? 0 : inset);
    }

    public static final void setInsetsListener(
            @NotNull View $this$setInsetsListener, @NotNull Function2<? super View, ? super Insets, Unit> listener
    ) {
        Intrinsics.checkNotNullParameter( $this$setInsetsListener, "<this>" );
        Intrinsics.checkNotNullParameter( listener, "listener" );

        ViewCompat.setOnApplyWindowInsetsListener( $this$setInsetsListener, new WindowInsetsListenerImpl( listener ) );
        ViewCompat.requestApplyInsets( $this$setInsetsListener );
    }

    public static final void applyStatusBarPadding( @NotNull View $this$applyStatusBarPadding ) {
        Intrinsics.checkNotNullParameter( $this$applyStatusBarPadding, "<this>" );

        // The top padding at install time becomes the fixed base, so later passes set base plus
        // inset instead of stacking.
        int paddingTop = $this$applyStatusBarPadding.getPaddingTop();
        setInsetsListener( $this$applyStatusBarPadding, new StatusBarPaddingListener( paddingTop ) );
    }

    // Function2 that sets a view's top padding to the captured base plus the top of the insets it
    // receives; super(2) gives the Lambda an arity that matches invoke's two arguments.
    private static final class StatusBarPaddingListener extends Lambda<Unit> implements Function2<View, Insets, Unit> {
        private final int topPadding;

        public StatusBarPaddingListener( int topPadding ) {
            super( 2 );
            this.topPadding = topPadding;
        }

        @Override
        public Unit invoke( View view, Insets insets ) {
            applyPadding( view, insets );
            return Unit.INSTANCE;
        }

        public final void applyPadding( @NotNull View view, @NotNull Insets systemBars ) {
            Intrinsics.checkNotNullParameter( view, "view" );
            Intrinsics.checkNotNullParameter( systemBars, "systemBars" );

            int top = sumPaddings( this.topPadding, systemBars.top );
            // Left, right and bottom keep their current values.
            view.setPadding( view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom() );
        }

    }

    public static final void setupEdgeToEdge( @NotNull Activity $this$setupEdgeToEdge ) {
        Intrinsics.checkNotNullParameter( $this$setupEdgeToEdge, "<this>" );

        // With decor fitting off, content draws under the system bars, and the padding applied
        // next makes up for that.
        WindowCompat.setDecorFitsSystemWindows( $this$setupEdgeToEdge.getWindow(), false );
        Window window = $this$setupEdgeToEdge.getWindow();
        Intrinsics.checkNotNullExpressionValue( window, "window" );
        applyWindowPadding( window );
    }

    public static final void setupComponentEdgeToEdge( @NotNull ComponentActivity $this$setupComponentEdgeToEdge ) {
        Intrinsics.checkNotNullParameter( $this$setupComponentEdgeToEdge, "<this>" );

        // EdgeToEdge.enable prepares a ComponentActivity for edge-to-edge drawing, after which the
        // same window padding is applied.
        EdgeToEdge.enable( $this$setupComponentEdgeToEdge );
        Window window = $this$setupComponentEdgeToEdge.getWindow();
        Intrinsics.checkNotNullExpressionValue( window, "window" );
        applyWindowPadding( window );
    }

    public static final int getBottomInsetHeight( @NotNull WindowInsetsCompat $this$bottomInsetHeight ) {
        Intrinsics.checkNotNullParameter( $this$bottomInsetHeight, "<this>" );

        // Keyboard bottom minus tappable-element bottom while the keyboard is visible: 900 and 120
        // give 780; a hidden keyboard gives 0.
        return subtractInsetIfVisible(
                $this$bottomInsetHeight.getInsets( 8 ).bottom, $this$bottomInsetHeight.getInsets(
                        64
                ).bottom, $this$bottomInsetHeight.isVisible( 8 )
        );
    }

    public static final int getBottomSafeInset( @NotNull WindowInsetsCompat $this$bottomSafeInset ) {
        Intrinsics.checkNotNullParameter( $this$bottomSafeInset, "<this>" );

        // The navigation bottom inset while the keyboard is hidden, 0 while it is shown.
        return zeroIfHidden( $this$bottomSafeInset.getInsets( 2 ).bottom, $this$bottomSafeInset.isVisible( 8 ) );
    }

    public static final int subtractInsetIfVisible( int imeInset, int bottomInset, boolean imeVisible ) {
        if (imeVisible) {
            int delta = imeInset - bottomInset;
            // Clamped so a keyboard inset smaller than the bottom inset never gives a negative
            // height.
            return delta < 0 ? 0 : delta;
        }
        return 0;
    }

    public static final int zeroIfHidden( int navigationInset, boolean imeVisible ) {
        if (imeVisible) {
            return 0;
        }

        // A negative inset is reported as 0.
        return navigationInset < 0 ? 0 : navigationInset;
    }

}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Dialog that passes content, title, menu, key and lifecycle calls on to the delegate and also
 * calls the Dialog's own methods where the order below shows.
 */
public class DelegatingDialog extends BaseDialog implements SupportActionModeCallback {

    public AppCompatDelegate delegate;

    /**
     * 键盘事件分发
     */
    public final KeyEventDispatchHelper.Component keyEventDispatcher = new KeyEventDispatchHelper.Component() {
        @Override
        public boolean superDispatchKeyEvent(KeyEvent event) {
            return DelegatingDialog.this.superDispatchKeyEvent(event);
        }
    };

    /**
     * 委托对话框
     *
     * @param context 上下文
     */
    public DelegatingDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * 解析一个对话框主题
     */
    private static int resolveDialogTheme(Context context, int themeResId) {
        // An id of 0 means the dialogTheme attribute of the context's theme is used; a non-zero id
        // is used as given.
        if (themeResId == 0) {
            // 尝试进行对话框主题进行获取赋值
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        return themeResId;
    }

    @Override
    public void addContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        getDelegate().f(view, params);
    }

    @Override
    @Nullable
    public SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback) {
        return null;
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed first, then the delegate is told.
        super.dismiss();
        getDelegate().L();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return KeyEventDispatchHelper.dispatchKeyEvent(this.keyEventDispatcher, getWindow().getDecorView(), this, event);
    }

    @Override
    public void onSupportActionModeStarted(SupportActionMode mode) {

    }

    @Override
    @Nullable
    public <T extends View> T findViewById(@IdResource int id) {
        return getDelegate().s(id);
    }

    @NonNull
    public AppCompatDelegate getDelegate() {
        // Created lazily on first use, so the constructors and every later call share one
        // instance.
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, this);
        }
        return this.delegate;
    }

    @Override
    public void onSupportActionModeFinished(SupportActionMode mode) {

    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void invalidateOptionsMenu() {
        getDelegate().F();
    }

    public androidx.appcompat.app.a getSupportActionBar() {
        return getDelegate().C();
    }

    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public boolean requestFeature(int featureId) {
        return getDelegate().T(featureId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate is called both before and after super.onCreate; keep this order.
        getDelegate().E();
        super.onCreate(savedInstanceState);
        getDelegate().K(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().Q();
    }

    @Override
    public void setContentView(@LayoutResource int layoutResID) {
        getDelegate().X(layoutResID);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is set on both the dialog and the delegate.
        super.setTitle(title);
        getDelegate().h0(title);
    }

    public DelegatingDialog(@NonNull Context context, int themeResId) {
        // The theme is resolved the same way for the Dialog and for the delegate, so both use the
        // same theme.
        super(context, resolveDialogTheme(context, themeResId));
        final AppCompatDelegate appCompatDelegate = getDelegate();
        appCompatDelegate.g0(resolveDialogTheme(context, themeResId));
        // onCreate makes the same call with the saved state; here it gets null.
        appCompatDelegate.K(null);
    }

    @Override
    public void setContentView(@NonNull View view) {
        getDelegate().Y(view);
    }


    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        getDelegate().Z(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The delegate gets the resolved string, not the resource id.
        getDelegate().h0(getContext().getString(titleId));
    }

    public DelegatingDialog(
            @NonNull Context context,
            boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener
    ) {
        // This constructor neither resolves a dialog theme nor configures the delegate; the
        // delegate is created on first use.
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

}

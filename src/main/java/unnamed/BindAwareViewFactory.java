/*
 * Hooks view inflation for views that carry a bind attribute in a custom XML namespace. Such a
 * view is created from a "$$Replace" class found by reflection, and when it is a
 * VisibilityBindableView it is kept force-gone unless the bind expression resolves to a visible
 * ViewState. Each bound view stores its bind expression and its VisibilityCallback in two view
 * tags, and the callback is registered with ViewBindingRegistry so that a change re-runs
 * resolveBindVisible. onViewCreated rebinds a view to a new key and onViewInflated undoes a
 * binding; both use the tags to find and unregister the earlier callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashSet;

public class BindAwareViewFactory extends LayoutInflaterHook {
    /**
     * Tag keys under which a bound view keeps its bind expression and its registered callback;
     * onViewCreated and onViewInflated read them back.
     */
    public static final int TAG_BIND_KEY = 0x3FFFFFFE;
    public static final int TAG_LISTENER_KEY = 0x3FFFFFFF;

    // Short tag names that resolve to android.view.* / android.widget.* classes
    public static final HashSet<String> ANDROID_VIEW_CLASSES = new HashSet<>();
    public static final HashSet<String> ANDROID_WIDGET_CLASSES = new HashSet<>();

    static {
        // "View" is the one name mapped to the android.view package; every name below maps to
        // android.widget.
        ANDROID_VIEW_CLASSES.add("View");

        ANDROID_WIDGET_CLASSES.add("AbsoluteLayout");
        ANDROID_WIDGET_CLASSES.add("ActionMenuView");
        ANDROID_WIDGET_CLASSES.add("AdapterViewFlipper");
        ANDROID_WIDGET_CLASSES.add("AnalogClock");
        ANDROID_WIDGET_CLASSES.add("AutoCompleteTextView");
        ANDROID_WIDGET_CLASSES.add("Button");
        ANDROID_WIDGET_CLASSES.add("CalendarView");
        ANDROID_WIDGET_CLASSES.add("CheckBox");
        ANDROID_WIDGET_CLASSES.add("CheckedTextView");
        ANDROID_WIDGET_CLASSES.add("Chronometer");
        ANDROID_WIDGET_CLASSES.add("DatePicker");
        ANDROID_WIDGET_CLASSES.add("DialerFilter");
        ANDROID_WIDGET_CLASSES.add("DigitalClock");
        ANDROID_WIDGET_CLASSES.add("EditText");
        ANDROID_WIDGET_CLASSES.add("ExpandableListView");
        ANDROID_WIDGET_CLASSES.add("FrameLayout");
        ANDROID_WIDGET_CLASSES.add("Gallery");
        ANDROID_WIDGET_CLASSES.add("GridLayout");
        ANDROID_WIDGET_CLASSES.add("GridView");
        ANDROID_WIDGET_CLASSES.add("HorizontalScrollView");
        ANDROID_WIDGET_CLASSES.add("ImageButton");
        ANDROID_WIDGET_CLASSES.add("ImageSwitcher");
        ANDROID_WIDGET_CLASSES.add("ImageView");
        ANDROID_WIDGET_CLASSES.add("LinearLayout");
        ANDROID_WIDGET_CLASSES.add("ListView");
        ANDROID_WIDGET_CLASSES.add("MediaController");
        ANDROID_WIDGET_CLASSES.add("MultiAutoCompleteTextView");
        ANDROID_WIDGET_CLASSES.add("NumberPicker");
        ANDROID_WIDGET_CLASSES.add("ProgressBar");
        ANDROID_WIDGET_CLASSES.add("QuickContactBadge");
        ANDROID_WIDGET_CLASSES.add("RadioButton");
        ANDROID_WIDGET_CLASSES.add("RadioGroup");
        ANDROID_WIDGET_CLASSES.add("RatingBar");
        ANDROID_WIDGET_CLASSES.add("RelativeLayout");
        ANDROID_WIDGET_CLASSES.add("ScrollView");
        ANDROID_WIDGET_CLASSES.add("SearchView");
        ANDROID_WIDGET_CLASSES.add("SeekBar");
        ANDROID_WIDGET_CLASSES.add("SlidingDrawer");
        ANDROID_WIDGET_CLASSES.add("Space");
        ANDROID_WIDGET_CLASSES.add("Spinner");
        ANDROID_WIDGET_CLASSES.add("StackView");
        ANDROID_WIDGET_CLASSES.add("Switch");
        ANDROID_WIDGET_CLASSES.add("TabHost");
        ANDROID_WIDGET_CLASSES.add("TableLayout");
        ANDROID_WIDGET_CLASSES.add("TableRow");
        ANDROID_WIDGET_CLASSES.add("TabWidget");
        ANDROID_WIDGET_CLASSES.add("TextClock");
        ANDROID_WIDGET_CLASSES.add("TextSwitcher");
        ANDROID_WIDGET_CLASSES.add("TextView");
        ANDROID_WIDGET_CLASSES.add("TimePicker");
        ANDROID_WIDGET_CLASSES.add("ToggleButton");
        ANDROID_WIDGET_CLASSES.add("Toolbar");
        ANDROID_WIDGET_CLASSES.add("TwoLineListItem");
        ANDROID_WIDGET_CLASSES.add("VideoView");
        ANDROID_WIDGET_CLASSES.add("ViewAnimator");
        ANDROID_WIDGET_CLASSES.add("ViewFlipper");
        ANDROID_WIDGET_CLASSES.add("ViewSwitcher");
        ANDROID_WIDGET_CLASSES.add("ZoomButton");
        ANDROID_WIDGET_CLASSES.add("ZoomControls");
    }

    @Override
    public LayoutInflater.Factory2 getFactory() {
        // Local class, so each getFactory call returns a new factory that uses this hook's
        // createView and resolveBindVisible.
        class ViewBindingFactory implements LayoutInflater.Factory2 {

            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // The parent view is ignored; creation depends only on name, context and
                // attributes.
                return onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, final Context context, AttributeSet attrs) {
                // Returning null leaves the view to the inflater's normal creation path, which is
                // what happens for any tag without a non-empty bind attribute.
                if (TextUtils.isEmpty(name) || context == null || attrs == null) {
                    return null;
                }

                String local = "http://android.dingtalk.com/";
                String attrName = "bind";
                final String bindValue = attrs.getAttributeValue(local, attrName);
                if (TextUtils.isEmpty(bindValue)) {
                    return null;
                }

                // createView returns null when no matching class or constructor exists, and that
                // null is passed on as is. A created view that is not a VisibilityBindableView is
                // returned without any binding.
                final View view = createView(name, context, attrs);
                if (view instanceof VisibilityBindableView) {
                    ((VisibilityBindableView)view).setForceGone(!resolveBindVisible(context, bindValue));

                    // The callback captures the context and the bind value, so each registry
                    // notification recomputes visibility exactly as the initial call above did.
                    final VisibilityCallback callback = new VisibilityCallback() {
                        @Override
                        public void onChanged() {
                            ((VisibilityBindableView)view).setForceGone(!resolveBindVisible(context, bindValue));
                        }
                    };
                    // These tags let onViewCreated recognise this binding and let onViewInflated
                    // find and unregister the callback.
                    view.setTag(TAG_BIND_KEY, bindValue);
                    view.setTag(TAG_LISTENER_KEY, callback);
                    ViewBindingRegistry.getInstance().addListener(callback);
                }

                return view;
            }
        }

        return new ViewBindingFactory();
    }

    @Override
    public boolean accept(ViewState viewState) {
        // A null isVisible counts as visible; only a null state or an explicit false is rejected.
        if (viewState != null) {
            Boolean aBoolean = viewState.isVisible();
            boolean visible = aBoolean == null ? true : aBoolean.booleanValue();
            if (visible) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onViewCreated(final Context context, final View view, final String bindKey) {
        if (view instanceof VisibilityBindableView) {
            Object bindObj = view.getTag(TAG_BIND_KEY);
            // A view already bound to the same key is left alone, so repeated calls do not
            // register duplicate callbacks.
            if (!(bindObj instanceof String) || !TextUtils.equals((String)bindObj, bindKey)) {

                // Unbinding first unregisters any earlier callback and clears the tags; without
                // this step the old callback would stay registered and keep applying the previous
                // key.
                onViewInflated(view);

                ((VisibilityBindableView)view).setForceGone(!resolveBindVisible(context, bindKey));

                final VisibilityCallback callback = new VisibilityCallback() {
                    @Override
                    public void onChanged() {
                        ((VisibilityBindableView)view).setForceGone(!resolveBindVisible(context, bindKey));
                    }
                };
                view.setTag(TAG_BIND_KEY, bindKey);
                view.setTag(TAG_LISTENER_KEY, callback);
                ViewBindingRegistry.getInstance().addListener(callback);
            }
        }
    }

    @Override
    public void onViewInflated(View view) {
        // Resets the view to not force-gone and clears both tags; a callback is unregistered only
        // if one was stored.
        if (view instanceof VisibilityBindableView) {
            ((VisibilityBindableView)view).setForceGone(false);
            view.setTag(TAG_BIND_KEY, null);
            Object listener = view.getTag(TAG_LISTENER_KEY);
            if (listener instanceof VisibilityCallback) {
                ViewBindingRegistry.getInstance().unregisterListener((VisibilityCallback)listener);
                view.setTag(TAG_LISTENER_KEY, null);
            }
        }
    }

    public final View createView(String name, Context context, AttributeSet attrs) {
        String viewClassName;

        // The view is instantiated from its "$$Replace" counterpart class
        if (ANDROID_VIEW_CLASSES.contains(name)) {
            // E.g. "View" becomes android.view.View$$Replace, "TextView" becomes
            // android.widget.TextView$$Replace, and a qualified name such as a.b.Custom becomes
            // a.b.Custom$$Replace.
            viewClassName = "android.view." + name + "$$Replace";
        } else if (ANDROID_WIDGET_CLASSES.contains(name)) {
            viewClassName = "android.widget." + name + "$$Replace";
        } else {
            viewClassName = name + "$$Replace";
        }

        View view = null;
        try {
            // The class needs a public (Context, AttributeSet) constructor; any failure, including
            // a missing class, is swallowed and yields null.
            view = (View)Class.forName(viewClassName).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (Throwable error) {
        }

        return view;
    }

    /**
     * Two forms are accepted. "$name.key" must split on dots into exactly two parts:
     * "$feature.banner" gives provider "feature" and key "banner", taken from ExtensionRegistry,
     * while "$a.b.c" gives false. Any other value is itself the key, read from the context's
     * config, but only when the context is a ConfigProvider3. The config value, trimmed and with a
     * leading "$" removed, names a ViewState of type "view" in ServiceLocator, which counts as
     * visible when isVisible is null or true.
     */
    public final boolean resolveBindVisible(Context context, String bindValue) {
        if (!TextUtils.isEmpty(bindValue)) {
            ConfigResult provider = null;
            String key = null;
            String v = null;
            if (bindValue.startsWith("$")) {
                String[] bindItems = bindValue.split("\\.");
                if (bindItems == null || bindItems.length != 2) {
                    return false;
                }

                String providerName = bindItems[0].substring(1);
                key = bindItems[1];
                if (TextUtils.isEmpty(key)) {
                    return false;
                }

                provider = ExtensionRegistry.instance.createProvider(providerName);
            } else {
                if (context instanceof ConfigProvider3) {
                    provider = ((ConfigProvider3)context).getConfig();
                    key = bindValue;
                }
            }

            if (provider != null) {
                v = provider.getString(key);
                if (v != null) {
                    v = v.trim();
                    if (v.startsWith("$")) {
                        v = v.substring(1);
                    }
                }

                ViewState viewState = ServiceLocator.instance.resolve(v, "view", ViewState.class, false);
                if (viewState != null) {
                    Boolean aBoolean = viewState.isVisible();
                    boolean isVisible = aBoolean == null ? true : aBoolean.booleanValue();
                    if (isVisible) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}

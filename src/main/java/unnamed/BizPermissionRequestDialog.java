/*
 * Shows a bottom-sheet prompt asking the user to allow or deny a business permission described by
 * permissionInfo, with title, text and icon taken from the matching SystemPermissionManager group.
 * show records the dialog with DialogTracker and adds it to the activity's fragment manager;
 * onDismiss reports the close back to the tracker. A tap on Allow or Deny dismisses the sheet,
 * logs the decision through PermissionLogger and calls every registered listener. onStart resizes
 * the sheet to its content, and onDestroyView and onSaveInstanceState both dismiss it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public class BizPermissionRequestDialog extends BaseBottomSheetDialog {
	public static final String TAG = "BizPermissionRequestDialog";
	/**
	 * Created lazily by addListener and null until then; the notify methods treat null as having
	 * no listeners.
	 */
	public List<PermissionListener> listeners;
	/**
	 * Must be set with setPermissionInfo before show, because show, createView and both button
	 * handlers read it.
	 */
	public PermissionInfo2 permissionInfo;
	/**
	 * Set only by show, so onDismiss skips the tracker when the dialog was shown some other way.
	 */
	public Context context;
	
	@Override
	@SuppressLint("InflateParams")
	@NonNull
	public View createView(final Context context, Dialog dialog) {
		View dialogView = LayoutInflater.from(context).inflate(ResourceIds.layout.dialog_biz_permission_request, null);
		// The group supplies the title text used in both strings, the icon, and the uuid logged
		// with each decision.
		final PermissionGroup group = SystemPermissionManager.getInstance().getGroup(context, permissionInfo.getPermission());
		((TextView) dialogView.findViewById(ResourceIds.id.tv_title)).setText(context.getString(ResourceIds.string.permission_request_title, new Object[]{permissionInfo.getName(), group.getTitle(context)}));
		((TextView) dialogView.findViewById(ResourceIds.id.tv_content)).setText(context.getString(ResourceIds.string.permission_request_content, new Object[]{permissionInfo.getName(), group.getTitle(context)}));
		((DtIconFontTextView) dialogView.findViewById(ResourceIds.id.icon_permission)).setText(group.getIcon());
		dialogView.findViewById(ResourceIds.id.btn_deny).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deny and allow follow the same order: dismissDialog(), then log the decision, then notify
				// listeners.
				BizPermissionRequestDialog.this.dismissDialog();
				PermissionLogger.getInstance().logDecision(context, permissionInfo.getId(), group.getUuid(), PermissionInfo2.Decision.DENY);
				BizPermissionRequestDialog.this.notifyDenied();
			}
		});
		dialogView.findViewById(ResourceIds.id.btn_allow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BizPermissionRequestDialog.this.dismissDialog();
				PermissionLogger.getInstance().logDecision(context, permissionInfo.getId(), group.getUuid(), PermissionInfo2.Decision.ALLOW);
				BizPermissionRequestDialog.this.notifyAllowed();
			}
		});
		dialogView.findViewById(ResourceIds.id.tv_help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The help alert needs a FragmentManager, so with any other Context a tap on help
				// does nothing.
				if (context instanceof FragmentActivity) {
					AlertBuilder.Builder builder = new AlertBuilder.Builder(context, ((FragmentActivity) context).getSupportFragmentManager());
					builder.params.cancelable = true;
					builder.setTitle(ResourceIds.string.permission_help_title);
					builder.setMessageResource(ResourceIds.string.permission_help_message);
					builder.show();
				}
			}
		});
		return dialogView;
	}
	
	@UiThread
	public void addListener(@NonNull PermissionListener listener) {
		if (this.listeners == null)
			this.listeners = new ArrayList<>();
		
		// Duplicates are kept, so a listener added twice is called twice; listeners run in the
		// order they were added.
		this.listeners.add(listener);
	}
	
	public final void notifyAllowed() {
		if (this.listeners != null) {
			Iterator<PermissionListener> iterator = this.listeners.iterator();
			
			// A listener that calls addListener during this loop makes the ArrayList iterator
			// throw ConcurrentModificationException; the same holds in notifyDenied.
			while (iterator.hasNext()) {
				BizPermissionRequestDialog.PermissionListener listener = iterator.next();
				listener.onAllow();
			}
		}
	}
	
	public final void notifyDenied() {
		if (this.listeners != null) {
			Iterator<PermissionListener> iterator = this.listeners.iterator();
			
			while (iterator.hasNext()) {
				BizPermissionRequestDialog.PermissionListener listener = iterator.next();
				listener.onDeny();
			}
		}
	}
	
	/**
	 * Runs from onStart, after the content view has been placed inside the bottom-sheet container.
	 */
	public final void adjustBottomSheetHeight() {
		if (contentView != null) {
			try {
				View parent = (View) contentView.getParent();
				if (parent != null) {
					BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
					// measure(0, 0) passes UNSPECIFIED specs, so the measured height is the
					// content's natural height; using it as the peek height opens the sheet with
					// all the content visible.
					contentView.measure(0, 0);
					behavior.setPeekHeight(contentView.getMeasuredHeight());
					// BottomSheetBehavior.from throws when the container lacks that behavior, and
					// this cast fails outside a CoordinatorLayout; either way the Throwable is
					// caught below and only logged.
					CoordinatorLayout.LayoutParams behaviorParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
					behaviorParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
					parent.setLayoutParams(behaviorParams);
				}
			} catch (Throwable exception) {
				Log2.log("BizPermissionRequestDialog fixHeight exception: " + exception.getMessage());
			}
		}
	}
	
	public void setPermissionInfo(PermissionInfo2 info) {
		this.permissionInfo = info;
	}
	
	public void show(@NonNull FragmentActivity activity) {
		// Stored before tracking so that onDismiss reports the same context to DialogTracker.
		this.context = activity;
		DialogTracker.getInstance().onDialogShown(context, permissionInfo, this);
		
		try {
			// Mark the dialog as shown so the fragment state matches a regular show()
			this.setFieldReflectively("mDismissed", false);
			this.setFieldReflectively("mShownByMe", true);
			// commitAllowingStateLoss lets the add go through even after the activity has saved
			// its state, where a plain commit would throw.
			androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			transaction.add(this, "BizPermissionRequestDialog");
			transaction.commitAllowingStateLoss();
		} catch (Throwable throwable) {
			Log2.log("BizPermissionRequestDialog show exception and fallback: " + throwable.getMessage());
			
			try {
				// super.show commits normally and so can throw IllegalStateException after the
				// state was saved; that case reaches the inner catch.
				super.show(activity.getSupportFragmentManager(), "BizPermissionRequestDialog");
			} catch (Throwable exception1) {
				Log2.log("BizPermissionRequestDialog show exception, and fallback exception too: " + throwable.getMessage());
				// If both ways of showing fail, listeners still receive onDeny, so a caller
				// waiting for a decision gets one.
				notifyDenied();
			}
		}
	}
	
	public final void setFieldReflectively(String name, boolean value) throws NoSuchFieldException, IllegalAccessException {
		// The field is looked up on androidx.fragment.app.DialogFragment because getDeclaredField does not
		// search superclasses.
		Field field = androidx.fragment.app.DialogFragment.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(this, value);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		this.adjustBottomSheetHeight();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (context != null)
			DialogTracker.getInstance().onDialogDismissed(this.context, this.permissionInfo);
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log2.log("BizPermissionRequestDialog onDestroyView and dismiss");
		// Both this and onSaveInstanceState call dismissDialog, so recreation or backgrounding
		// closes the prompt; neither path here calls the listeners.
		this.dismissDialog();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log2.log("BizPermissionRequestDialog onSaveInstanceState and dismiss");
		this.dismissDialog();
	}
	
	/**
	 * These static helpers act on the given instance; a null dialog throws NullPointerException.
	 */
	public static PermissionInfo2 getPermissionInfo(BizPermissionRequestDialog dialog) {
		return dialog.permissionInfo;
	}
	
	public static void notifyDeniedFor(BizPermissionRequestDialog dialog) {
		dialog.notifyDenied();
	}
	
	public static void notifyAllowedFor(BizPermissionRequestDialog dialog) {
		dialog.notifyAllowed();
	}
	
	/**
	 * Receives the user's choice; onDeny also fires when neither way of showing the dialog works.
	 */
	public interface PermissionListener {
		void onAllow();
		
		void onDeny();
	}
}

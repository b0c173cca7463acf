/*
 * Wraps a platform ContentCaptureSession together with its host view, so callers can create
 * virtual autofill ids and structures and report views appearing, disappearing or changing text
 * without checking the API level themselves. Below API 29 every method does nothing or returns
 * null. The nested Api29Impl, Api34Impl and Api23Impl classes each forward one platform call. The
 * public methods choose between them by SDK_INT.
 */
package unnamed;

import androidx.annotation.DoNotInline;
import androidx.core.view.autofill.AutofillIdCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.List;
import java.util.Objects;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

public class ContentCaptureSessionCompat
{
	/**
	 * Flag set to true in the extras of the host-view structure sent after a batch of appeared or
	 * disappeared views.
	 */
	public static final String VIEW_TREE_APPEARED_KEY = "TREAT_AS_VIEW_TREE_APPEARED";
	/**
	 * Flag set to true in the extras of the host-view structure sent before such a batch.
	 */
	public static final String VIEW_TREE_APPEARING_KEY = "TREAT_AS_VIEW_TREE_APPEARING";
	/**
	 * Held as Object and cast to ContentCaptureSession only inside the branches for API 29 and
	 * above.
	 */
	public final Object mWrappedObj;
	/**
	 * Host view: its autofill id is the parent for virtual ids and disappear calls, and the root
	 * marker structures are built from it.
	 */
	public final View mView;

	@RequiresApi(29)
	public ContentCaptureSessionCompat(@NonNull ContentCaptureSession session, @NonNull View view)
	{
		this.mWrappedObj = session;
		this.mView = view;
	}

	@NonNull
	@RequiresApi(29)
	public static ContentCaptureSessionCompat toContentCaptureSessionCompat(@NonNull ContentCaptureSession session, @NonNull View view)
	{
		return new ContentCaptureSessionCompat(session, view);
	}

	@Nullable
	public AutofillId newAutofillId(long virtualChildId)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			ContentCaptureSession session = (ContentCaptureSession) mWrappedObj;
			AutofillIdCompat autofillId = ViewCompat.getAutofillId(mView);
			// Throws NullPointerException when the host view yields no autofill id.
			Objects.requireNonNull(autofillId);
			// The new id is a virtual child, numbered virtualChildId, under the host view's id.
			return Api29Impl.newAutofillId(session, autofillId.toAutofillId(), virtualChildId);
		}
		else return null;
	}

	@Nullable
	public StructureHolder newVirtualViewStructure(@NonNull AutofillId parentId, long virtualId)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			ViewStructure structure = Api29Impl.newVirtualViewStructure((ContentCaptureSession)mWrappedObj, parentId, virtualId);
			return new StructureHolder(structure);
		}
		else return null;
	}

	public void notifyViewTextChanged(@NonNull AutofillId id, @Nullable CharSequence text)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			// Below API 29 the text change is dropped without error.
			Api29Impl.notifyViewTextChanged(((ContentCaptureSession)mWrappedObj), id, text);
		}
	}

	public void notifyViewsAppeared(@NonNull List<ViewStructure> structures)
	{
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion >= 34)
		{
			// From API 34 the platform accepts the whole list in one call, with no marker
			// structures.
			Api34Impl.notifyViewsAppeared(((ContentCaptureSession)mWrappedObj), structures);
		}
		else if (sdkVersion >= 29)
		{
			// On API 29 to 33 the batch is emulated. First an appearing marker for the host view
			// is sent, then each structure in list order, then an appeared marker. An empty list
			// still sends both markers.
			ViewStructure preRootView = Api29Impl.newViewStructure(((ContentCaptureSession)mWrappedObj), mView);
			Api23Impl.getExtras(preRootView).putBoolean(VIEW_TREE_APPEARING_KEY, true);
			Api29Impl.notifyViewAppeared(((ContentCaptureSession)mWrappedObj), preRootView);
			int length = structures.size();
			for (int i = 0; i < length; i++)
			{
				Api29Impl.notifyViewAppeared(((ContentCaptureSession)mWrappedObj), structures.get(i));
			}
			// A fresh structure is built for the closing marker instead of reusing preRootView, so
			// each marker carries only its own flag.
			ViewStructure postRootView = Api29Impl.newViewStructure(((ContentCaptureSession)mWrappedObj), mView);
			Api23Impl.getExtras(postRootView).putBoolean(VIEW_TREE_APPEARED_KEY, true);
			Api29Impl.notifyViewAppeared(((ContentCaptureSession)mWrappedObj), postRootView);
		}
	}

	/**
	 * Below API 34 the disappear call is bracketed by the same appearing and appeared root markers
	 * as in notifyViewsAppeared. Nothing is sent below API 29.
	 */
	public void notifyViewsDisappeared(@NonNull long[] hierarchyIds)
	{
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion >= 34)
		{
			// On API 34 the disappearance goes straight to the session, keyed by the host view's
			// autofill id.
			AutofillIdCompat autofillId = ViewCompat.getAutofillId(mView);
			Objects.requireNonNull(autofillId);
			Api29Impl.notifyViewsDisappeared(((ContentCaptureSession)mWrappedObj), autofillId.toAutofillId(), hierarchyIds);
		}
		else if (sdkVersion >= 29)
		{
			ViewStructure preRootView = Api29Impl.newViewStructure(((ContentCaptureSession)mWrappedObj), mView);
			Api23Impl.getExtras(preRootView).putBoolean(VIEW_TREE_APPEARING_KEY, true);
			Api29Impl.notifyViewAppeared(((ContentCaptureSession)mWrappedObj), preRootView);
			AutofillIdCompat autofillId = ViewCompat.getAutofillId(mView);
			Objects.requireNonNull(autofillId);
			// The disappear call sits between the two marker notifications, in the same order as
			// in notifyViewsAppeared.
			Api29Impl.notifyViewsDisappeared(((ContentCaptureSession)mWrappedObj), autofillId.toAutofillId(), hierarchyIds);
			ViewStructure postRootView = Api29Impl.newViewStructure(((ContentCaptureSession)mWrappedObj), mView);
			Api23Impl.getExtras(postRootView).putBoolean(VIEW_TREE_APPEARED_KEY, true);
			Api29Impl.notifyViewAppeared(((ContentCaptureSession)mWrappedObj), postRootView);
		}
	}

	@NonNull
	@RequiresApi(29)
	public ContentCaptureSession toContentCaptureSession()
	{
		return (ContentCaptureSession) mWrappedObj;
	}

	/**
	 * Each method forwards a single call to the given session. Callers reach these methods only
	 * after checking that SDK_INT is at least 29.
	 */
	@RequiresApi(29)
	public static class Api29Impl
	{
		@DoNotInline
		public static AutofillId newAutofillId(ContentCaptureSession contentCaptureSession, AutofillId hostAutofillId, long virtualId)
		{
			return contentCaptureSession.newAutofillId(hostAutofillId, virtualId);
		}

		@DoNotInline
		public static ViewStructure newVirtualViewStructure(ContentCaptureSession contentCaptureSession, AutofillId parentId, long virtualId)
		{
			return contentCaptureSession.newVirtualViewStructure(parentId, virtualId);
		}

		@DoNotInline
		public static ViewStructure newViewStructure(ContentCaptureSession contentCaptureSession, View view)
		{
			return contentCaptureSession.newViewStructure(view);
		}

		@DoNotInline
		public static void notifyViewAppeared(ContentCaptureSession contentCaptureSession, ViewStructure structure)
		{
			contentCaptureSession.notifyViewAppeared(structure);
		}

		@DoNotInline
		public static void notifyViewTextChanged(ContentCaptureSession contentCaptureSession,
		                                  AutofillId id,
		                                  CharSequence text)
		{
			contentCaptureSession.notifyViewTextChanged(id, text);
		}

		@DoNotInline
		public static void notifyViewsDisappeared(ContentCaptureSession contentCaptureSession,
		                                   AutofillId hostAutofillId,
		                                   long[] hierarchyIds)
		{
			contentCaptureSession.notifyViewsDisappeared(hostAutofillId, hierarchyIds);
		}
	}

	@RequiresApi(34)
	public static class Api34Impl
	{
		@DoNotInline
		public static void notifyViewsAppeared(ContentCaptureSession contentCaptureSession, List<ViewStructure> structures)
		{
			contentCaptureSession.notifyViewsAppeared(structures);
		}
	}

	/**
	 * Gives access to a structure's extras Bundle, where the marker flags are written.
	 */
	@RequiresApi(23)
	public static class Api23Impl
	{
		@DoNotInline
		public static Bundle getExtras(ViewStructure structure)
		{
			return structure.getExtras();
		}
	}
}

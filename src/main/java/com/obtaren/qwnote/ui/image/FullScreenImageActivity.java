/*
 * A Launcher builds the starting Intent from private extra keys, and the activity reads those same
 * keys in onCreate. The index field is the only changing state: taps advance it and show() redraws
 * the indicator and loads that url with Glide. Deleting returns the shown url together with the
 * caller's delete token, and the caller reads both back through the Launcher getters.
 */
package com.obtaren.qwnote.ui.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtaren.qwnote.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a page's images one at a time, full screen (tap to go to the next one), with an
 * "i / n" indicator; with removal allowed, Delete ends it with RESULT_DELETED and the image's url.
 */
public class FullScreenImageActivity extends Activity {
    /**
     * Result code 2 differs from RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1), so
     * callers can tell a deletion from a plain close.
     */
    public static final int RESULT_DELETED = 2;
    public static final Launcher launcher = new Launcher();

    /**
     * The keys are private, so only Launcher writes the extras and reads the result.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_SHOW_INDICATOR = "show_indicator";
    private static final String EXTRA_CAN_REMOVE = "can_remove";
    private static final String EXTRA_DELETED_URL = "deleted_url";
    private static final String EXTRA_DELETE_TOKEN = "delete_token";
    private static final String EXTRA_DELETE_TITLE = "delete_title";
    private static final String EXTRA_DELETE_MESSAGE = "delete_message";

    private List<String> urls;
    /**
     * Position in urls of the image on screen; finishDeleted reports the url at this position.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // Without an index extra the first image shows.
        index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        ImageView image = findViewById(R.id.full_screen_image);
        image.setOnClickListener(v -> {
            // Wraps around: with 3 urls, index 2 becomes (2 + 1) % 3 = 0.
            index = (index + 1) % urls.size();
            show();
        });
        // 0 and 8 are View.VISIBLE and View.GONE; the indicator shows unless the caller turned it
        // off.
        findViewById(R.id.full_screen_image_indicator).setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_INDICATOR, true) ? 0 : 8);
        Button delete = findViewById(R.id.full_screen_image_delete);
        // Delete stays hidden unless the caller allowed removal.
        delete.setVisibility(getIntent().getBooleanExtra(EXTRA_CAN_REMOVE, false) ? 0 : 8);
        delete.setOnClickListener(v -> {
            String title = getIntent().getStringExtra(EXTRA_DELETE_TITLE);
            // buildGalleryIntent and launch never set a title, so only intents from
            // buildSingleIntent ask before deleting.
            if (title == null) {
                finishDeleted();
                return;
            }
            // A caller that names a confirmation asks before deleting.
            new android.app.AlertDialog.Builder(this).setTitle(title)
                    .setMessage(getIntent().getStringExtra(EXTRA_DELETE_MESSAGE))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finishDeleted()).show();
        });
        show();
    }

    private void finishDeleted() {
        // The token is echoed back unchanged, and it is null when the caller supplied none.
        setResult(RESULT_DELETED, new Intent().putExtra(EXTRA_DELETED_URL, urls.get(index))
                .putExtra(EXTRA_DELETE_TOKEN, getIntent().getStringExtra(EXTRA_DELETE_TOKEN)));
        finish();
    }

    private void show() {
        ((TextView) findViewById(R.id.full_screen_image_indicator)).setText((index + 1) + " / " + urls.size());
        Glide.with(this).load(urls.get(index)).into((ImageView) findViewById(R.id.full_screen_image));
    }

    public static final class Launcher {
        /**
         * The urls are copied into an ArrayList because putStringArrayListExtra accepts only that
         * type.
         */
        public Intent buildGalleryIntent(Context context, List<String> urls, int index, boolean showIndicator, boolean canRemove) {
            return new Intent(context, FullScreenImageActivity.class)
                    .putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls))
                    .putExtra(EXTRA_INDEX, index)
                    .putExtra(EXTRA_SHOW_INDICATOR, showIndicator)
                    .putExtra(EXTRA_CAN_REMOVE, canRemove);
        }

        /** Shows one image (the notes tab's image rows). */
        public void launch(Context context, String url, boolean showIndicator, boolean canRemove) {
            Intent intent = buildGalleryIntent(context, java.util.Collections.singletonList(url), 0, showIndicator, canRemove);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * One image whose deletion, after the given confirmation, returns
         * deleteToken (getDeleteToken) with RESULT_DELETED.
         */
        public Intent buildSingleIntent(Context context, String url, boolean showIndicator, boolean canRemove,
                                        String deleteToken, String confirmTitle, String confirmMessage) {
            return buildGalleryIntent(context, java.util.Collections.singletonList(url), 0, showIndicator, canRemove)
                    .putExtra(EXTRA_DELETE_TOKEN, deleteToken).putExtra(EXTRA_DELETE_TITLE, confirmTitle)
                    .putExtra(EXTRA_DELETE_MESSAGE, confirmMessage);
        }

        /**
         * A null result Intent, as on a plain close, gives null, and so does a result without the
         * extra.
         */
        public String getDeleteToken(Intent data) {
            return data == null ? null : data.getStringExtra(EXTRA_DELETE_TOKEN);
        }

        /**
         * Null when data is null or carries no deleted url, so a non-null value means an image was
         * deleted.
         */
        public String getDeletedImageUrl(Intent data) {
            return data == null ? null : data.getStringExtra(EXTRA_DELETED_URL);
        }
    }
}

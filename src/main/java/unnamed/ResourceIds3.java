package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The UI kit's id table as the kit's views read it (group names as the code spells them): each
 * field holds the id that aapt gives the resource in the app's R.
 */
public final class ResourceIds3 {

    public static final class ResourceGroup0x0B {
        public static final int skeletonLoadingContent = R.layout.qn_skeleton_loading_content;
    }
}

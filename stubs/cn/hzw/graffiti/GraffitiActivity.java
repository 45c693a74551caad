// Stand-in for the unserved graffiti (picture annotation) editor (cn.hzw.graffiti): plain, it draws
// nothing and at once returns RESULT_OK with the picture path it was given (KEY_IMAGE_PATH).
package cn.hzw.graffiti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class GraffitiActivity extends Activity {

    public static final String KEY_PARAMS = "key_graffiti_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";

    /** What to edit and how. */
    public static class GraffitiParams implements Serializable {
        /** Path of the picture to edit. */
        public String mImagePath;
        /** Whether drawing may go outside the picture. */
        public boolean mIsDrawableOutside;
    }

    public static void startActivityForResult(Activity activity, GraffitiParams params, int requestCode) {
        Intent intent = new Intent(activity, GraffitiActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GraffitiParams params = (GraffitiParams) getIntent().getSerializableExtra(KEY_PARAMS);
        if (params == null || params.mImagePath == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_IMAGE_PATH, params.mImagePath));
        }
        finish();
    }
}

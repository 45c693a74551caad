// Stand-in for the unserved RxActivityResult library (rx_activity_result2): starts an intent for a
// result from an activity and emits the result once. The start and the result go through a
// headless, retained fragment added to the calling activity, so no helper activity is needed.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxActivityResult {

    private static final int REQUEST_CODE = 0x5252;

    private RxActivityResult() {
    }

    /** Nothing to set up here: the result comes back through the fragment on the calling activity. */
    public static void register(Application application) {
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {

        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        /** Starts the intent when subscribed; emits its Result, then completes. */
        @SuppressWarnings("unchecked")
        public Observable<Result<T>> startIntent(Intent intent) {
            return Observable.create(emitter -> {
                ResultFragment fragment = new ResultFragment();
                fragment.intent = intent;
                fragment.emitter = (ObservableEmitter) emitter;
                activity.getFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
            });
        }
    }

    /** Headless fragment that starts the intent and hands the result to the waiting emitter. */
    public static class ResultFragment extends Fragment {

        private Intent intent;
        private ObservableEmitter<Result<Activity>> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (emitter != null) {
                emitter.onNext(new Result<>(getActivity(), resultCode, data));
                emitter.onComplete();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

// Stand-in for the unserved RxActivityResult library (rx_activity_result2): the result of an
// activity started for a result.
package rx_activity_result2;

import android.content.Intent;

public class Result<T> {

    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    /** The activity that started the intent (its current instance). */
    public T targetUI() {
        return targetUI;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}

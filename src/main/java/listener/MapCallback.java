package listener;

import java.util.Map;

/** The replies of several AppApi calls made together, keyed by their paths. */
public interface MapCallback {
    void onResult(Map<String, String> result);

    void onFailure(int code, String msg);
}

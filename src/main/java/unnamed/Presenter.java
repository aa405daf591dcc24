/*
 * Contract for loading a URL, applying request parameters and clearing state.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Presenter {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void load(String url);
    void apply(RequestParams requestParams);
    void clear();

}

/*
 * Extends the ExoPlayer DataSource contract with access to response headers and a maybeThrowError
 * call that may raise an IOException. It also redeclares open, getUri and addTransferListener.
 */
package app.player;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface NetworkDataSource extends DataSource {

    Map<String, List<String>> getResponseHeaders();

    void maybeThrowError()
            throws IOException;

    Uri getUri();

    void addTransferListener(TransferListener transferListener);

    long open(DataSpec dataSpec)
            throws IOException;
}

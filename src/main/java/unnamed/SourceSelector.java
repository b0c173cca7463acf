/*
 * Picks one stream from a list. It returns the first stream whose type equals the screen-cast
 * video source type, or else the first stream with a non-empty type.
 */
package unnamed;

import java.util.List;

import owt.base.Stream;

public class SourceSelector implements StreamSelector {

    @Override
    public StreamItem select(List<StreamItem> allStreams) {
        // A null or empty list gives null, and so does a list whose entries are all null or have
        // no type.
        if (CollectionUtils2.isEmpty(allStreams)) {
            return null;
        }
        StreamItem result = null;
        for (StreamItem stream : allStreams) {
            if (stream == null || StringUtils9.isEmpty(stream.getType())) {
                continue;
            }
            if (result == null) {
                result = stream;
            }
            // For example, for types A and then screen cast, the loop returns the second stream
            // even though the first was already remembered.
            if (StringUtils9.isEqual(stream.getType(), Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST.type)) {
                return stream;
            }
        }
        return result;
    }
}

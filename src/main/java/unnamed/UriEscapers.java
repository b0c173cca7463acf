/*
 * Holds three shared PercentEscaper instances returned by the accessors. The unreserved escaper
 * leaves letters, digits and "-_.*" unescaped and writes spaces as '+'. The path-segment and query
 * escapers write spaces as %20, and the query escaper also leaves '/' and '?' unescaped.
 */
package unnamed;

import com.google.common.escape.Escaper;
import com.google.common.net.PercentEscaper;

@CompatMarker
@EmulatedMarker
public final class UriEscapers {
   public static final String UNRESERVED = "-_.*";
   public static final String PATH_SEGMENT_SAFE = "-._~!$'()*,;&=@:";
   public static final Escaper UNRESERVED_ESCAPER = new PercentEscaper("-_.*", true);
   public static final Escaper PATH_SEGMENT_ESCAPER = new PercentEscaper("-._~!$'()*,;&=@:+", false);
   public static final Escaper QUERY_ESCAPER = new PercentEscaper("-._~!$'()*,;&=@:+/?", false);

   public static Escaper unreservedEscaper() {
      return UNRESERVED_ESCAPER;
   }

   public static Escaper queryEscaper() {
      return QUERY_ESCAPER;
   }

   public static Escaper pathSegmentEscaper() {
      return PATH_SEGMENT_ESCAPER;
   }
}

package unnamed;

@CompatMarker
@EmulatedMarker
public final class UriEscapers {
   public static final String UNRESERVED = "-_.*";
   public static final String PATH_SEGMENT_SAFE = "-._~!$'()*,;&=@:";
   public static final TextEscaper UNRESERVED_ESCAPER = new PercentEncoder("-_.*", true);
   /**
    * Same safe set as PATH_SEGMENT_SAFE plus '+'.
    */
   public static final TextEscaper PATH_SEGMENT_ESCAPER = new PercentEncoder("-._~!$'()*,;&=@:+", false);
   /**
    * The query escaper additionally leaves '/' and '?' unescaped.
    */
   public static final TextEscaper QUERY_ESCAPER = new PercentEncoder("-._~!$'()*,;&=@:+/?", false);

   public static TextEscaper unreservedEscaper() {
      return UNRESERVED_ESCAPER;
   }

   public static TextEscaper queryEscaper() {
      return QUERY_ESCAPER;
   }

   public static TextEscaper pathSegmentEscaper() {
      return PATH_SEGMENT_ESCAPER;
   }
}

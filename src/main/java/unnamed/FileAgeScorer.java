/*
 * Scores 0 to 10 by how long ago /sdcard/Android/ was last modified, giving 7 when the directory
 * is missing or reading it throws first.
 */
package unnamed;

import java.io.File;

public class FileAgeScorer implements ContextScore {
   @Override
   public int computeScore(ScoringContext context) {
      float fallback = 5.0F;
      float score = 7.0F;

      try {
         File androidDir = new File("/sdcard/Android/");
         if (androidDir.exists()) {
            // Age of the directory in 30-day periods.
            long periods = Math.abs(System.currentTimeMillis() - androidDir.lastModified()) / 2592000000L;
            if (periods > 100L) {
               score = 5.0F;
            } else if (periods > 50L) {
               score = 0.0F;
            } else {
               // Up to 50 periods the score falls 1 per 5 periods: 20 periods gives round(10 - 4)
               // = 6 and 50 gives 0. From 51 to 100 it is 0, over 100 it is 5, and the abs makes a
               // future timestamp count the same way.
               score = Math.round(10.0F - (float)periods * 0.2F);
            }
         }
      } catch (Throwable ignored) {
      }

      return (int)(!(score < 0.0F) ? score : fallback);
   }
}

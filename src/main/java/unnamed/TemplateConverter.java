package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The minutes templates of a GenerateConfig as the generate dialog offers them
 * (GenerateMinutesConfigCallback fills the config's list with MinutesTemplate, in the server's
 * order), and the one it preselects: the best recommended (lowest recommendRank), else the first.
 */
public final class TemplateConverter {
    private TemplateConverter() {
    }

    public static List<MinutesTemplate> toTemplateList(List<?> templates) {
        List<MinutesTemplate> result = new ArrayList<>(templates.size());
        for (Object template : templates) {
            if (template instanceof MinutesTemplate) {
                result.add((MinutesTemplate) template);
            }
        }
        return result;
    }

    public static MinutesTemplate selectDefault(List<?> templates) {
        MinutesTemplate best = null;
        for (MinutesTemplate template : toTemplateList(templates)) {
            if (best == null) {
                best = template;
            } else if (template.recommendRank != null
                    && (best.recommendRank == null || template.recommendRank < best.recommendRank)) {
                best = template;
            }
        }
        return best;
    }
}

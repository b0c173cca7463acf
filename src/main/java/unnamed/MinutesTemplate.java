package unnamed;

/**
 * A minutes template the generate dialog offers (from the file service's generate-minutes config):
 * its id (key), title, description, category, icon and recommendation rank.
 */
public final class MinutesTemplate {
    public final String key;
    public final String title;
    public final String description;
    public final String category;
    public final String iconMediaId;
    public final Integer recommendRank;

    public MinutesTemplate(String key, String title, String description, String category, String iconMediaId, Integer recommendRank) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.category = category;
        this.iconMediaId = iconMediaId;
        this.recommendRank = recommendRank;
    }
}

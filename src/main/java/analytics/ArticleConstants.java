/*
 * Shared word-limit values and label arrays; articleTypesBasic holds the first two of the three
 * entries in articleTypes.
 */
package analytics;

public class ArticleConstants {

    public static int wordLimitSmall = 1500;
    public static int wordLimitLarge = 3000;


    public static final String[] articleTypes = {
            "标准图文",
            "大图发布",
            "三张标题图"
    };

    public static final String[] articleTypesBasic = {
            "标准图文",
            "大图发布"
    };
}

/*
 * Lists supported locales as two-element pairs of a language code and a region code, then gathers
 * every pair into localeTable.
 */
package app.locale;

public class LocaleCodes {
    public static final String INDONESIAN[] = {"id", "id"};


    public static final String ARABIC[] = {"ar", "ar"};


    public static final String ENGLISH[] = {"en", "us"};

    //印地地语
    public static final String HINDI[] = {"hi", "in"};

    //泰语
    public static final String THAI[] = {"th", "th"};

    //西班牙
    public static final String SPANISH[] = {"es", "es"};

    //越南
    public static final String VIETNAMESE[] = {"vi", "vn"};

    //土耳其
    public static final String TURKISH[] = {"tr", "tr"};


    /**
     * Rows keep this order, so ENGLISH is row 0 and TURKISH is row 7.
     */
    public static final String localeTable[][] = {
            ENGLISH,
            INDONESIAN,
            ARABIC,
            HINDI,
            THAI,
            SPANISH,
            VIETNAMESE,
            TURKISH,
    };
}

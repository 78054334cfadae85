package valdedex.english.igbo.translator;

import java.util.ArrayList;

/**
 * Values shared by the screens and TranslatedText: the text size in sp, the interstitial press
 * counter (TranslateActivity.getAds starts it at 2), the last translation and the history rows.
 */
public class Global {
    public static int fontsize = 18;
    public static int count = 2;
    public static String text = "";
    public static ArrayList<Message> historylist = new ArrayList<>();
}

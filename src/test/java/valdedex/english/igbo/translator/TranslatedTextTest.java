package valdedex.english.igbo.translator;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import translationstandin.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslatedTextTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        TranslationServer.start();
    }

    /** Runs TranslatedText off the main thread, as its comment asks, and gives Global.text. */
    static String translate(String encodedText) throws InterruptedException {
        Thread thread = new Thread(() -> new TranslatedText(encodedText, "en", "ig"));
        thread.start();
        thread.join();
        return Global.text;
    }

    /** These stages answer with a body of 4 characters or fewer, so each hands on to the next. */
    private static void shortAnswers(int... stages) {
        for (int stage : stages) {
            TranslationServer.answerOnce(stage, 200, "[]");
        }
    }

    @Test
    public void translatesWordByWordThroughTheStandIn() throws Exception {
        assertEquals("mmiri", translate("water"));
        assertEquals("ọma ụtụtụ", translate("good+morning"));
    }

    @Test
    public void failingStagesHandOnDownToTheFourth() throws Exception {
        TranslationServer.answerOnce(1, 200, "{}");
        assertEquals("mmiri", translate("water"));
        shortAnswers(1);
        TranslationServer.answerOnce(2, 200, "not json at all");
        TranslationServer.answerOnce(3, 200, "");
        assertEquals("nri", translate("food"));
        TranslationServer.answerOnce(1, 200, "{\"sentences\":[]}, \"trans\"");
        TranslationServer.answerOnce(2, 200, "{\"sentences\":[{}],\"trans\":1}");
        TranslationServer.answerOnce(3, 200, "{\"sentences\":[{\"trans\":\"\"}]}");
        assertEquals("ego", translate("money"));
        TranslationServer.answerOnce(1, 200, "{\"shape\":\"none\"}");
        assertEquals("nri", translate("food"));
    }

    @Test
    public void parsesEachShapeOfTheFirstStages() throws Exception {
        TranslationServer.answerOnce(1, 200, "[[[\"A\",\"a\"],[\"B\",\"b\"]],[[[[[\"x\"]]]]]]");
        assertEquals("AB\n", translate("water"));
        TranslationServer.answerOnce(1, 200, "[[[\"A\",\"a\"],[\"B\",\"b\"]],null,\"en\"]");
        assertEquals("AB", translate("water"));
        TranslationServer.answerOnce(1, 200,
                "{\"sentences\":[{\"trans\":\"Hello\"},{\"orig\":\"x\"}],\"dict\":[{\"terms\":[\"hello\",\"hi\"]},{\"terms\":[\"HI\",\"hey\"]}]}");
        assertEquals("Hello\n\nhi\nhey\n", translate("water"));
    }

    @Test
    public void thirdStageRetriesAnArrayAndTheFourthGivesEmptyOnError() throws Exception {
        shortAnswers(1, 2);
        TranslationServer.answerOnce(3, 200, "[\"A\"]");
        assertEquals("A", translate("water"));
        shortAnswers(1, 2);
        TranslationServer.answerOnce(3, 200, "[\"\"]");
        TranslationServer.answerOnce(4, 200, "{\"responseData\":{\"translatedText\":\"Z\"}}");
        assertEquals("Z", translate("water"));
        shortAnswers(1, 2);
        TranslationServer.answerOnce(3, 200, "");
        TranslationServer.answerOnce(4, 503, "{\"responseData\":{\"translatedText\":\"Z\"}}");
        assertEquals("", translate("water"));
    }
}

/*
 * Holds one history entry, filled from a database row by HistoryActivity and passed field by field
 * to TranslateActivity. The ID, strLang1, strLang2, tagLang1, tagLang2 and the Fav value are all
 * stored as text.
 */
package valdedex.english.igbo.translator;

public class Message {
    /**
     * HistoryActivity's loader never sets this field, so it stays null there.
     */
    public String created_at;
    public String ID;

    private String  strLang1;
    private String  strLang2;
    private String  tagLang1;
    private String  tagLang2;
    private String  Fav;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
    String getStrLang1() {
        return strLang1;
    }

    void setStrLang1(String strLang1) {
        this.strLang1 = strLang1;
    }

    String getStrLang2() {
        return strLang2;
    }

    void setStrLang2(String strLang2) {
        this.strLang2 = strLang2;
    }

    String getTagLang1() {
        return tagLang1;
    }

    void setTagLang1(String tagLang1) {
        this.tagLang1 = tagLang1;
    }

    String getTagLang2() {
        return tagLang2;
    }

    void setTagLang2(String tagLang2) {
        this.tagLang2 = tagLang2;
    }

    public String getFav() {
        return Fav;
    }

    public void setFav(String fav) {
        Fav = fav;
    }
}

package so.ateya.ahmed.QuratLiberay_BT.database;

/**
 * The given text with the Arabic diacritics (tashkeel) removed: tanween, the harakat, shadda,
 * sukun and the superscript alef. Every other character is kept.
 */
public class ArabicDiacritics {
    private final String output;

    public ArabicDiacritics(String input) {
        output = input.replaceAll("[\u064B-\u0652\u0670]", "");
    }

    public String getOutput() {
        return output;
    }
}

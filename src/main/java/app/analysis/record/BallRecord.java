package app.analysis.record;

/**
 * How often a digit came out at one position (digitIndex 0, 1, 2: hundreds, tens, ones), and how
 * many draws ago it last did; the marked ones are the highest of their position.
 */
public class BallRecord {
    public String digitIndex;
    public String digit;
    public String openTimes;
    public String unopenTimes;
    public String openMarked;
    public String unopenMarked;
}

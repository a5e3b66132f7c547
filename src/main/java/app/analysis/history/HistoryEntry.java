package app.analysis.history;

/**
 * One draw of a history feed.
 */
public class HistoryEntry {
    public String drawNo;
    public String date;
    public String ball1;
    public String ball2;
    public String ball3;
}

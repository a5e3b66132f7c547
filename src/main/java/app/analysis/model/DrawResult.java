package app.analysis.model;

/**
 * One draw of the latest feed; prizeStatus "0" means its prize data is not yet provided.
 */
public class DrawResult {
    public String drawNo;
    public String drawDate;
    public String prizeStatus;
    public String ball1;
    public String ball2;
    public String ball3;
    public String winners1;
    public String prize1;
    public String winners2;
    public String prize2;
    public String winners3;
    public String prize3;
    public String winners4;
    public String prize4;
}

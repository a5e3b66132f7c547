package app.analysis.record;

import app.analysis.model.ItemXmlHandler;

import java.util.List;

/**
 * Reads the records of the hot/cool feed.
 */
public class BallRecordHandler extends ItemXmlHandler<BallRecord> {
    public final List<BallRecord> records = items;

    public BallRecordHandler() {
        super("record", BallRecord::new);
    }
}

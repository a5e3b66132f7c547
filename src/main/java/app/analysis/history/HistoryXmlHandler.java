package app.analysis.history;

import app.analysis.model.ItemXmlHandler;

import java.util.List;

/**
 * Reads the draws of a history feed.
 */
public class HistoryXmlHandler extends ItemXmlHandler<HistoryEntry> {
    public final List<HistoryEntry> entries = items;

    public HistoryXmlHandler() {
        super("draw", HistoryEntry::new);
    }
}

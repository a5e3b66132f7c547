package app.analysis.model;

import java.util.List;

/**
 * Reads the draws of the latest feed.
 */
public class DrawXmlHandler extends ItemXmlHandler<DrawResult> {
    public final List<DrawResult> results = items;

    public DrawXmlHandler() {
        super("draw", DrawResult::new);
    }
}

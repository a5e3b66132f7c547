package app.analysis.model;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Reads a feed's items: each item is an element, and each of its fields an element named as the
 * model's public String field. Elements that the model has no field for are skipped.
 */
public class ItemXmlHandler<T> extends DefaultHandler {
    protected final List<T> items = new ArrayList<>();
    private final String itemElement;
    private final Supplier<T> factory;
    private final StringBuilder text = new StringBuilder();
    private T item;

    protected ItemXmlHandler(String itemElement, Supplier<T> factory) {
        this.itemElement = itemElement;
        this.factory = factory;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if (qName.equals(itemElement)) {
            item = factory.get();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equals(itemElement)) {
            items.add(item);
            item = null;
        } else if (item != null) {
            try {
                item.getClass().getField(qName).set(item, text.toString().trim());
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new SAXException(e);
            }
        }
    }
}

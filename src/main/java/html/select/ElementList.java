/*
 * An ArrayList of jsoup Elements with a deep clone and an HTML toString. clone copies each element
 * with Element.clone, so edits to the copy leave the originals unchanged. toString joins the outer
 * HTML of each element with newlines, and returns an empty string for an empty list.
 */
package html.select;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class ElementList extends ArrayList<Element> {
    @Override
    public Object clone() {
        ElementList clone = new ElementList(size());
        Iterator<Element> iterator = iterator();
        while (true) {
            if (iterator.hasNext()) {
                Element element = iterator.next();
                clone.add(element.clone());
            } else {
                return clone;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<Element> iterator = iterator();
        while (true) {
            if (iterator.hasNext()) {
                Node element = iterator.next();
                // The separator goes only between entries, so there is never a leading or trailing
                // newline.
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append(element.outerHtml());
            } else {
                return sb.toString();
            }
        }
    }

    public ElementList() {
    }

    public ElementList(int size) {
        super(size);
    }
}

package html.select;

import java.util.ArrayList;
import java.util.Iterator;

import k.a.d.h_2;
import k.a.d.m;

public class ElementList extends ArrayList<h_2> {
    @Override
    public Object clone() {
        // The new list is presized to the current size and filled with each element's clone()
        // result, in the same order.
        ElementList clone = new ElementList(size());
        Iterator<h_2> iterator = iterator();
        while (true) {
            if (iterator.hasNext()) {
                h_2 element = iterator.next();
                clone.add(element.clone());
            } else {
                return clone;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<h_2> iterator = iterator();
        while (true) {
            if (iterator.hasNext()) {
                m element = iterator.next();
                // Elements are joined with newlines and no trailing newline, so an empty list
                // gives "".
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append(element.q());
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

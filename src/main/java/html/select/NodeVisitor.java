/*
 * Redeclares jsoup's head and tail callbacks, which run on entering and on leaving each node.
 */
package html.select;

import org.jsoup.nodes.Node;

public interface NodeVisitor extends org.jsoup.select.NodeVisitor {
    void head(Node node, int depth);

    void tail(Node node, int depth);
}

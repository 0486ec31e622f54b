/*
 * A node visitor that gathers, into the shared ElementList, each visited element whose class
 * attribute lists the evaluator's class name, compared ignoring case. Only head does any work and
 * tail is empty, so each element is tested once, when it is first reached. head assumes the
 * evaluator is a ClassEvaluator and casts it without a check.
 */
package html.select;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class ClassCollector implements NodeVisitor {
    public final ElementList matches;
    public final Evaluator evaluator;
    public final Element root;

    public ClassCollector(Element root, ElementList matches, Evaluator evaluator) {
        this.matches = matches;
        this.evaluator = evaluator;
        this.root = root;
    }

    // Collects elements whose whitespace-separated "class" attribute contains the class name, ignoring case.
    @Override
    public void head(Node node, int depth) {
        if (node instanceof Element) {
            Element el = (Element) node;
            Evaluator.ClassEvaluator classEvaluator = (Evaluator.ClassEvaluator) this.evaluator;
            String className = classEvaluator.className;
            String classAttr = el.attributes().getIgnoreCase("class");
            // jsoup returns an empty string for a missing attribute, so len is 0 in that case.
            int len = classAttr.length();
            boolean hasClass = true;
            // An attribute shorter than the name cannot contain it. One of the same length matches
            // only if it equals the name as a whole.
            if (len == 0 || len < className.length()) {
                hasClass = false;
            } else if (len == className.length()) {
                hasClass = className.equalsIgnoreCase(classAttr);
            } else {
                boolean inClass = false;
                boolean found = false;
                int start = 0;
                // start marks the first character of the current token, and each whitespace
                // character ends a token and compares it. For example, with "a Big c" and the name
                // "big", the token at start 2 ends at i 5, its length 5-2=3 matches, and
                // regionMatches ignoring case finds it.
                for (int i = 0; i < len; i++) {
                    if (Character.isWhitespace(classAttr.charAt(i))) {
                        if (inClass) {
                            if (i - start != className.length() || !classAttr.regionMatches(true, start, className, 0, className.length())) {
                                inClass = false;
                            } else {
                                found = true;
                                break;
                            }
                        }
                    } else if (!inClass) {
                        start = i;
                        inClass = true;
                    }
                }
                // The last token has no trailing whitespace, so it is checked here after the loop.
                // For example, with "x  foo", start is 3 and len-start is 3, which matches "foo".
                if (!found && (!inClass || len - start != className.length() || !classAttr.regionMatches(true, start, className, 0, className.length()))) {
                    hasClass = false;
                }
            }
            if (hasClass) {
                this.matches.add(el);
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
    }
}

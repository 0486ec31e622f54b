package html.select;

import k.a.d.m;

/**
 * Gets each visited node with its depth. ClassCollector does all its work in head.
 */
public interface NodeVisitor {
    void head(m node, int depth);

    void tail(m node, int depth);
}

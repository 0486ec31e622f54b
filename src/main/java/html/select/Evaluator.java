/*
 * A base type for selector evaluators. ClassEvaluator holds one class name and prints it as a CSS
 * class selector, so "big" becomes ".big".
 */
package html.select;

public abstract class Evaluator {
    public static final class ClassEvaluator extends Evaluator {
        public String className;

        public ClassEvaluator(String className) {
            this.className = className;
        }

        @Override
        public String toString() {
            return String.format(".%s", this.className);
        }
    }
}

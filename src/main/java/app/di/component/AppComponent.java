/*
 * Empty type that stands for the built dependency graph; AppComponentImpl.Builder.build returns an
 * AppComponentImpl through it.
 */
package app.di.component;

public interface AppComponent {
}

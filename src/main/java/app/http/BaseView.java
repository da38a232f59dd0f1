package app.http;

/**
 * What every presenter's view is; the observers hold it while a request runs.
 */
public interface BaseView {
}

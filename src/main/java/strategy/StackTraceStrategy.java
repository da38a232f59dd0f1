package strategy;

/**
 * How stack traces are handled; the default strategy leaves them as they are.
 */
public interface StackTraceStrategy {
}

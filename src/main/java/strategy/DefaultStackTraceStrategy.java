package strategy;

/**
 * Leaves stack traces as they are.
 */
public class DefaultStackTraceStrategy implements StackTraceStrategy {
}

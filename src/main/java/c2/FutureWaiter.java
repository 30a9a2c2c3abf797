package c2;

/**
 * A waiting-thread record in a future's waiter stack.
 */
public class FutureWaiter {
}

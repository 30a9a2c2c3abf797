package c2;

/**
 * A future whose listeners, value and waiters are swapped atomically (the AtomicHelper's subject).
 */
public class AtomicFuture {
}

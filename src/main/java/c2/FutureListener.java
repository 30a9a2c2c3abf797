package c2;

/**
 * A listener record in a future's listener stack.
 */
public class FutureListener {
}

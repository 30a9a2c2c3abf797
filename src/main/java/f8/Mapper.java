package f8;

/**
 * Function of one argument.
 */
public interface Mapper {
    Object invoke(Object value);
}

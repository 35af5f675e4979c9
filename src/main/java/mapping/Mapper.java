package mapping;

/**
 * Maps one value to another; Q2_2 implements it for its cursor and transaction steps.
 */
public interface Mapper {
    Object apply(Object obj);
}

package scale.reader;

/**
 * Marks a scale reader whose scale weighs piglets in a container: the prepare-scale screen then
 * tells the user to place the (empty or filled) piglet container on the scale.
 */
public interface ContainerScaleReader {
}

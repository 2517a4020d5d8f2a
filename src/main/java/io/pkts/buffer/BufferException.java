package io.pkts.buffer;

/**
 * Base class of all the different Buffer Related Exceptions.
 *
 *
 */
public class BufferException extends RuntimeException {

}

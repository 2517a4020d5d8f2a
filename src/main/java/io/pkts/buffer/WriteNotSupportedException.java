package io.pkts.buffer;

/**
 * Thrown by a Buffer if any of the write methods are invoked.
 * 
 *
 */
public final class WriteNotSupportedException extends BufferException {

}

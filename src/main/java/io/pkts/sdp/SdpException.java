package io.pkts.sdp;

/**
 * Base class for all things SDP related that goes kaboom.
 * 
 *
 */
public class SdpException extends Exception {
}

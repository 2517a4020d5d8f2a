package io.pkts.sdp;

/**
 * Thrown if there was an error during parsing of a SDP message.
 *
 *
 */
public class SdpParseException extends SdpException {
}

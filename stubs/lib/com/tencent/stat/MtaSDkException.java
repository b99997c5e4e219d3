// Stand-in for Tencent MTA statistics (a statistics service, not rebuilt here): a plain stand-in that records nothing.
package com.tencent.stat;

/** Thrown when the statistics service cannot start. */
public class MtaSDkException extends Exception {
}

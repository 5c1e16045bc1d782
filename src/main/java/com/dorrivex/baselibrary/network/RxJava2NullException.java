package com.dorrivex.baselibrary.network;

/**
 * Signals a response without data, which RxJava 2 cannot emit as null.
 */
public class RxJava2NullException extends RuntimeException {
}

package com.evsano;

/**
 * Turns a block of bytes into another; subclasses say how.
 */
public abstract class AbstractByteTransformer {

    protected abstract byte[] transform(byte[] data);
}

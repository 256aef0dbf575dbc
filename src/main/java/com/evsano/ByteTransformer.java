/*
 * Encodes a byte array by passing it to DataEncoder.encode unchanged.
 */
package com.evsano;

public final class ByteTransformer extends AbstractByteTransformer
{
    @Override
    protected final byte[] transform(
            byte[] data
    ) {
        return DataEncoder.encode(data);
    }
}

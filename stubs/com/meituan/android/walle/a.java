// Stand-in for Walle (APK channel reader): the APK signing block reader (ZIP end of central directory, then the block before the central directory).
package com.meituan.android.walle;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

final class a {
    private static final int ZIP_EOCD_REC_MIN_SIZE = 22;
    private static final int ZIP_EOCD_REC_SIG = 0x06054b50;
    private static final int ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET = 16;
    private static final int ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET = 20;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    private a() {
    }

    private static long findCentralDirStartOffset(FileChannel fileChannel) throws IOException {
        long fileSize = fileChannel.size();
        if (fileSize < ZIP_EOCD_REC_MIN_SIZE) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        }
        int maxCommentSize = (int) Math.min(fileSize - ZIP_EOCD_REC_MIN_SIZE, 0xffff);
        ByteBuffer buf = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer shortBuf = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        for (int commentLength = 0; commentLength <= maxCommentSize; commentLength++) {
            long eocdOffset = fileSize - ZIP_EOCD_REC_MIN_SIZE - commentLength;
            buf.clear();
            fileChannel.read(buf, eocdOffset);
            if (buf.getInt(0) != ZIP_EOCD_REC_SIG) {
                continue;
            }
            shortBuf.clear();
            fileChannel.read(shortBuf, eocdOffset + ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET);
            if ((shortBuf.getShort(0) & 0xffff) != commentLength) {
                continue;
            }
            buf.clear();
            fileChannel.read(buf, eocdOffset + ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET);
            return buf.getInt(0) & 0xffffffffL;
        }
        throw new IOException("ZIP End of Central Directory (EOCD) record not found");
    }

    static b<ByteBuffer, Long> b(FileChannel fileChannel) throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirStartOffset(fileChannel);
        if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset);
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        fileChannel.read(footer, centralDirOffset - footer.capacity());
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        if (sizeInFooter < footer.capacity() || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
        fileChannel.read(block, blockOffset);
        if (block.getLong(0) != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match");
        }
        return new b<>(block, blockOffset);
    }

    static Map<Integer, ByteBuffer> f(ByteBuffer apkSigningBlock) throws SignatureNotFoundException {
        ByteBuffer pairs = slice(apkSigningBlock, 8, apkSigningBlock.capacity() - 24);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long len = pairs.getLong();
            if (len < 4 || len > Integer.MAX_VALUE || len > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + len);
            }
            int nextEntryPos = pairs.position() + (int) len;
            int id = pairs.getInt();
            try {
                idValues.put(id, slice(pairs, pairs.position(), nextEntryPos));
            } catch (BufferUnderflowException e) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " truncated");
            }
            pairs.position(nextEntryPos);
        }
        return idValues;
    }

    private static ByteBuffer slice(ByteBuffer source, int start, int end) {
        int originalLimit = source.limit();
        int originalPosition = source.position();
        try {
            source.position(0);
            source.limit(end);
            source.position(start);
            ByteBuffer result = source.slice();
            result.order(source.order());
            return result;
        } finally {
            source.position(0);
            source.limit(originalLimit);
            source.position(originalPosition);
        }
    }
}
